/*
 * Gson target for a reply that has only a success flag and an optional message, as used when
 * registering a push token.
 */
package com.ellenia.direto.model.wrapper

import com.google.gson.annotations.SerializedName

class SimplestResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?
)
