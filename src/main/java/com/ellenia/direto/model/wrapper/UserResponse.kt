/*
 * Gson target for a response whose data object carries a user together with a token string.
 */
package com.ellenia.direto.model.wrapper

import com.ellenia.direto.model.entity.User

class UserResponse(val data: Data?) {

    class Data(val user: User?, val token: String?)
}
