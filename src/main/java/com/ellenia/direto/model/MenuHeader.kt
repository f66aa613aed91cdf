/*
 * Holds the display data for a store's menu header row: name, images, colors, opening state,
 * scheduling, business hours, delivery text and loyalty info. It passes its row type and stable id
 * to ItemRowBase and also returns them through its own getters. Every display field is a mutable
 * var, and equals and hashCode depend on all of them plus the type and id.
 */
package com.ellenia.direto.model

import com.ellenia.direto.model.entity.LoyaltyProgramInfo

/**
 * type and stableId are kept as private properties so the getter overrides can return them.
 */
class MenuHeader(private val type: Int?, private val stableId: Long?) : ItemRowBase(type, stableId) {

	var storeName: String? = null
	var storeTimeTablePreview: String? = null
	var backgroundImageUrl: String? = null
	var logoImageUrl: String? = null
	/**
	 * The color and height fields default to 0 until a caller sets them.
	 */
	var backgroundColor: Int = 0
	private var textColor: Int = 0
	var isOpenNow: Boolean = false
	var backgroundImageHeight: Int = 0
	var canSchedule: Boolean = false
	var scheduleDate: String? = null
	var businessHours: MutableList<BusinessHour>? = null
	var deliveryFeeAndTime: String? = null
	var loyalty: LoyaltyProgramInfo? = null

	override fun getType(): Int? {
		return type
	}

	override fun getStableId(): Long? {
		return stableId
	}

	override fun toString(): String {
		return "MenuHeader(storeName=$storeName, storeTimeTablePreview=$storeTimeTablePreview, backgroundImageUrl=$backgroundImageUrl, logoImageUrl=$logoImageUrl, backgroundColor=$backgroundColor, textColor=$textColor, isOpenNow=$isOpenNow, backgroundImageHeight=$backgroundImageHeight, canSchedule=$canSchedule, scheduleDate=$scheduleDate, businessHours=$businessHours, deliveryFeeAndTime=$deliveryFeeAndTime, loyalty=$loyalty, getType=$type, getStableId=$stableId)"
	}

	/**
	 * Includes the private textColor and turns each Boolean into 1 or 0. Any setter call changes
	 * the result, so an instance should not be changed while it is stored in a hash-based
	 * collection.
	 */
	override fun hashCode(): Int {
		var result = storeName?.hashCode() ?: 0
		result = 31 * result + (storeTimeTablePreview?.hashCode() ?: 0)
		result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
		result = 31 * result + (logoImageUrl?.hashCode() ?: 0)
		result = 31 * result + backgroundColor
		result = 31 * result + textColor
		result = 31 * result + (if (isOpenNow) 1 else 0)
		result = 31 * result + backgroundImageHeight
		result = 31 * result + (if (canSchedule) 1 else 0)
		result = 31 * result + (scheduleDate?.hashCode() ?: 0)
		result = 31 * result + (businessHours?.hashCode() ?: 0)
		result = 31 * result + (deliveryFeeAndTime?.hashCode() ?: 0)
		result = 31 * result + (loyalty?.hashCode() ?: 0)
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (stableId?.hashCode() ?: 0)
		return result
	}

	/**
	 * businessHours is compared as a list, element by element in order. Two headers whose list
	 * fields are both null count as equal on that field.
	 */
	override fun equals(other: Any?): Boolean {
		return this === other || other is MenuHeader && storeName == other.storeName && storeTimeTablePreview == other.storeTimeTablePreview && backgroundImageUrl == other.backgroundImageUrl && logoImageUrl == other.logoImageUrl && backgroundColor == other.backgroundColor && textColor == other.textColor && isOpenNow == other.isOpenNow && backgroundImageHeight == other.backgroundImageHeight && canSchedule == other.canSchedule && scheduleDate == other.scheduleDate && businessHours == other.businessHours && deliveryFeeAndTime == other.deliveryFeeAndTime && loyalty == other.loyalty && type == other.type && stableId == other.stableId
	}
}
