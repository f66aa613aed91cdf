package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.SignUpFragment

object SignUpPresenterResetPasswordOnErrorClosure2x2 : (SignUpFragment) -> Unit {

    override fun invoke(fragment: SignUpFragment) {
        fragment.hideLoading()
    }

}
