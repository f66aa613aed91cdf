/*
 * Base class for fragments backed by a view model and a binding. onCreateView gets the view model,
 * initialises it from the activity and arguments, inflates the layout, then calls
 * observeViewModel, so subclasses see everything ready. While the view lives, intents the view
 * model posts are started, plainly or for a result. Results then come back to the view model
 * through onActivityResult.
 */
package com.ellenia.direto.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ellenia.direto.databinding.ViewDataBinding
import com.ellenia.direto.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    abstract val viewModelClass: Class<VM>
    abstract val layoutId: Int

    lateinit var viewModel: VM
    lateinit var binding: B

    abstract fun observeViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(viewModelClass)
        // Runs each time the view is created, including after the view model has survived a
        // recreation.
        viewModel.initFromArguments(requireActivity(), arguments)
        binding = ViewDataBinding.inflate(inflater, layoutId, container, false)
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.baseIntentLiveData.observe(viewLifecycleOwner, Observer { intent: Intent? ->
            intent?.let { startActivity(it) }
        })
        // Starts the posted intent with its request code; the answer arrives in onActivityResult
        // below.
        viewModel.intentForResultLiveData.observe(viewLifecycleOwner, Observer { result: BaseViewModel.IntentForResult? ->
            result?.let { startActivityForResult(it.intent, it.requestCode) }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // activity may be null here if the fragment is detached.
        viewModel.onActivityResult(activity, requestCode, resultCode, data)
    }
}
