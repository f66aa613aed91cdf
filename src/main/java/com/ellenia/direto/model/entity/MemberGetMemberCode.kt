/*
 * Gson-mapped member code: code uses the JSON key "code", and uid is marked as not serialized.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MemberGetMemberCode(
  @Expose(serialize = false) @JvmField var uid: Long?,
  @SerializedName("code") @JvmField var code: String?
) {
  private constructor() : this(0L, null)
}
