/*
 * Holds one loyalty program whose fields are filled from JSON by the Gson names on the
 * constructor, and which can be passed between Android components as a Parcelable. Getters turn
 * the raw baseCountType and benefitType strings into enum values. They also build a display text
 * for the benefit from app resources, using the benefit value as given or formatted as a number.
 * availableSteps chooses between the two step lists. writeToParcel and Creator.createFromParcel
 * must stay in step field by field: each nullable number or list is preceded by a 1/0 presence
 * flag, and strings are written directly.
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

/**
 * loyaltyProgramsSteps is private, so callers reach it only through availableSteps, which uses it
 * as the fallback when steps is null or empty.
 */
class LoyaltyProgram
constructor(@Expose(serialize = false) var uid: Long?, // Local uid
                    @Expose(serialize = false) var loyaltyProgramInfoId: Long?, // Local loyaltyProgramInfoId
                    @SerializedName("benefit_type")var benefitType: String?, // Tipo de beneficio: [percentage, shipping, fixed_value, menu_item]
                    @SerializedName("base_count_type") var baseCountType: String?, //    Tipo de contagem: [returning, progressive, spent_money_minimum_value, spent_money_accumulated_value]
    @SerializedName("benefit_value") var benefitValue: String?,
                    @SerializedName("value_base_count") var valueBaseCount: Double?, // Valor base da cobrança
                    @SerializedName("value_base_count_formatted") var valueBaseCountFormatted: String?, // Valor base da cobrança formatado
                    @JvmField @SerializedName("description") var description: String?, // Descrição da programa
                    @SerializedName("status") var status: String?, // Status do programa
                    @SerializedName("created") var created: String?, // Data criação
                    @SerializedName("modified") var modified: String?, // Data atualização
                    @JvmField @SerializedName("steps") var steps: List<LoyaltySteps>?, // Marca o step da compra
                    @SerializedName("loyaltyprograms_steps") private var loyaltyProgramsSteps: List<LoyaltySteps>?) // Marca o step da compra
: Parcelable {

    // Each entry carries the exact baseCountType string it stands for; Unknown is what loyaltyType
    // returns for anything that matches none of the other four.
    enum class LoyaltyType(val value: String) {
        Returning("returning"),
        Progressive("progressive"),
        SpentMoneyMinimumValue("spent_money_minimum_value"),
        SpentMoneyAccumulatedValue("spent_money_accumulated_value"),
        Unknown("")
    }

    val loyaltyType: LoyaltyType
        get() {
            // The match is exact and case-sensitive, unlike stepType, so "Returning" with a
            // capital letter yields Unknown, and so does a null baseCountType.
            when (baseCountType) {
                LoyaltyType.Returning.value -> return LoyaltyType.Returning
                LoyaltyType.Progressive.value -> return LoyaltyType.Progressive
                LoyaltyType.SpentMoneyMinimumValue.value -> return LoyaltyType.SpentMoneyMinimumValue
                LoyaltyType.SpentMoneyAccumulatedValue.value -> return LoyaltyType.SpentMoneyAccumulatedValue
                else -> return LoyaltyType.Unknown
            }
        }

    private val benefitValueAsDouble: Double
        get() = benefitValue?.toDoubleOrNull() ?: 0.0

    // Percent and FixedValue put the display value into the value_prize resource string, while
    // FreeShipping and Custom show it as is. This reads resources through
    // DeliveryApplication.getInstance(), so it needs the application instance to exist.
    val benefitText: String
        get() = when (stepType) {
            LoyaltySteps.StepType.Percent, LoyaltySteps.StepType.FixedValue ->
                DeliveryApplication.getInstance().resources.getString(R.string.value_prize, benefitDisplayValue)

            LoyaltySteps.StepType.FreeShipping,
            LoyaltySteps.StepType.Custom -> benefitDisplayValue ?: ""

            LoyaltySteps.StepType.Unknown -> ""
        }

    // Usa loyaltyprograms_steps quando steps está vazio
    val availableSteps: List<LoyaltySteps>?
        get() {
            // isNullOrEmpty covers both a null and an empty steps list; the fallback list can
            // itself be null, so callers still get a nullable result.
            return if (this.steps.isNullOrEmpty()) {
                loyaltyProgramsSteps
            } else {
                this.steps
            }
        }

    private val stepType: LoyaltySteps.StepType
        get() {
            // benefitType is lowercased before matching, so incoming text in any casing is
            // compared in one form; a null benefitType stays null and falls through to Unknown.
            val type = benefitType?.lowercase(Locale.getDefault())
            return when (type) {
                LoyaltySteps.StepType.Percent.value -> LoyaltySteps.StepType.Percent
                LoyaltySteps.StepType.FixedValue.value -> LoyaltySteps.StepType.FixedValue
                LoyaltySteps.StepType.FreeShipping.value -> LoyaltySteps.StepType.FreeShipping
                LoyaltySteps.StepType.Custom.value -> LoyaltySteps.StepType.Custom
                else -> LoyaltySteps.StepType.Unknown
            }
        }

    // For Percent the raw string gets a percent sign, so "15" becomes "15%". FixedValue goes
    // through benefitValueAsDouble, so unparsable text is formatted as 0.0. Custom and Unknown
    // return benefitValue unchanged, which may be null.
    private val benefitDisplayValue: String?
        get() = when (stepType) {
            LoyaltySteps.StepType.Percent -> "$benefitValue%"
            LoyaltySteps.StepType.FreeShipping -> DeliveryApplication.getInstance().resources.getString(R.string.free_shipping_prize)
            LoyaltySteps.StepType.FixedValue -> benefitValueAsDouble.formatDouble()
            else -> benefitValue
        }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every constructor property is compared, and each if-expression treats two nulls as equal and
    // a null against a value as different. Lists are compared with List equality, so two step
    // lists are equal when they hold equal elements in the same order.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LoyaltyProgram) return false

        if (if (uid != null) uid != o.uid else o.uid != null) return false
        if (if (loyaltyProgramInfoId != null)
                loyaltyProgramInfoId != o.loyaltyProgramInfoId
            else
                o.loyaltyProgramInfoId != null)
            return false
        if (if (benefitType != null) benefitType != o.benefitType else o.benefitType != null)
            return false
        if (if (baseCountType != null)
                baseCountType != o.baseCountType
            else
                o.baseCountType != null)
            return false
        if (if (benefitValue != null)
                benefitValue != o.benefitValue
            else
                o.benefitValue != null)
            return false
        if (if (valueBaseCount != null) valueBaseCount != o.valueBaseCount else o.valueBaseCount != null)
            return false
        if (if (valueBaseCountFormatted != null)
                valueBaseCountFormatted != o.valueBaseCountFormatted
            else
                o.valueBaseCountFormatted != null)
            return false
        if (if (description != null) description != o.description else o.description != null)
            return false
        if (if (status != null) status != o.status else o.status != null) return false
        if (if (created != null) created != o.created else o.created != null) return false
        if (if (modified != null) modified != o.modified else o.modified != null) return false
        if (if (steps != null) steps != o.steps else o.steps != null) return false
        return if (loyaltyProgramsSteps != null)
            loyaltyProgramsSteps == o.loyaltyProgramsSteps
        else
            o.loyaltyProgramsSteps == null
    }

    override fun hashCode(): Int {
        // Uses the same thirteen properties as equals, each null counting as 0 and folded with the
        // factor 31, so objects that are equal also get the same hash.
        var result = if (uid != null) uid!!.hashCode() else 0
        result = 31 * result + if (loyaltyProgramInfoId != null) loyaltyProgramInfoId!!.hashCode() else 0
        result = 31 * result + if (benefitType != null) benefitType!!.hashCode() else 0
        result = 31 * result + if (baseCountType != null) baseCountType!!.hashCode() else 0
        result = 31 * result + if (benefitValue != null) benefitValue!!.hashCode() else 0
        result = 31 * result + if (valueBaseCount != null) valueBaseCount!!.hashCode() else 0
        result = 31 * result + if (valueBaseCountFormatted != null) valueBaseCountFormatted!!.hashCode() else 0
        result = 31 * result + if (description != null) description!!.hashCode() else 0
        result = 31 * result + if (status != null) status!!.hashCode() else 0
        result = 31 * result + if (created != null) created!!.hashCode() else 0
        result = 31 * result + if (modified != null) modified!!.hashCode() else 0
        result = 31 * result + if (steps != null) steps!!.hashCode() else 0
        result = 31 * result + if (loyaltyProgramsSteps != null) loyaltyProgramsSteps!!.hashCode() else 0
        return result
    }

    // Some labels differ from the property names, for example loyaltyprogram_info_id and
    // benefitTypeString, so log searches must use these labels.
    override fun toString(): String {
        return ("LoyaltyProgram(" +
                "uid=" + uid +
                ", loyaltyprogram_info_id=" + loyaltyProgramInfoId +
                ", benefitTypeString=" + benefitType +
                ", baseCountTypeString=" + baseCountType +
                ", benefitValueString=" + benefitValue +
                ", valueBaseCount=" + valueBaseCount +
                ", valueBaseCountFormatted=" + valueBaseCountFormatted +
                ", description=" + description +
                ", status=" + status +
                ", created=" + created +
                ", modified=" + modified +
                ", steps=" + steps +
                ", loyaltyprogramsSteps=" + loyaltyProgramsSteps +
                ")")
    }

    // writeString accepts null, so strings need no flag, while nullable Long and Double values
    // need one. For example, a null uid writes only the int 0, and the reader then skips readLong.
    // Any change in order or in the flags here must be made in createFromParcel as well.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (uid != null) {
            dest.writeInt(1)
            dest.writeLong(uid!!)
        } else {
            dest.writeInt(0)
        }
        if (loyaltyProgramInfoId != null) {
            dest.writeInt(1)
            dest.writeLong(loyaltyProgramInfoId!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(benefitType)
        dest.writeString(baseCountType)
        dest.writeString(benefitValue)
        if (valueBaseCount != null) {
            dest.writeInt(1)
            dest.writeDouble(valueBaseCount!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(valueBaseCountFormatted)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeString(created)
        dest.writeString(modified)
        // Each list is written as flag 1, then its size, then each element through its own
        // writeToParcel; flag 0 alone marks a null list, so an empty list is written as 1 followed
        // by size 0.
        if (steps != null) {
            dest.writeInt(1)
            dest.writeInt(steps!!.size)
            for (i in this.steps!!.indices) {
                steps!![i].writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (loyaltyProgramsSteps != null) {
            dest.writeInt(1)
            dest.writeInt(loyaltyProgramsSteps!!.size)
            for (i in loyaltyProgramsSteps!!.indices) {
                loyaltyProgramsSteps!![i].writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    // Builds an instance with local ids 0, status set to an empty string and every other field
    // null, so loyaltyType is Unknown, availableSteps is null and benefitText is empty.
    constructor() : this(0, 0, null, null, null,
            null, null, null, "", null,
            null, null, null)

    class Creator : Parcelable.Creator<LoyaltyProgram> {
        // Kotlin evaluates constructor arguments left to right, so each read here consumes the
        // parcel in the order writeToParcel wrote it; reordering parameters would shift every
        // later value.
        override fun createFromParcel(source: Parcel): LoyaltyProgram {
            return LoyaltyProgram(
                    if (source.readInt() != 0) source.readLong() else null,
                    if (source.readInt() != 0) source.readLong() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readDouble() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        // The size read here is the count written just after the flag, and each
                        // element is rebuilt by LoyaltySteps.CREATOR, which must read exactly what
                        // LoyaltySteps.writeToParcel wrote.
                        val size = source.readInt()
                        val steps = ArrayList<LoyaltySteps>(size)
                        for (i in 0 until size) {
                            steps.add(LoyaltySteps.CREATOR.createFromParcel(source))
                        }
                        steps
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        // The second list is read the same way and becomes loyaltyProgramsSteps;
                        // it comes after the first list's elements, matching the write order.
                        val size = source.readInt()
                        val steps = ArrayList<LoyaltySteps>(size)
                        for (i in 0 until size) {
                            steps.add(LoyaltySteps.CREATOR.createFromParcel(source))
                        }
                        steps
                    } else {
                        null
                    })
        }

        // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
        // expects.
        override fun newArray(size: Int): Array<LoyaltyProgram?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgram> = Creator()
    }
}
