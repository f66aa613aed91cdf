/*
 * Models an order received as JSON, with Gson filling the fields by their serialized names, and
 * exposes them through the BasicOrder accessors. It is also Parcelable: writeToParcel writes the
 * fields in constructor order and CREATOR.createFromParcel reads them back in that same order, so
 * both must change together when a field is added or moved.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.interfaces.BasicOrder
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the two flags
 * start false, but JSON can still set them to null.
 */
data class Order(
  @SerializedName(value = "id") @JvmField var id: Long? = null,
  @SerializedName(value = "status") @JvmField var statusString: String? = null,
  @SerializedName(value = "stores_id") @JvmField var storesId: Long? = null,
  @SerializedName(value = "total_numeric") @JvmField var totalDouble: Double? = null,
  @SerializedName(value = "created") @JvmField var createdString: String? = null,
  @SerializedName(value = "scheduled_date") @JvmField var scheduledString: String? = null,
  @SerializedName(value = "is_deleted") @JvmField var isDeleted: Boolean? = false,
  @SerializedName(value = "is_takeout") @JvmField var isTakeout: Boolean? = false
) : BasicOrder(), Parcelable {

  override fun getStatus(): String? = statusString

  override fun getTotalNumeric(): Double? = totalDouble

  override fun getCreated(): String? = createdString

  override fun getScheduledDate(): String? = scheduledString

  override val deleted: Boolean? get() = isDeleted

  override val takeout: Boolean? get() = isTakeout

  companion object CREATOR : Parcelable.Creator<Order> {
    // Each nullable number or boolean is preceded by a presence flag (1 = present, 0 = null)
    override fun createFromParcel(parcel: Parcel): Order = Order(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int {
    // Zero means the parcel holds no file descriptors.
    return 0
  }

  /**
   * Inside with(parcel), the order's own fields are reached through this@Order. Copying each one
   * into a local lets the mutable var be smart-cast after the null check.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    val id = this@Order.id
    if (id != null) {
      writeInt(1)
      writeLong(id)
    } else {
      writeInt(0)
    }
    // Strings carry no presence flag because writeString and readString already handle null.
    writeString(statusString)
    val storesId = this@Order.storesId
    if (storesId != null) {
      writeInt(1)
      writeLong(storesId)
    } else {
      writeInt(0)
    }
    val totalDouble = this@Order.totalDouble
    if (totalDouble != null) {
      writeInt(1)
      writeDouble(totalDouble)
    } else {
      writeInt(0)
    }
    writeString(createdString)
    writeString(scheduledString)
    val isDeleted = this@Order.isDeleted
    if (isDeleted != null) {
      writeInt(1)
      // A present true is written as 1 then 1, and createFromParcel turns the second int back into
      // a boolean with readInt() != 0.
      writeInt(if (isDeleted) 1 else 0)
    } else {
      writeInt(0)
    }
    val isTakeout = this@Order.isTakeout
    if (isTakeout != null) {
      writeInt(1)
      writeInt(if (isTakeout) 1 else 0)
    } else {
      writeInt(0)
    }
  }
}
