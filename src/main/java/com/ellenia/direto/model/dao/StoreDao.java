/*
 * Declares saving a Store and reading it back, either as a full Store or a BasicStore, directly or
 * as LiveData, by id, by key or unfiltered.
 */
package com.ellenia.direto.model.dao;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.model.entity.BasicStore;
import com.ellenia.direto.model.entity.Store;

public interface StoreDao {

    void insert(Store store);

    LiveData<Store> loadStore();

    LiveData<Store> loadStoreById(long id);

    LiveData<BasicStore> loadBasicStore();

    LiveData<BasicStore> loadBasicStoreById(long id);

    LiveData<Store> loadStoreByKey(String key);

    Store findStoreById(long id);
}
