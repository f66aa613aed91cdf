/*
 * Models one loyalty program step that is read from JSON with Gson and passed between Android
 * components as a Parcelable. The raw benefitType string is matched case-insensitively against
 * StepType, and that type decides how benefitText renders the raw benefitValue. rewardText then
 * places benefitText, together with the step number, into a localized string taken from the
 * application instance. equals and hashCode cover all five fields. The Creator reads the fields
 * back in the same order that writeToParcel writes them, with a presence flag before each nullable
 * number.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.extensions.formatDouble
import com.ellenia.mePizzas.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class LoyaltySteps
constructor(@Expose(serialize = false) var uid: Long?,
                    @SerializedName("benefit_type") var benefitType: String?,
                    @SerializedName("benefit_value") var benefitValue: String?,
                    @JvmField @SerializedName("step") var step: Int?,
                    @Expose(serialize = false) var loyaltyProgramId: Long?
) : Parcelable {

    // Each value is the lowercase benefit_type string that the stepType lookup compares against.
    enum class StepType(val value: String) {
        Percent("percentage"),
        FixedValue("fixed_value"),
        FreeShipping("shipping"),
        Custom("menu_item"),
        Unknown("")
    }

    // A missing or non-numeric benefitValue becomes 0.0, so "abc" gives 0.0 and "12.5" gives 12.5.
    private val benefitValueAsDouble: Double
        get() = benefitValue?.toDoubleOrNull() ?: 0.0

    val rewardText: String?
        get() {
            // Returns null when step is null or when benefitText is null. Step 0 uses its own
            // string resource, and any other step is passed in as text along with the benefit
            // text.
            step?.let {
                val rewardText = benefitText ?: return null
                return if (it == 0) {
                    DeliveryApplication.getInstance().getString(R.string.step_reward_zero, rewardText)
                } else {
                    DeliveryApplication.getInstance().getString(R.string.step_reward_other, it.toString(), rewardText)
                }
            }
            return null
        }

    private val stepType: StepType
        get() {
            // Lowercasing makes "Percentage" and "PERCENTAGE" both resolve to Percent, while a
            // null or unmatched type falls through to Unknown.
            val type = benefitType?.lowercase(Locale.getDefault())
            return when (type) {
                StepType.Percent.value -> StepType.Percent
                StepType.FixedValue.value -> StepType.FixedValue
                StepType.FreeShipping.value -> StepType.FreeShipping
                StepType.Custom.value -> StepType.Custom
                else -> StepType.Unknown
            }
        }

    // Percent appends a percent sign to the raw value, so "10" gives "10%". FreeShipping ignores
    // the value and uses a string resource. FixedValue formats the parsed number, so an unparsable
    // value is formatted from 0.0. Custom and Unknown return the raw value unchanged.
    val benefitText: String?
        get() = when (stepType) {

            StepType.Percent -> "$benefitValue%"

            StepType.FreeShipping -> DeliveryApplication.getInstance().resources.getString(R.string.free_shipping_prize)

            StepType.FixedValue -> benefitValueAsDouble.formatDouble()

            else -> benefitValue

        }

    override fun describeContents(): Int = 0

    // Compares all five constructor properties, the same fields hashCode combines, so equal steps
    // also hash alike in sets and maps.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LoyaltySteps) return false
        return uid == o.uid
                && benefitType == o.benefitType
                && benefitValue == o.benefitValue
                && step == o.step
                && loyaltyProgramId == o.loyaltyProgramId
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (benefitType?.hashCode() ?: 0)
        result = 31 * result + (benefitValue?.hashCode() ?: 0)
        result = 31 * result + (step?.hashCode() ?: 0)
        result = 31 * result + (loyaltyProgramId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltySteps(" +
                "uid=" + uid +
                ", benefitTypeString=" + benefitType +
                ", benefitValueString=" + benefitValue +
                ", step=" + step +
                ", loyaltyprogram_id=" + loyaltyProgramId +
                ")"
    }

    // Each nullable number is written after a 1 or 0 presence flag so that null survives the round
    // trip, while strings are written directly. This order must stay identical to the read order
    // in Creator.createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (uid != null) {
            dest.writeInt(1)
            dest.writeLong(uid!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(benefitType)
        dest.writeString(benefitValue)
        if (step != null) {
            dest.writeInt(1)
            dest.writeInt(this.step!!)
        } else {
            dest.writeInt(0)
        }
        if (loyaltyProgramId != null) {
            dest.writeInt(1)
            dest.writeLong(loyaltyProgramId!!)
        } else {
            dest.writeInt(0)
        }
    }

    private constructor() : this(null, null, null, null, 0)

    class Creator : Parcelable.Creator<LoyaltySteps> {
        override fun createFromParcel(source: Parcel): LoyaltySteps {
            // Kotlin evaluates the arguments left to right, so each flag read decides whether the
            // next long or int is read, mirroring writeToParcel field by field.
            return LoyaltySteps(
                    if (source.readInt() != 0) source.readLong() else null,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readLong() else null)
        }

        override fun newArray(size: Int): Array<LoyaltySteps?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltySteps> = Creator()
    }
}
