/*
 * The dialog only works inside ItemOptionsFragment, and reads its view model's current errorState.
 * The message depends on the action type. Only schedule, address and business-hours errors get a
 * positive button, which calls back into the parent's onErrorAction. Dismissing clears errorState,
 * so the parent's observer does not show the dialog again.
 */
package com.ellenia.direto.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ellenia.direto.viewmodel.ItemErrorDialogViewModel.ActionType
import com.ellenia.mePizzas.R

// Tells why the item can't be added yet; its action leads to what is missing
class ItemErrorDialogFragment : DialogFragment() {

    /**
     * Casts on each access, so the dialog must be shown with the parent's child fragment manager.
     */
    private val parent get() = parentFragment as ItemOptionsFragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires errorState to be set when the dialog is created.
        val data = parent.viewModel.errorState.value!!

        val message = when (data.actionType) {
            // listOfNotNull drops a null description, leaving just the unavailable text; otherwise
            // the two are joined with a blank line.
            ActionType.ItemUnavailable -> listOfNotNull(getString(R.string.item_error_unavailable), data.storeDescription).joinToString("\n\n")
            ActionType.SetSchedule -> getString(R.string.item_error_set_schedule)
            ActionType.SetAddress -> getString(R.string.item_error_set_address, data.storeAddress.orEmpty())
            ActionType.SeeBusinessHours -> getString(R.string.item_error_closed, data.scheduledTime.orEmpty())
            ActionType.None -> getString(R.string.item_error_not_taking_orders)
        }
        // ItemUnavailable and None get no positive button, only Close.
        val action = when (data.actionType) {
            ActionType.SetSchedule -> R.string.item_error_action_schedule
            ActionType.SetAddress -> R.string.item_error_action_address
            ActionType.SeeBusinessHours -> R.string.item_error_action_hours
            else -> null
        }

        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(R.string.item_error_close, null)
            .apply { action?.let { setPositiveButton(it) { _, _ -> parent.onErrorAction(data.actionType) } } }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the state lets a later error show the dialog again and stops a stale one from
        // reappearing.
        parent.viewModel.errorState.value = null
    }
}
