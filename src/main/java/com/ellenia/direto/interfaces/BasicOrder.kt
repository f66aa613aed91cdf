/*
 * Common order base: subclasses supply status, total, creation and schedule texts. deleted and
 * takeout default to null, and getAddressValid defaults to false. getIsDeleted returns deleted, so
 * overriding that property changes it too.
 */
package com.ellenia.direto.interfaces

abstract class BasicOrder {

    abstract fun getStatus(): String?

    abstract fun getTotalNumeric(): Double?

    abstract fun getCreated(): String?

    abstract fun getScheduledDate(): String?

    open fun getIsDeleted(): Boolean? = deleted

    open fun getAddressValid(): Boolean = false

    open val deleted: Boolean? get() = null

    open val takeout: Boolean? get() = null
}
