/*
 * Drives the sign-up screen. Every field is checked and each failing one is reported to the
 * attached fragment; only when all pass is the sign-up request sent with the brand from
 * AppSettings. On success the returned user and token are logged in through the user repository.
 * On failure the loading state is cleared and the server's own message is shown when the error
 * body carries one, otherwise a generic text. The presenter also sends password reset requests and
 * builds a Smart Lock credential from a user.
 */
package com.ellenia.direto.presenters

import android.util.Patterns
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.fragments.SignUpFragment
import com.ellenia.direto.model.entity.User
import com.ellenia.direto.model.wrapper.SimplestResponse
import com.ellenia.direto.model.wrapper.UserResponse
import com.ellenia.direto.repositories.UserRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R
import com.google.android.gms.auth.api.credentials.Credential
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException
import rx.Subscriber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignUpPresenter : SimplePresenter<SignUpFragment>() {

    private val storeRepository by lazy(SignUpPresenterStoreRepositoryClosure)
    private val userRepository by lazy { UserRepository() }

    fun signUp(
        name: String,
        email: String,
        document: String,
        telephone: String,
        birthday: String,
        password: String,
        repeatPassword: String,
        termsAccepted: Boolean
    ) {
        // Invalid input returns here before loading is shown or a request is sent, so the
        // per-field errors are the only feedback.
        if (!validateFields(name, email, document, telephone, birthday, password, repeatPassword, termsAccepted)) return

        runWhenAttached { it.showLoading() }
        app.webservices.signUp(AppSettings.get().brand, name, email, document, telephone, birthday, password)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe(object : Subscriber<UserResponse>() {
                override fun onNext(response: UserResponse) {
                    // A response with no data or no user is dropped. A missing token is passed on
                    // as an empty string.
                    val user = response.data?.user ?: return
                    saveLoggedUser(user, response.data?.token ?: "")
                }

                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    // serverMessage gives null for a non-HTTP error, a missing body or a body that
                    // is not a readable SimplestResponse, and the generic error text is shown
                    // instead.
                    val message = serverMessage(e) ?: app.getString(R.string.generic_error)
                    runWhenAttached {
                        it.hideLoading()
                        it.showError(message)
                    }
                }
            })
    }

    fun validateFields(
        name: String,
        email: String,
        document: String,
        telephone: String,
        birthday: String,
        password: String,
        repeatPassword: String,
        termsAccepted: Boolean
    ): Boolean {
        // Every check runs even after one has failed, so all invalid fields are flagged at once.
        // valid only ever goes from true to false.
        var valid = true
        if (name.isBlank()) {
            valid = false
            runWhenAttached(SignUpPresenterNameErrorClosure(this))
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = false
            runWhenAttached(SignUpPresenterEmailErrorClosure(this))
        }
        // Only digits are counted, so "123.456.789-09" has 11 digits and passes, while 10 or 12
        // digits fail whatever the punctuation.
        if (document.filter(Char::isDigit).length != DOCUMENT_DIGITS) {
            valid = false
            runWhenAttached(SignUpPresenterDocumentErrorClosure(this))
        }
        if (!Patterns.PHONE.matcher(telephone).matches()) {
            valid = false
            runWhenAttached(SignUpPresenterPhoneErrorClosure(this))
        }
        // The birthday must parse as dd/MM/yyyy and fall before the current moment.
        if (!isPastDate(birthday)) {
            valid = false
            runWhenAttached(SignUpPresenterBirthdayErrorClosure(this))
        }
        // With a minimum of 6, "12345" fails and "123456" passes.
        if (password.length < MIN_PASSWORD_LENGTH) {
            valid = false
            runWhenAttached(SignUpPresenterPasswordErrorClosure(this))
        }
        // The two passwords must match exactly, including case.
        if (repeatPassword != password) {
            valid = false
            runWhenAttached(SignUpPresenterRepeatPasswordErrorClosure(this))
        }
        if (!termsAccepted) {
            valid = false
            runWhenAttached(SignUpPresenterTermsErrorClosure(this))
        }
        return valid
    }

    fun resetPassword(email: String) {
        runWhenAttached { it.showLoading() }
        app.webservices.resetPassword(AppSettings.get().brand, email)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe(object : Subscriber<SimplestResponse>() {
                override fun onNext(response: SimplestResponse) {}

                // onCompleted follows a successful reset, and the response itself is ignored in
                // onNext.
                override fun onCompleted() {
                    runWhenAttached(SignUpPresenterResetPasswordOnCompletedClosure)
                }

                override fun onError(e: Throwable) {
                    runWhenAttached(SignUpPresenterResetPasswordOnErrorClosure)
                }
            })
    }

    /**
     * Exposes runWhenAttached to other classes in the same module.
     */
    internal fun whenAttached(action: (SignUpFragment) -> Unit) = runWhenAttached(action)

    private fun saveLoggedUser(user: User, token: String) {
        userRepository.login(user, token, completion = SignUpPresenterSaveLoggedUser(this, user))
    }

    private fun serverMessage(e: Throwable): String? {
        // An error that is not an HttpException, or one with no error body, gives null. Reading
        // the body consumes it, so it can be read only once.
        val body = (e as? HttpException)?.response()?.errorBody()?.string() ?: return null
        return try {
            // A malformed body throws JsonParseException and gives null. A body of "null" makes
            // fromJson return null, which also gives null.
            Gson().fromJson(body, SimplestResponse::class.java)?.message
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun isPastDate(value: String): Boolean {
        // Non-lenient parsing rejects dates such as "31/02/2000" instead of rolling them over into
        // March.
        val format = SimpleDateFormat(BIRTHDAY_FORMAT, Locale.US).apply { isLenient = false }
        val date = try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
        // An unparseable value fails. Today's date parses to local midnight, which is before now,
        // so it counts as past, while any future date fails.
        return date != null && date.before(Date())
    }

    companion object {
        private const val BIRTHDAY_FORMAT = "dd/MM/yyyy"
        private const val DOCUMENT_DIGITS = 11
        private const val MIN_PASSWORD_LENGTH = 6

        /** The Smart Lock credential of [user]: its e-mail as id, with its name. */
        fun buildCredential(user: User): Credential? {
            // A user with no e-mail gets no credential, and a missing name is stored as an empty
            // string.
            val email = user.email ?: return null
            return Credential.Builder(email).setName(user.name.orEmpty()).build()
        }
    }
}
