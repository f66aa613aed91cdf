/*
 * Callable taking a SignUpFragment that shows the invalid-document error, its text resolved from a
 * string resource via the presenter's app.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment
import com.ellenia.mePizzas.R

class SignUpPresenterDocumentErrorClosure(private val presenter: SignUpPresenter) : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.showDocumentError(presenter.app.getString(R.string.invalid_document))
    }

}
