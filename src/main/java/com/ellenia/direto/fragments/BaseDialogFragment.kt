package com.ellenia.direto.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ellenia.direto.databinding.ViewDataBinding
import com.ellenia.direto.viewmodel.BaseViewModel

/**
 * Base class for dialog fragments backed by a view model and a binding. onCreateView gets the view
 * model, inflates the layout, then calls bindViewModel, so subclasses can use both at that point.
 * onViewCreated starts any intent the view model posts while the view lives. Unlike BaseFragment,
 * it does not pass arguments to the view model or forward activity results.
 */
abstract class BaseDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : DialogFragment() {

    abstract val viewModelClass: Class<VM>
    abstract val layoutId: Int

    lateinit var viewModel: VM
    lateinit var binding: B

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(viewModelClass)
        binding = ViewDataBinding.inflate(inflater, layoutId, container, false)
        bindViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle owner, so observation stops when the view is destroyed;
        // null intents are ignored.
        viewModel.baseIntentLiveData.observe(viewLifecycleOwner, Observer { intent: Intent? ->
            intent?.let { startActivity(it) }
        })
    }
}
