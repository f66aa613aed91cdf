package com.ellenia.direto.utils

import android.content.Context
import android.net.ConnectivityManager
import com.ellenia.direto.base.DeliveryApplication
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added both as application and as network interceptor: responses are stored in the HTTP cache
 * (revalidated while online), and read from it when the device is offline.
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (chain.connection() == null) {
            val request = if (isOnline()) chain.request()
            else chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
            return chain.proceed(request)
        }

        val response = chain.proceed(chain.request())
        if (response.header("Cache-Control") != null) {
            return response
        }
        return response.newBuilder().header("Cache-Control", "public, max-age=0").build()
    }

    private fun isOnline(): Boolean {
        val manager = DeliveryApplication.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
