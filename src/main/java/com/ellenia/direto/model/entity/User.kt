/*
 * Holds a user account as Gson reads it from JSON, plus userId and pfToken, which are not
 * constructor parameters, and a name property that joins and splits the first and last names.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class User(
    var uid: Long = 0,
    @SerializedName("id") var id: Long = 0,
    @SerializedName("email") var email: String? = null,
    @SerializedName("document") var document: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("telephone") var telephone: String? = null
) {

    var userId: String? = null

    var pfToken: String? = null

    var name: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
        set(value) {
            // The name is split at the first space. "Ana Maria Silva" gives firstName "Ana" and
            // lastName "Maria Silva". "Ana" alone gives a null lastName, and a null name clears
            // both.
            firstName = value?.substringBefore(" ")
            lastName = value?.substringAfter(" ", "")?.ifEmpty { null }
        }
}
