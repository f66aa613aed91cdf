/*
 * Describes a loyalty reward on the cart, read from JSON by Gson and passed between Android
 * components as a Parcelable. calculateDiscount turns the reward's text value into a money amount
 * that depends on the benefit type. writeToParcel and CREATOR must keep the same six fields in the
 * same order: each is written with writeValue and read back with readValue and a cast.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserLoyalty(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("benefit_type") var benefitType: String? = null,
    @SerializedName("benefit_value") var benefitValue: String? = null,
    @SerializedName("is_applied") var applied: Boolean? = null,
    @SerializedName("is_reward_available") var isRewardAvailable: Boolean? = null
) : Parcelable {

    // Applied to the cart and with its reward available
    val active: Boolean
        get() = applied == true && isRewardAvailable == true

    // The reward is free shipping
    fun isUsable(): Boolean = benefitType == LoyaltySteps.StepType.FreeShipping.value && isRewardAvailable == true

    fun calculateDiscount(subtotal: Double): Double {
        // A missing or non-numeric benefitValue counts as 0, so the discount becomes 0.
        val value = benefitValue?.toDoubleOrNull() ?: 0.0

        // With a percent type, subtotal 80 and value "10" give 8.0. With a fixed value, value "30"
        // on subtotal 20 gives 20, because the result is capped at the subtotal. Any other type,
        // including null, gives 0.
        return when (benefitType) {
            LoyaltySteps.StepType.Percent.value -> subtotal * value / 100
            LoyaltySteps.StepType.FixedValue.value -> minOf(value, subtotal)
            else -> 0.0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the constructor order in createFromParcel, so a new field has to
        // be added to both.
        listOf(id, description, benefitType, benefitValue, applied, isRewardAvailable)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserLoyalty> {
        override fun createFromParcel(parcel: Parcel): UserLoyalty {
            // Each call of v reads the next value, so the order of the arguments below decides
            // which field gets which value.
            val v = { parcel.readValue(UserLoyalty::class.java.classLoader) }
            return UserLoyalty(
                v() as Long?, v() as String?, v() as String?, v() as String?, v() as Boolean?, v() as Boolean?
            )
        }

        override fun newArray(size: Int): Array<UserLoyalty?> = arrayOfNulls(size)
    }
}
