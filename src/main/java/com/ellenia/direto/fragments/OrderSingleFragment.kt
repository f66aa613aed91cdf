/*
 * Shows one order as a list of rows. The view model is scoped to this fragment and initialised
 * from the fragment arguments. Its rows LiveData drives OrderSingleAdapter, and each emission
 * replaces the adapter's items and redraws the whole list.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.OrderSingleAdapter
import com.ellenia.direto.viewmodel.OrderSingleViewModel
import com.ellenia.mePizzas.R

class OrderSingleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.order_single_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(OrderSingleViewModel::class.java)
        // Runs on every view creation, including when the view is rebuilt while the view model
        // survives.
        viewModel.initFromArguments(requireActivity(), arguments)
        val adapter = OrderSingleAdapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.orderRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a
        // discarded RecyclerView is not touched.
        viewModel.rows.observe(viewLifecycleOwner, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
    }
}
