/*
 * Sends tracking events as a map of category, action and params through the application's
 * trackServices, subscribing on the IO scheduler. The result is ignored, and failures are only
 * logged as warnings.
 */
package com.ellenia.direto.utils

import com.ellenia.direto.base.DeliveryApplication
import timber.log.Timber

class Analytics {

    /** Sends one event to the tracking host. */
    fun track(category: String, action: String, params: Map<String, Any?> = emptyMap()) {
        DeliveryApplication.getInstance().trackServices
            .track(mapOf("category" to category, "action" to action, "params" to params))
            .subscribeOn(DeliveryApplication.getIoScheduler())
            .subscribe({ }, { Timber.w(it, "could not track %s/%s", category, action) })
    }
}
