package com.ellenia.direto.utils

import android.graphics.Color
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.mePizzas.R

class AppSettings {

    var defaultColor: Int = Color.BLACK
    var lastSyncTime: Long = 0
    var lastCheckTime: Long = 0

    var storeNameEmpty: Boolean = false
    var store: String? = null
        private set

    var brand: String? = null
        private set

    init {
        val defaultStoreIsEmpty = AppPreferences.get().getStoredStore(DeliveryApplication.getInstance()).isNullOrBlank()
        storeNameEmpty = defaultStoreIsEmpty && DeliveryApplication.getInstance().resources.getString(R.string.STORE).isNullOrEmpty()
        brand = AppPreferences.get().getString("brand_encoded", DeliveryApplication.getInstance()?.getString(R.string.BRAND) ?: "")
    }


    fun setBrand(brand: String) {
        this.brand = brand
        AppPreferences.get().putString("brand_encoded", brand)
    }

    fun setStore(store: String?) {
        this.store = store
        AppPreferences.get().putString("store_encoded", store ?: "")
        if(!AppPreferences.get().getStoredStore(DeliveryApplication.getInstance()).isNullOrEmpty()) {
            AppPreferences.get().putString("default_store_encoded", store ?: "")
        }
    }

    companion object {

        @JvmStatic
        fun get(): AppSettings {
            return default

        }

        private val default by lazy {
            AppSettings()
        }

    }
}
