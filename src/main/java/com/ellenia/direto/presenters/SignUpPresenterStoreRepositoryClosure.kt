package com.ellenia.direto.presenters

import com.ellenia.direto.repositories.StoreRepository

/**
 * Stateless factory callable in which every invoke returns a newly constructed StoreRepository
 * instance.
 */
object SignUpPresenterStoreRepositoryClosure : () -> StoreRepository {

    override fun invoke(): StoreRepository = StoreRepository()

}
