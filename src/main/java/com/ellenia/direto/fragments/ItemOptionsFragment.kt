/*
 * Shows one item's choices as a list built by OptionsAdapter, along with the amount, the total and
 * the add-to-cart button. The screen state lives in PizzaOptionsViewModel, and LiveData observers
 * bound to the view lifecycle push it into the views. Full row lists replace the adapter data,
 * while changedPositions refresh single rows. A non-null errorState opens ItemErrorDialogFragment,
 * whose action returns through onErrorAction. An intent without a component is the add-to-cart
 * result and closes the host. Activity results are forwarded to the view model.
 */
package com.ellenia.direto.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.OptionsAdapter
import com.ellenia.direto.base.IntentsFactory
import com.ellenia.direto.extensions.formatDouble
import com.ellenia.direto.interfaces.PhotoOpenerActivity
import com.ellenia.direto.viewmodel.ItemErrorDialogViewModel.ActionType
import com.ellenia.direto.viewmodel.PizzaOptionsViewModel
import com.ellenia.mePizzas.R

// The item options page: its rows, the amount, the total and the add-to-cart button
class ItemOptionsFragment : Fragment() {

    lateinit var viewModel: PizzaOptionsViewModel
    lateinit var adapter: OptionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.item_options_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(PizzaOptionsViewModel::class.java)
        // The view model outlives view recreation. Initialising only while it has no item keeps
        // the user's choices when the view is rebuilt.
        if (viewModel.itemWithProperties == null) viewModel.initFromArguments(requireActivity(), arguments)

        // The adapter gets the view model so option and notes rows can report taps to it.
        adapter = OptionsAdapter(viewModel)
        val recyclerView: RecyclerView = view.findViewById(R.id.optionsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        val progress: View = view.findViewById(R.id.progress)
        val content: View = view.findViewById(R.id.content)
        val title: TextView = view.findViewById(R.id.titleText)
        val amount: TextView = view.findViewById(R.id.amountText)
        val total: TextView = view.findViewById(R.id.totalText)
        view.findViewById<View>(R.id.decreaseButton).setOnClickListener { viewModel.decreaseAmount() }
        view.findViewById<View>(R.id.increaseButton).setOnClickListener { viewModel.increaseAmount() }
        view.findViewById<View>(R.id.addToCartButton).setOnClickListener { viewModel.addToCart() }

        val owner = viewLifecycleOwner
        // Each observer only mirrors one LiveData into one view; visibility toggles between
        // VISIBLE and GONE.
        viewModel.progressVisible.observe(owner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.contentVisible.observe(owner) { content.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.itemTitle.observe(owner) { title.text = it }
        viewModel.amount.observe(owner) { amount.text = it?.toString() }
        viewModel.totalPrice.observe(owner) { total.text = it?.formatDouble() }
        // A new list replaces everything, so the whole adapter is refreshed.
        viewModel.optionsData.observe(owner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // Each position in the list is redrawn on its own; an empty list changes nothing.
        viewModel.changedPositions.observe(owner) { positions -> positions.forEach { adapter.notifyItemChanged(it) } }
        // A null position means there is nothing to scroll to.
        viewModel.scrollToPosition.observe(owner) { position -> position?.let { recyclerView.scrollToPosition(it) } }
        viewModel.errorState.observe(owner) {
            // The tag check stops a second dialog from stacking when errorState re-emits, or when
            // a restored dialog already exists.
            if (it != null && childFragmentManager.findFragmentByTag(ERROR_TAG) == null) {
                ItemErrorDialogFragment().show(childFragmentManager, ERROR_TAG)
            }
        }
        viewModel.intentForResultLiveData.observe(owner) { startActivityForResult(it.intent, it.requestCode) }
        // An intent naming a component opens another screen.
        viewModel.baseIntentLiveData.observe(owner) {
            if (it.component != null) {
                startActivity(it)
            } else {
                // Added to the cart: close the screen
                requireActivity().setResult(Activity.RESULT_OK, it)
                (requireActivity() as PhotoOpenerActivity).closeActivity()
            }
        }
    }

    /**
     * Called from the error dialog's positive button; None and ItemUnavailable do nothing.
     */
    fun onErrorAction(actionType: ActionType) {
        when (actionType) {
            ActionType.SetSchedule -> viewModel.openScheduler()
            // The address result comes back with request code 451 and reaches the view model
            // through onActivityResult below.
            ActionType.SetAddress -> startActivityForResult(IntentsFactory.addressIntent(requireContext()), 451)
            ActionType.SeeBusinessHours -> viewModel.openBusinessHours(context)
            else -> Unit
        }
    }

    /**
     * Passes every result, including the address pick, to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(activity, requestCode, resultCode, data)
    }

    companion object {
        /**
         * Tag used to find an already shown error dialog.
         */
        private const val ERROR_TAG = "item_error"
    }
}
