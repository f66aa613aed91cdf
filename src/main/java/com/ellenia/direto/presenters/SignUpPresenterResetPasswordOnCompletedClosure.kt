package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment

/**
 * Stateless singleton callable that does nothing except hide the given fragment's loading
 * indicator.
 */
object SignUpPresenterResetPasswordOnCompletedClosure : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.hideLoading()
    }

}
