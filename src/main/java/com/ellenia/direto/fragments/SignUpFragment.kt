/*
 * Runs the sign-up form. A tap on the sign-up button clears every field error and passes the raw
 * texts and the terms box to SignUpPresenter. The public show methods put messages on single
 * fields, toggle the progress bar or show a toast. saveCredential offers the credential for
 * saving, and the screen closes once that settles, either directly or after its resolution screen
 * returns in onActivityResult. The presenter follows the fragment's create, save-state and destroy
 * callbacks and is attached only while the view exists.
 */
package com.ellenia.direto.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ellenia.direto.interfaces.CredentialListener
import com.ellenia.direto.interfaces.views.BaseView
import com.ellenia.direto.presenters.SignUpPresenter
import com.ellenia.mePizzas.R
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.ResolvableApiException

class SignUpFragment : Fragment(), BaseView, CredentialListener {

    /**
     * Created with the fragment and outlives its views; attachView and detachView bracket each
     * view lifetime.
     */
    private val presenter = SignUpPresenter()

    private lateinit var name: EditText
    private lateinit var email: EditText
    private lateinit var document: EditText
    private lateinit var telephone: EditText
    private lateinit var birthday: EditText
    private lateinit var password: EditText
    private lateinit var repeatPassword: EditText
    private lateinit var terms: CheckBox
    private lateinit var signUpButton: Button
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sign_up_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        name = view.findViewById(R.id.nameEditText)
        email = view.findViewById(R.id.emailEditText)
        document = view.findViewById(R.id.documentEditText)
        telephone = view.findViewById(R.id.telephoneEditText)
        birthday = view.findViewById(R.id.birthdayEditText)
        password = view.findViewById(R.id.passwordEditText)
        repeatPassword = view.findViewById(R.id.repeatPasswordEditText)
        terms = view.findViewById(R.id.termsCheckBox)
        signUpButton = view.findViewById(R.id.signUpButton)
        progress = view.findViewById(R.id.signUpProgress)

        signUpButton.setOnClickListener { signUp() }
        view.findViewById<View>(R.id.resetPasswordButton).setOnClickListener {
            // Uses whatever is currently typed in the email field, which may be empty.
            presenter.resetPassword(email.text.toString())
        }
        // Attached only after all views are bound and their listeners set.
        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the outgoing bundle; the restored one reaches the presenter through onCreate.
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes for this request whatever the result code, so cancelling the save dialog also
        // leaves the screen.
        if (requestCode == SAVE_CREDENTIAL_REQUEST) close()
    }

    private fun signUp() {
        // Clears errors from the previous attempt on all eight inputs, the terms box included,
        // before new ones can be set.
        listOf(name, email, document, telephone, birthday, password, repeatPassword, terms).forEach { it.error = null }
        presenter.signUp(
            name.text.toString(),
            email.text.toString(),
            document.text.toString(),
            telephone.text.toString(),
            birthday.text.toString(),
            password.text.toString(),
            repeatPassword.text.toString(),
            terms.isChecked
        )
    }

    fun showNameError(message: String) {
        name.error = message
    }

    fun showEmailError(message: String) {
        email.error = message
    }

    fun showDocumentError(message: String) {
        document.error = message
    }

    fun showPhoneError(message: String) {
        telephone.error = message
    }

    fun showBirthdayError(message: String) {
        birthday.error = message
    }

    fun showPasswordError(message: String) {
        password.error = message
    }

    fun showRepeatPasswordError(message: String) {
        repeatPassword.error = message
    }

    fun showTermsError(message: String) {
        terms.error = message
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
        // Disabling the button blocks repeated submissions while the progress bar shows.
        signUpButton.isEnabled = false
    }

    fun hideLoading() {
        progress.visibility = View.GONE
        signUpButton.isEnabled = true
    }

    fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** Offers the credential, with the password typed here, to Smart Lock; the screen closes once that is settled. */
    fun saveCredential(credential: Credential) {
        // The password comes from the field at save time, not from the credential passed in.
        val withPassword = Credential.Builder(credential).setPassword(password.text.toString()).build()
        Credentials.getClient(requireActivity()).save(withPassword).addOnCompleteListener { task ->
            val error = task.exception
            // A resolvable failure launches its resolution screen, whose result returns to
            // onActivityResult under SAVE_CREDENTIAL_REQUEST; success and any other failure close
            // at once.
            if (error is ResolvableApiException) {
                startIntentSenderForResult(error.resolution.intentSender, SAVE_CREDENTIAL_REQUEST, null, 0, 0, 0, null)
            } else {
                close()
            }
        }
    }

    override fun onCredentialRetrieved(credential: Credential) {
        email.setText(credential.id)
        // Fills in the stored id as the email and the stored password.
        password.setText(credential.password)
    }

    override fun onCredentialDeleted(credential: Credential?) {}

    private fun close() {
        // Leaves through the activity's back handling, and does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    companion object {
        private const val SAVE_CREDENTIAL_REQUEST = 1
    }
}
