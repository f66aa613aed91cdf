/*
 * Builds its only view in code: a TextView whose text BusinessHoursHelper formats from the list
 * under BUSINESS_HOURS. Missing arguments give an empty list.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellenia.direto.helpers.BusinessHoursHelper
import com.ellenia.direto.model.BusinessHour

// The store's opening hours, one weekday a line
class BusinessHoursFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = android.R.id.text1
            text = BusinessHoursHelper.formatHours(arguments?.getParcelableArrayList<BusinessHour>(BUSINESS_HOURS).orEmpty())
        }

    companion object {
        /**
         * Must match the key IntentsFactory.businessHoursIntent writes.
         */
        const val BUSINESS_HOURS = "business_hours"
    }
}
