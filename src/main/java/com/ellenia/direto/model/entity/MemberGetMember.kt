/*
 * Holds a user's member-get-member referral state as read by Gson: whether it is active, how many
 * prizes wait to be redeemed, an attached Voucher and the user's MemberGetMemberCode. Helpers read
 * the nullable fields with defaults, and equals and hashCode compare all five fields, including
 * the nested objects through their own equality.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MemberGetMember(
        @Expose(serialize = false) var id: Long?,
        @SerializedName("active") var active: Boolean?,
        @SerializedName("prizes_to_redeem") var prizesToRedeem: Int?,
        @SerializedName("voucher") var voucher: Voucher?,
        @SerializedName("user_code") var userCode: MemberGetMemberCode?) {

    /**
     * Treats a missing count as zero so callers can compare or show it without null checks.
     */
    fun prizesToRedeemCount(): Int {
        return prizesToRedeem ?: 0
    }

    /**
     * False when userCode is null, when its code is null or when the code is empty. It is true
     * only for a non-empty code.
     */
    val hasUserCode: Boolean
        get() = !userCode?.code.isNullOrEmpty()

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is MemberGetMember) {
            return false
        }

        if (id != o.id) {
            return false
        }
        if (active != o.active) {
            return false
        }
        if (prizesToRedeem != o.prizesToRedeem) {
            return false
        }
        // Nested objects are compared with their own equals, so two instances holding distinct but
        // equal vouchers count as equal.
        if (voucher != o.voucher) {
            return false
        }
        return userCode == o.userCode
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (prizesToRedeem?.hashCode() ?: 0)
        result = 31 * result + (voucher?.hashCode() ?: 0)
        result = 31 * result + (userCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("MemberGetMember(id=" + id +
                ", active=" + active +
                ", prizesToRedeem=" + prizesToRedeem +
                ", voucher=" + voucher +
                ", userCode=" + userCode + ")")
    }

    private constructor() : this(0, false, 0,
            null, null)
}
