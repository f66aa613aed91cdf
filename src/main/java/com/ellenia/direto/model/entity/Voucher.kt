/*
 * Models a discount voucher read from JSON and works out how much it takes off an order.
 * getApplyToType and categoryIds decide whether the discount base is the whole subtotal or only
 * the items of certain categories. The value, with isPercent or isFixed, then turns that base into
 * an amount. All fifteen fields travel through the parcel, written and read in one fixed order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Voucher(
    @Expose(serialize = false) var uid: Long? = null,
    @SerializedName("id") var id: Long? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("value") var value: Double? = null,
    @SerializedName("value_text") var valueText: String? = null,
    @SerializedName("is_fixed") var isFixed: Boolean? = null,
    @SerializedName("is_percent") var isPercent: Boolean? = null,
    @SerializedName("is_shipping") var isShipping: Boolean? = null,
    @SerializedName("is_custom") var isCustom: Boolean? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("min_order") var minOrder: Double? = null,
    @SerializedName("apply_to") var applyTo: String? = null,
    @SerializedName("apply_to_json") var applyToJson: String? = null,
    @SerializedName("applied") var applied: Boolean? = null
) : Parcelable {

    enum class ApplyToType { All, Category }

    // Ids of the categories a category voucher applies to, from apply_to_json ("[1,2]")
    val categoryIds: List<Long>?
        get() = applyToJson?.let { Gson().fromJson(it, Array<Long>::class.java)?.toList() }

    /**
     * Any apply_to other than "category", including null, means the voucher covers the whole
     * subtotal.
     */
    fun getApplyToType(): ApplyToType = if (applyTo == "category") ApplyToType.Category else ApplyToType.All

    fun isValid(): Boolean = !code.isNullOrEmpty()

    fun isFreeDelivery(): Boolean = isShipping == true

    /**
     * A missing minOrder counts as 0. The bound is inclusive, so a total of 50 meets a minOrder of
     * 50.
     */
    fun isApplicableTo(total: Double): Boolean = total >= (minOrder ?: 0.0)

    fun calculateDiscount(subtotal: Double, items: List<Item>?): Double {
        // For a category voucher, the base is the summed finalPrice of the items whose categoryId
        // is in categoryIds. A null item list or null categoryIds gives a base of 0. categoryIds
        // parses applyToJson again on each access, here once per item.
        val base = when (getApplyToType()) {
            ApplyToType.Category -> items?.filter { categoryIds?.contains(it.categoryId) == true }
                ?.sumOf { it.finalPrice() } ?: 0.0
            ApplyToType.All -> subtotal
        }
        val amount = value ?: 0.0

        // isPercent is checked before isFixed, so a voucher with both flags set counts as a
        // percent voucher. With value 15 and base 200, percent gives 30. A fixed value of 15 on a
        // base of 10 gives 10. If neither flag is true, the discount is 0.
        return when {
            isPercent == true -> base * amount / 100
            isFixed == true -> minOf(amount, base)
            else -> 0.0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor argument order used in createFromParcel.
        listOf(
            uid, id, code, description, value, valueText, isFixed, isPercent, isShipping, isCustom, type, minOrder,
            applyTo, applyToJson, applied
        ).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            // Each v() reads the next value in turn, so the casts below follow the write order
            // exactly.
            val v = { parcel.readValue(Voucher::class.java.classLoader) }
            return Voucher(
                v() as Long?, v() as Long?, v() as String?, v() as String?, v() as Double?, v() as String?,
                v() as Boolean?, v() as Boolean?, v() as Boolean?, v() as Boolean?, v() as String?, v() as Double?,
                v() as String?, v() as String?, v() as Boolean?
            )
        }

        override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
    }
}
