/*
 * Holds app-wide settings in one lazily created shared instance, mixing plain in-memory fields
 * with values kept in AppPreferences. The init block reads brand, store and the store-empty flag
 * from preferences once, when the instance is first built. After that, setBrand and setStore
 * update the field and the stored value together. cartId, accessToken and storeId skip the fields
 * and read preferences on every access.
 */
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

    /** Handed as-is to the schedule picker: "<days ahead>,<slot minutes>". */
    var scheduleSettings: String? = null

    val cartId: Long
        get() {
            // A stored value of 0 counts as no cart yet, so the first access creates an id from
            // the current time in milliseconds and saves it. Later calls then return that same id,
            // for example 1700000000000, until the stored value is reset to 0.
            var id = AppPreferences.getInstance().getLong("cart_id")
            if (id == 0L) {
                id = System.currentTimeMillis()
                AppPreferences.getInstance().putLong("cart_id", id)
            }
            return id
        }

    /**
     * An empty stored token is returned as null, so callers only need a null check.
     */
    val accessToken: String?
        get() = AppPreferences.getInstance().getString("token", "").ifEmpty { null }

    val storeId: Long
        get() = AppPreferences.getInstance().getLong("store_id")

    init {
        val defaultStoreIsEmpty = AppPreferences.getInstance().getStoredStore(DeliveryApplication.getInstance()).isNullOrBlank()
        // This is true only when no default store is stored and the STORE string resource is also
        // empty.
        storeNameEmpty = defaultStoreIsEmpty && DeliveryApplication.getInstance().resources.getString(R.string.STORE).isNullOrEmpty()
        // With no stored brand, it falls back to the BRAND resource string, or to "" if the
        // application instance is null.
        brand = AppPreferences.getInstance().getString("brand_encoded", DeliveryApplication.getInstance()?.getString(R.string.BRAND) ?: "")
        store = AppPreferences.getInstance().getString("store_encoded", "").ifEmpty { null }
    }


    fun setBrand(brand: String) {
        this.brand = brand
        AppPreferences.getInstance().putString("brand_encoded", brand)
    }

    fun setStore(store: String?) {
        this.store = store
        // A null store is saved as "", which init turns back into null.
        AppPreferences.getInstance().putString("store_encoded", store ?: "")
        // The default store is overwritten only when getStoredStore already returns a non-empty
        // value.
        if(!AppPreferences.getInstance().getStoredStore(DeliveryApplication.getInstance()).isNullOrEmpty()) {
            AppPreferences.getInstance().putString("default_store_encoded", store ?: "")
        }
    }

    companion object {

        @JvmStatic
        fun get(): AppSettings {
            return default

        }

        /**
         * Because this is lazy, the constructor and its preference reads run on the first get()
         * call, not at class load.
         */
        private val default by lazy {
            AppSettings()
        }

    }
}
