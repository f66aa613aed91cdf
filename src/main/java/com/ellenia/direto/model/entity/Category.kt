/*
 * Holds a category's id and name as read from JSON; either may be null.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class Category(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?
)
