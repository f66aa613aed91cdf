/*
 * Shows a dialog bound to MoreInfoDialogViewModel, and the view model's closeDialog event
 * dismisses it. On each resume it stretches to full width and wires the calculate text to log an
 * analytics event, then either show the delivery method chooser or call openAddress.
 */
package com.ellenia.direto.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ellenia.direto.R
import com.ellenia.direto.databinding.MoreInfoDialogFragmentBinding
import com.ellenia.direto.extensions.analytics
import com.ellenia.direto.viewmodel.MoreInfoDialogViewModel

class MoreInfoDialogFragment :
    BaseDialogFragment<MoreInfoDialogViewModel, MoreInfoDialogFragmentBinding>() {

    override val viewModelClass = MoreInfoDialogViewModel::class.java
    override val layoutId = R.layout.more_info_dialog_fragment

    override fun bindViewModel() {
        binding.viewModel = viewModel
        // Any emission dismisses the dialog, whatever its value.
        viewModel.closeDialog.observe(this, Observer {
            dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        // With no dialog window, this early return also skips the click wiring below.
        val params = dialog?.window?.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what makes the window apply the new size.
        dialog?.window?.attributes = params

        val view = this.view?.findViewById<TextView>(R.id.calculate) ?: return
        view.setOnClickListener {
            // A detached fragment has no context, so the click does nothing.
            val context = this.context ?: return@setOnClickListener
            val vm = viewModel

            analytics().track("address", "view", mapOf("from" to "more_info"))

            if (vm.canChooseDeliveryMethod) {
                vm.showDeliveryMethodChooser(context)
            } else {
                vm.openAddress()
            }
        }
    }
}
