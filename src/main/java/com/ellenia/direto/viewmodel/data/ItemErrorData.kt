/*
 * Bundles the values for an ItemErrorDialogViewModel into one data class; only isOpenNow and
 * actionType must be given, the rest default to false or null.
 */
package com.ellenia.direto.viewmodel.data

import com.ellenia.direto.viewmodel.ItemErrorDialogViewModel

class ItemErrorData {

    data class ViewModel(
        val isOpenNow: Boolean,
        val actionType: ItemErrorDialogViewModel.ActionType,
        val isScheduledActive: Boolean = false,
        val storeDescription: String? = null,
        val storeAddress: String? = null,
        val hasPayment: Boolean = false,
        val scheduledTime: String? = null
    )
}
