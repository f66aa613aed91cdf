/*
 * Keeps the server's push token current and sets up the notification channel. When Firebase
 * reports a refreshed instance token, onTokenRefresh passes it to onNewToken. onNewToken registers
 * the token through the application object and logs the server's success flag. init creates the
 * channel that notifications under CHANNEL_ID use on Android O and later.
 */
package com.ellenia.direto.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.wrapper.SimplestResponse
import com.ellenia.direto.utils.OnNextSubscriber
import com.ellenia.mePizzas.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import timber.log.Timber

class NotificationService : FirebaseInstanceIdService() {

    override fun onTokenRefresh() {
        // A null token is skipped, so nothing is registered until a token is available.
        FirebaseInstanceId.getInstance().token?.let { onNewToken(it) }
    }

    /** Registers a new push token with the server for the current brand and store. */
    fun onNewToken(token: String) {
        DeliveryApplication.getInstance().registerPushToken(token, object : OnNextSubscriber<SimplestResponse>() {
            override fun onNext(response: SimplestResponse) {
                // Errors go to OnNextSubscriber, which logs them; only the success flag is logged
                // here.
                Timber.d("push token registered: %s", response.success)
            }
        })
    }

    companion object {

        /**
         * The channel is created under this id, and a notification has to name the same id to be
         * shown in this channel.
         */
        const val CHANNEL_ID = "orders"

        fun init(context: Context) {
            // Channels exist only from Android O (API 26), so older versions skip this step.
            // Creating a channel again with the same id updates the existing one instead of adding
            // a second.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            }
        }
    }
}
