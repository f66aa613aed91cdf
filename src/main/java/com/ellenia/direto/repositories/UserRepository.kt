/*
 * Keeps login state in preferences (a token, the logged user id and a sign-up flag) and keeps the
 * user record in a DAO. The static helpers read that state, login and logout write it, and then
 * they update the database asynchronously.
 */
package com.ellenia.direto.repositories

import androidx.lifecycle.LiveData
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.extensions.runAsync
import com.ellenia.direto.model.dao.UserDao
import com.ellenia.direto.model.entity.User

class UserRepository {

  companion object {

    @JvmStatic
    fun isLoggedIn() : Boolean {
      val token = AppPreferences.getInstance().getString("token", "")
      // Both conditions are needed, so a token "abc" with a stored id of 0 still counts as logged
      // out.
      return token.isNotEmpty() && getLoggedUserId() != 0L
    }

    fun isSignUpFromPf() : Boolean = AppPreferences.getInstance().getPreferences().getBoolean("sign_up_from_pf", false)

    @JvmStatic
    fun getToken() = AppPreferences.getInstance().getString("token", "")

    fun getLoggedUserId() : Long = AppPreferences.getInstance().getLong("logged_user_id")
  }

  fun setLoggedUserInfo(
    userId: String,
    email: String,
    name: String,
    pfToken: String
  ) {
    // Only an existing stored user is updated and written back with insert; if none is stored, the
    // new values are dropped.
    runAsync({
      val user = this.userDao.getUser()
      if (user != null) {
        user.userId = userId
        user.pfToken = pfToken
        user.email = email
        user.name = name
        this.userDao.insert(user)
      }
      // Gives the lambda a Unit result, since no completion is passed.
      Unit
    }, null)
  }

  fun observeUser() : LiveData<User?> = this.userDao.loadUser()

  fun saveUser(user : User) {
    runAsync({
      this.userDao.insert(user)
    }, null)
  }

  fun login(
      user : User,
      token : String,
      signUpFromPf : Boolean = false,
      completion: ((User) -> Unit)? = null
  ) {
    // Preferences are written synchronously before the database insert, so isLoggedIn already
    // returns true before the completion runs.
    AppPreferences.getInstance().putString("token", token)
    AppPreferences.getInstance().putLong("logged_user_id", user.id)
    AppPreferences.getInstance().putBoolean("sign_up_from_pf", signUpFromPf)

    runAsync({
      this.userDao.insert(user)
      user
    }, completion)
  }

  fun logout(completion: ((Unit) -> Unit)? = null) {
    // These are the values isLoggedIn treats as logged out.
    AppPreferences.getInstance().putString("token", "")
    AppPreferences.getInstance().putLong("logged_user_id", 0L)
    AppPreferences.getInstance().putBoolean("sign_up_from_pf", false)

    runAsync({
      val user = this.userDao.getUser()
      // Deletes only the user that getUser returns, if there is one.
      user?.let { this.userDao.delete(user) }
      Unit
    }, completion)
  }

  private val userDao: UserDao by lazy {
    DeliveryApplication.getInstance().database.userDao()
  }

}
