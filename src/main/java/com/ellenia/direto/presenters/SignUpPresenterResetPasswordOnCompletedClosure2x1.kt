package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment

object SignUpPresenterResetPasswordOnCompletedClosure2x1 : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.hideLoading()
    }

}
