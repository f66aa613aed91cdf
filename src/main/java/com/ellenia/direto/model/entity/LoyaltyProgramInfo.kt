/*
 * Holds a loyalty program's progress as Gson reads it: approved, pending and total amounts with
 * their percentages, reward and expiry flags, texts, a status and the program itself. Every value
 * may be null. minValue, maxValue and currentValue have no serialized name and, like program, are
 * exposed as plain Java fields.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class LoyaltyProgramInfo {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("is_expired")
    var isExpired: Boolean? = null

    @SerializedName("approved")
    var approved: Double? = null

    @SerializedName("approved_percent")
    var approvedPercent: Double? = null

    @SerializedName("pending")
    var pending: Double? = null

    @SerializedName("pending_percent")
    var pendingPercent: Double? = null

    @SerializedName("total")
    var total: Double? = null

    @SerializedName("is_reward_available")
    var isRewardAvailable: Boolean? = null

    @SerializedName("returning_text")
    var returningText: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("numeric_sum_subtotal_minus_discount")
    var numericSumSubtotalMinusDiscount: Double? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("loyaltyprogram")
    @JvmField
    var program: LoyaltyProgram? = null

    @JvmField
    var minValue: Double? = null

    @JvmField
    var maxValue: Double? = null

    @JvmField
    var currentValue: Double? = null
}
