/*
 * A single wrapper around the private "app_preferences" SharedPreferences file. It offers typed
 * getters and setters, an endpoint lookup with a resource fallback, and a reader for the stored
 * default store. Every write goes through apply, so it is saved asynchronously. getInstance keeps
 * one instance, tied to the current application object.
 */
package com.ellenia.direto.base

import android.content.Context
import android.content.SharedPreferences
import com.ellenia.mePizzas.R

class AppPreferences private constructor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = preferences

    /**
     * Uses a stored "AppUrlEndpoint" override if there is one, otherwise the app_url_endpoint
     * string resource.
     */
    fun getAppUrlEndpoint(): String = getString("AppUrlEndpoint", context.getString(R.string.app_url_endpoint))

    /**
     * Returns the raw stored value of any type, or null when the key is absent.
     */
    fun get(key: String): Any? = preferences.all[key]

    fun put(key: String, value: String?) = putString(key, value)

    /**
     * The elvis operator only satisfies Kotlin's nullable return type; with a non-null default,
     * absence already yields the default.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    /**
     * An absent key reads as 0.
     */
    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * A null value removes the key instead of storing null. A later getString then returns its
     * default again.
     */
    fun update(key: String, value: String?) {
        if (value == null) preferences.edit().remove(key).apply() else putString(key, value)
    }

    /**
     * Reads the same file through the given context rather than the held one; returns null when no
     * store was saved.
     */
    fun getStoredStore(context: Context): String? =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("default_store_encoded", null)

    companion object {

        private var instance: AppPreferences? = null

        // The instance is rebuilt whenever the application object differs by identity. On the
        // first call instance is null, so null !== application holds and a new instance is
        // created.
        fun getInstance(): AppPreferences {
            val application = DeliveryApplication.getInstance()
            if (instance?.context !== application) {
                instance = AppPreferences(application)
            }
            return instance!!
        }
    }
}
