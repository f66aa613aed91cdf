package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment

/**
 * Builds a credential from the outer object's user and passes it to the fragment for saving.
 */
class SignUpPresenterSaveLoggedUserClosure(private val outer: SignUpPresenterSaveLoggedUser) : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        outer.run {
            val credential = SignUpPresenter.buildCredential(user)
            // The !! throws NullPointerException when buildCredential returns null.
            fragment.saveCredential(credential!!)
        }
    }

}
