/*
 * Callable that shows the must-accept-terms error on the given fragment, with the message fetched
 * through the presenter's app resources.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment
import com.ellenia.mePizzas.R

class SignUpPresenterTermsErrorClosure(private val presenter: SignUpPresenter) : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.showTermsError(presenter.app.getString(R.string.you_need_to_accept_the_terms))
    }

}
