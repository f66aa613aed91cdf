/*
 * Abstract row holding a nullable type and stable id, both returned by overridable getters.
 */
package com.ellenia.direto.model

abstract class ItemRowBase(private val type: Int?, private val stableId: Long?) {

    open fun getType(): Int? = type

    open fun getStableId(): Long? = stableId
}
