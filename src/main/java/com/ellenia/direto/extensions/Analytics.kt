/*
 * Shortcut returning the application-wide Analytics object held by DeliveryApplication.
 */
package com.ellenia.direto.extensions

import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.utils.Analytics

fun analytics(): Analytics = DeliveryApplication.getAnalytics()
