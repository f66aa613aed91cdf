/*
 * A (User) -> Unit callback whose invoke passes presenter.whenAttached a
 * SignUpPresenterSaveLoggedUserClosure wrapping this object.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.model.entity.User

class SignUpPresenterSaveLoggedUser(private val presenter: SignUpPresenter, val user: User) : (User) -> Unit {

    override fun invoke(loggedUser: User) {
        presenter.whenAttached(SignUpPresenterSaveLoggedUserClosure(this))
    }

}
