/*
 * Backs a dialog that switches the order between delivery and take-out. It reads the current
 * store, and canChooseDeliveryMethod needs that store to offer both methods. Choosing delivery
 * sends the address screen intent. Choosing take-out sets the store's own address, flagged as
 * take-out, as the cart address. Each path closes the dialog once it goes through.
 */
package com.ellenia.direto.viewmodel

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.base.IntentsFactory
import com.ellenia.direto.extensions.observeOnce
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.repositories.AddressRepository
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R

class MoreInfoDialogViewModel : BaseViewModel() {

    val closeDialog = MutableLiveData<Boolean>()

    private var store: Store? = null

    /** Whether the store offers both delivery and take-out. */
    val canChooseDeliveryMethod: Boolean
        get() = store?.isDelivery() == true && store?.isPickup() == true

    init {
        // Until the store arrives, store is null: canChooseDeliveryMethod is false and
        // chooseTakeOut returns without doing anything.
        StoreRepository().observeCurrentStore().observeOnce { store = it }
    }

    fun showDeliveryMethodChooser(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.choose_delivery_method)
            .setItems(arrayOf(context.getString(R.string.delivery_method_delivery), context.getString(R.string.delivery_method_take_out))) { _, which ->
                if (which == 0) openAddress() else chooseTakeOut()
            }
            .show()
    }

    fun openAddress() {
        baseIntentLiveData.value = IntentsFactory.addressIntent(getContext())
        closeDialog.value = true
    }

    private fun chooseTakeOut() {
        // Without a store address the method returns early and the dialog stays open.
        val address = store?.address ?: return
        // This flags the store's own Address object in place, so the store held here sees the
        // change too.
        address.isTakeout = true
        // The callback is empty, so the dialog closes at once without waiting for the cart update.
        AddressRepository().onGotAddress(address, AppSettings.get().store) {}
        closeDialog.value = true
    }
}
