/*
 * Callable that shows the short-password error on the given fragment, with the message resolved
 * through the presenter's app resources.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment
import com.ellenia.mePizzas.R

class SignUpPresenterPasswordErrorClosure(private val presenter: SignUpPresenter) : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.showPasswordError(presenter.app.getString(R.string.short_password))
    }

}
