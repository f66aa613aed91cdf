/*
 * Callable that shows the repeat-password mismatch error on the given fragment, with the message
 * text resolved through the presenter's app resources.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment
import com.ellenia.mePizzas.R

class SignUpPresenterRepeatPasswordErrorClosure(private val presenter: SignUpPresenter) : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.showRepeatPasswordError(presenter.app.getString(R.string.invalid_repeat_password))
    }

}
