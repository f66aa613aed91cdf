/*
 * Base for the app's view models. Subclasses post an Intent, or an Intent with a request code, to
 * LiveData for an observer to start, and receive arguments and activity results through two
 * overridable hooks that do nothing by default. getContext returns the application object.
 */
package com.ellenia.direto.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellenia.direto.base.DeliveryApplication

open class BaseViewModel : ViewModel() {

    val intentForResultLiveData = MutableLiveData<IntentForResult>()
    val baseIntentLiveData = MutableLiveData<Intent>()

    fun getContext(): Context = DeliveryApplication.getInstance()

    open fun initFromArguments(activity: Activity, bundle: Bundle?) {}

    open fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}

    data class IntentForResult(val intent: Intent, val requestCode: Int)
}
