/*
 * Holds a page's url, title, text and text length as mapped from JSON by Gson's field names. Only
 * text is exposed to other code, while the other three are filled in by Gson. Equality, hashing
 * and the string form all use the same four fields, with null counted as a value.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class CustomPage {

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * Taken as sent in the JSON, not computed from text, so it can disagree with the text's real
     * length.
     */
    @SerializedName("text_length")
    private var textLength: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomPage) return false

        if (url != other.url) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (textLength != other.textLength) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null counting as 0, so equal pages always hash alike.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textLength?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomPage(url=$url, title=$title, text=$text, text_length=$textLength)"
    }
}
