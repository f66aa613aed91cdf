/*
 * Builds the slot list from the arguments: a "days,minutes" setting gives the range and the step.
 * Slots are labelled in the device locale. A tap formats the slot with SCHEDULE_FORMAT, sets it as
 * the activity result and finishes the activity.
 */
package com.ellenia.direto.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ellenia.direto.extensions.SCHEDULE_FORMAT
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Lists the slots that can be scheduled and returns the chosen one as "resultSchedule"
class ScheduleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requires exactly two integers with a positive step, e.g. "3, 15" gives 3 days of
        // 15-minute slots; anything else falls back to 2 days and 30 minutes.
        val (days, minutes) = arguments?.getString(SCHEDULE_SETTINGS).orEmpty().split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .takeIf { it.size == 2 && it[1] > 0 } ?: listOf(2, 30)

        val start = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Rounds up to the next step boundary within the hour: at 14:07 with step 30 it adds
            // 23 to reach 14:30, and at 14:30 it adds 30, so the first slot is always after now.
            add(Calendar.MINUTE, minutes - get(Calendar.MINUTE) % minutes)
        }.timeInMillis
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis
        // Slots run from start, one step apart, up to end inclusive; zero or negative days leave
        // the list empty.
        val slots = generateSequence(start) { it + minutes * 60_000L }.takeWhile { it <= end }.toList()

        val label = SimpleDateFormat("EEE dd/MM HH:mm", Locale.getDefault())
        val listView = ListView(inflater.context)
        listView.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_single_choice, slots.map { label.format(it) })
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        // The stored timestamp must equal a generated slot exactly to be pre-checked; otherwise
        // indexOf gives -1.
        listView.setItemChecked(slots.indexOf(arguments?.getLong(SCHEDULED_TIMESTAMP)), true)
        listView.setOnItemClickListener { _, _, position, _ ->
            val schedule = SimpleDateFormat(SCHEDULE_FORMAT, Locale.US).format(slots[position])
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("resultSchedule", schedule))
            requireActivity().finish()
        }
        return listView
    }

    companion object {
        const val SCHEDULE_SETTINGS = "schedule_settings"
        const val SCHEDULED_TIMESTAMP = "scheduled_timestamp"
    }
}
