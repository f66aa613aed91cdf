/*
 * Gives access to the stored Store records through a lazily obtained DAO. Reads come back as
 * LiveData straight from the DAO, while writes and the one-shot lookup run through runAsync and
 * hand their result to a completion callback.
 */
package com.ellenia.direto.repositories

import androidx.lifecycle.LiveData
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.extensions.runAsync
import com.ellenia.direto.model.dao.StoreDao
import com.ellenia.direto.model.entity.BasicStore
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.utils.AppSettings

class StoreRepository {

  fun saveStore(store : Store, completion : (Store) -> Unit) {
    val now = System.currentTimeMillis()

    // The timestamp is taken before the async work starts, so savedAt records when saveStore was
    // called. The completion receives the same store instance.
    runAsync({
      store.savedAt = now
      this.storeDao.insert(store)
      store
    }, completion)
  }

  fun observeStore() : LiveData<Store> = this.storeDao.loadStore()

  fun observeStoreById(storeId : Long) : LiveData<Store?> =
    this.storeDao.loadStoreById(storeId)

  fun observeBasicStore() : LiveData<BasicStore> =
    this.storeDao.loadBasicStore()

  fun observeBasicStoreById(storeId : Long) : LiveData<BasicStore?> =
    this.storeDao.loadBasicStoreById(storeId)

  /**
   * When no store key is configured, an empty key is queried.
   */
  fun observeCurrentStore() : LiveData<Store?> =
    this.storeDao.loadStoreByKey(AppSettings.get().store ?: "")

  fun loadStore(storeId : Long, completion: (Store?) -> Unit) {
    runAsync({
      this.storeDao.findStoreById(storeId)
    }, completion)
  }

  private val storeDao: StoreDao by lazy {
    DeliveryApplication.getInstance().database.storeDao()
  }
}
