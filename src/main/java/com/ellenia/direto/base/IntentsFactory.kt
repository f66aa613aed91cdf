package com.ellenia.direto.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ellenia.direto.fragments.AddressParentFragment
import com.ellenia.direto.fragments.BusinessHoursFragment
import com.ellenia.direto.fragments.ItemOptionsFragment
import com.ellenia.direto.fragments.ScheduleFragment
import com.ellenia.direto.model.BusinessHour
import com.ellenia.direto.model.entity.Pizza
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties

/**
 * Builds the intents that open screens hosted as fragments. Each one names a host activity and
 * puts the fragment's class name under DeliveryActivity.EXTRA_FRAGMENT, then adds that screen's
 * own extras. DeliveryActivity instantiates the named fragment and passes every extra on as its
 * arguments. The extra keys used here therefore must match what each fragment reads.
 */
object IntentsFactory {

    /**
     * A null timestamp is stored as 0L, so the extra is always present as a long.
     */
    fun scheduleIntent(context: Context, scheduleSettings: String?, scheduledTimestamp: Long?): Intent =
        fragmentIntent(context, DeliveryActivity::class.java, ScheduleFragment::class.java)
            .putExtra(ScheduleFragment.SCHEDULE_SETTINGS, scheduleSettings)
            .putExtra(ScheduleFragment.SCHEDULED_TIMESTAMP, scheduledTimestamp ?: 0L)

    /**
     * Copies the list into an ArrayList, because putParcelableArrayListExtra needs one;
     * BusinessHoursFragment reads it back under the same key.
     */
    fun businessHoursIntent(context: Context, businessHours: List<BusinessHour>): Intent =
        fragmentIntent(context, DeliveryActivity::class.java, BusinessHoursFragment::class.java)
            .putParcelableArrayListExtra(BusinessHoursFragment.BUSINESS_HOURS, ArrayList(businessHours))

    /**
     * Opens address selection in "checkout" mode under the key AddressParentFragment defines.
     */
    fun addressIntent(context: Context): Intent =
        fragmentIntent(context, DeliveryActivity::class.java, AddressParentFragment::class.java)
            .putExtra(AddressParentFragment.addressModeKey(), "checkout")

    /**
     * Either argument may be null; each is stored under its "param_" key.
     */
    fun itemOptionsIntent(context: Context, pizza: Pizza?, editItem: ItemWithProperties?): Intent =
        fragmentIntent(context, ItemOptionsActivity::class.java, ItemOptionsFragment::class.java)
            .putExtra("param_pizza", pizza)
            .putExtra("param_edit_item", editItem)

    /**
     * fragment.name is the fully qualified class name, which the fragment factory needs to
     * instantiate it.
     */
    private fun fragmentIntent(context: Context, activity: Class<*>, fragment: Class<out Fragment>): Intent =
        Intent(context, activity).putExtra(DeliveryActivity.EXTRA_FRAGMENT, fragment.name)
}
