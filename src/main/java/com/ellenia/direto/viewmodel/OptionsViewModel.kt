/*
 * Drives an item options screen: it holds one mutable ItemWithProperties, flattens it into
 * OptionsData rows and edits option quantities and the item amount in place as the user taps. Each
 * edit rebuilds only the touched property's rows and publishes the row indices to redraw, plus the
 * new total price. Adding to the cart first checks the option selections, then loads the store,
 * business hours and cart one after another to decide between an error dialog and the actual add.
 * The scheduling and address screens answer through onActivityResult with request codes 450 and
 * 451, and each answer calls addToCart again. showItem must run first, since most methods return
 * early while itemWithProperties is null.
 */
package com.ellenia.direto.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.base.IntentsFactory
import com.ellenia.direto.extensions.analytics
import com.ellenia.direto.extensions.observeOnce
import com.ellenia.direto.extensions.parseSchedule
import com.ellenia.direto.fragments.AddressParentFragment
import com.ellenia.direto.helpers.BusinessHoursHelper
import com.ellenia.direto.model.BusinessHour
import com.ellenia.direto.model.BusinessHourShift
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Option
import com.ellenia.direto.model.entity.Property
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions
import com.ellenia.direto.repositories.AddressRepository
import com.ellenia.direto.repositories.BusinessHourRepository
import com.ellenia.direto.repositories.CartRepository
import com.ellenia.direto.repositories.ItemWithPropertiesRepository
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.viewmodel.data.ItemErrorData
import com.ellenia.direto.viewmodel.data.OptionsData
import java.util.Calendar

open class OptionsViewModel : BaseViewModel() {

    private val itemWithPropertiesRepository by lazy { ItemWithPropertiesRepository() }
    val addressRepository by lazy { AddressRepository() }
    private val cartRepository by lazy { CartRepository() }
    private val storeRepository by lazy { StoreRepository() }
    private val businessHourRepository by lazy { BusinessHourRepository() }

    var forceRefresh: Boolean = false

    /**
     * The one model every method reads and mutates; option quantities and the item amount are
     * changed on these same objects, so the rows built from it and the price stay in step.
     */
    var itemWithProperties: ItemWithProperties? = null

    val progressVisible = MutableLiveData<Boolean>()
    val contentVisible = MutableLiveData<Boolean>()
    val footerVisible = MutableLiveData<Boolean>()

    val itemTitle = MutableLiveData<String>()
    val optionsData = MutableLiveData<List<OptionsData>>()
    /**
     * Indices into the current optionsData list that the screen should redraw; an empty list after
     * showItem means the whole list is new.
     */
    val changedPositions = MutableLiveData<List<Int>>()
    val scrollToPosition = MutableLiveData<Int?>()
    val totalPrice = MutableLiveData<Double>()
    val amount = MutableLiveData<Int?>()

    val sortBy = MutableLiveData<String>()
    val errorState = MutableLiveData<ItemErrorData.ViewModel?>()

    /**
     * Both handled results store the chosen value through a repository and then call addToCart
     * again, so validation reruns with the new schedule or address.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)

        when (requestCode) {
            // Result of the scheduling screen
            450 -> {
                val scheduling = data?.getStringExtra("resultSchedule")

                if (!scheduling.isNullOrEmpty()) {
                    // If the schedule string cannot be parsed, the whole method returns and
                    // nothing is stored or retried.
                    val calendar = Calendar.getInstance().parseSchedule(scheduling) ?: return

                    cartRepository.onGotScheduling(AppSettings.get().store, calendar.timeInMillis) { addToCart() }
                }
            }

            // Result of the address screen
            451 -> {
                val address = data?.getParcelableExtra<Address>(AddressParentFragment.addressKey())

                if (address != null) {
                    addressRepository.onGotAddress(address, AppSettings.get().store) { addToCart() }
                }
            }
        }
    }

    /**
     * Loads the cart first so the scheduler receives the currently scheduled timestamp; request
     * code 450 is the one onActivityResult handles for its answer.
     */
    fun openScheduler() {
        trackEvent("set_schedule_modal")

        onLoadCartWithItems { cart ->
            val intent = IntentsFactory.scheduleIntent(getContext(), AppSettings.get().scheduleSettings, cart.cart?.scheduledTimestamp)

            intentForResultLiveData.postValue(
                BaseViewModel.IntentForResult(
                    intent = intent,
                    requestCode = 450
                )
            )
        }
    }

    /**
     * The event is tracked before the null check, so it is recorded even when no screen can be
     * opened.
     */
    fun openBusinessHours(context: Context?) {
        trackEvent("view_open_hours")

        if (context == null) return

        onLoadBusinessHours { businessHours ->
            baseIntentLiveData.value = IntentsFactory.businessHoursIntent(context, businessHours)
        }
    }

    /**
     * Only publishes the chosen sort; reordering is left to whoever observes sortBy or calls
     * sortByPrice and sortByDefault.
     */
    fun sortByOrder(sort: String) {
        trackEvent("sort")

        sortBy.value = sort
    }

    /**
     * Replaces the matching property's options with a copy sorted by ascending price, rebuilds the
     * full row list and reports every option row of that property as changed. For prices 5, 2, 3
     * the rows come out as 2, 3, 5; sortedBy is stable, so equal prices keep their current order.
     */
    fun sortByPrice(propertyName: String) {
        val item = itemWithProperties ?: return

        val propertyWithOptions = item.properties?.find { it.property?.name == propertyName }
        propertyWithOptions?.options =
            propertyWithOptions?.options?.sortedBy { it.price }

        val optionsData = buildOptionsData(item)

        this.optionsData.value = optionsData
        this.changedPositions.value = optionsData.mapIndexedNotNull { index, data ->
            if (data !is OptionsData.Option || data.propertyName != propertyName) return@mapIndexedNotNull null

            index
        }
    }

    /**
     * Same flow as sortByPrice but restores the order given by each option's position field.
     */
    fun sortByDefault(propertyName: String) {
        val item = itemWithProperties ?: return

        val propertyWithOptions = item.properties?.find { it.property?.name == propertyName }
        propertyWithOptions?.options =
            propertyWithOptions?.options?.sortedBy { it.position }

        val optionsData = buildOptionsData(item)

        this.optionsData.value = optionsData
        this.changedPositions.value = optionsData.mapIndexedNotNull { index, data ->
            if (data !is OptionsData.Option || data.propertyName != propertyName) return@mapIndexedNotNull null

            index
        }
    }

    /**
     * Returns the option's new quantity after a tap, or null when the item, property or option is
     * not found or the tap is refused. The property's type comes from fullItem(), while the
     * quantities are edited on the matching PropertyWithOptions in item.properties.
     */
    fun addOption(propertyName: String, optionName: String): Int? {
        val item = itemWithProperties ?: return null
        val property = item.fullItem()?.properties?.find { it.name == propertyName } ?: return null
        val option = property.options?.find { it.name == optionName } ?: return null

        trackEvent("add_option")

        // Initializes the repository
        itemWithPropertiesRepository

        val isAbleToAdd = when {
            // Single choice: every quantity is reset to 0 and the tapped option is set to 1 unless
            // it was already selected, so tapping the selected option clears the property and
            // still counts as accepted. With A=1 and B=0, tapping B gives A=0, B=1; tapping B
            // again gives 0 and 0.
            property.isRadio() -> {
                val propertyWithOptions = item.properties?.find { it.property?.name == property.name }

                if (propertyWithOptions == null) {
                    false
                } else {
                    val isActive = (propertyWithOptions.options?.find { it.name == option.name }?.quantity ?: 0) != 0
                    // Clear all options
                    propertyWithOptions.options = propertyWithOptions.options?.onEach { it.quantity = 0 }
                    propertyWithOptions
                        .options
                        ?.firstOrNull { it.name == option.name }
                        ?.let {
                            // Select unless it was already selected
                            if (!isActive) {
                                it.quantity = 1
                            }
                            true
                        }
                        ?: false
                }
            }

            // Toggle with a cap: selecting is refused when the property's selected total already
            // equals maxOptions(), while deselecting is always allowed.
            property.isCheckbox() -> {
                val propertyWithOptions = item
                    .properties
                    ?.find {
                        it.property?.name == property.name
                    }
                val option = propertyWithOptions?.options?.find { it.name == option.name }

                if (propertyWithOptions == null || option == null) {
                    false
                } else {
                    val isActive = (propertyWithOptions.options?.find { it.name == option.name }?.quantity ?: 0) != 0

                    if (!isActive) {
                        val total = propertyWithOptions.options?.sumBy { it.quantity ?: 0 }

                        // With a maximum of 2 and two options already selected, total 2 equals
                        // maxTotal and a third selection is refused.
                        val maxTotal = propertyWithOptions.property?.maxOptions() ?: 0

                        if (total != null && total == maxTotal) {
                            // Maximum of selected options reached
                            false
                        } else {
                            // The option is not active here, so its quantity is 0 or null and the
                            // toggle sets it to 1.
                            option.quantity = if ((option.quantity ?: 0) > 0) 0 else 1
                            true
                        }
                    } else {
                        // The option is active here, so the toggle sets it back to 0 even when the
                        // cap is reached.
                        option.quantity = if ((option.quantity ?: 0) > 0) 0 else 1
                        true
                    }
                }
            }

            // Counter: each tap adds one while the property's total is below maxOptions() and the
            // option has not reached its own limit. With maxOptions 3 and limit 2, an option at 2
            // is refused, and any tap is refused once the total is 3. An option whose quantity is
            // null skips the limit check and becomes 1.
            property.isMultiple() -> {
                val propertyWithOptions = item
                    .properties
                    ?.find {
                        it.property?.name == property.name
                    }
                val option = propertyWithOptions?.options?.find { it.name == option.name }

                if (propertyWithOptions != null && option != null) {
                    val total = propertyWithOptions.options?.sumBy { it.quantity ?: 0 }

                    val maxTotal = propertyWithOptions.property?.maxOptions() ?: 0

                    if (total == null || maxTotal != total) {
                        val limit = option.limit ?: 0

                        if (option.quantity != null && limit == option.quantity) {
                            false
                        } else {
                            option.quantity = (option.quantity ?: 0) + 1

                            true
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            else -> false
        }

        // On a refused tap, the property's header row is expanded, the same list is assigned again
        // so observers are notified, and the header is marked changed and scrolled to.
        if (!isAbleToAdd) {
            val optionsData = optionsData.value
            val propertyData = optionsData
                ?.find {
                    it is OptionsData.Property && it.property.name == property.name
                } as? OptionsData.Property

            propertyData?.expanded = true

            this.optionsData.value = optionsData
            val originalIndex = optionsData?.indexOfFirst { it is OptionsData.Property && it.property.name == property.name } ?: -1
            val changedList = if (optionsData != null) {
                listOf(originalIndex)
            } else listOf()

            this.changedPositions.value = changedList
            this.scrollToPosition.value = changedList.lastOrNull()

            return null
        }

        // On an accepted tap, only the touched property's rows are rebuilt;
        // computeChangedPositions also replaces optionsData.
        changedPositions.value = computeChangedPositions(item, property, option)

        this.totalPrice.value = item.fullItem()?.finalPrice()

        // Reads the quantity back from the edited model, giving 0 when the option is no longer
        // found.
        return item
            .properties
            ?.find { it.property?.name == propertyName }
            ?.options
            ?.find { it.name == optionName }
            ?.quantity
            ?: 0
    }

    /**
     * The decrement itself is done by consumeOptionQuantity; when it reports false, nothing is
     * refreshed and null is returned.
     */
    fun removeOption(propertyName: String, optionName: String): Int? {
        val item = itemWithProperties ?: return null
        val property = item.fullItem()?.properties?.find { it.name == propertyName } ?: return null
        val option = property.options?.find { it.name == optionName } ?: return null

        trackEvent("remove_option")

        if (!ItemWithPropertiesRepository.consumeOptionQuantity(item, property, option)) {
            return null
        }

        changedPositions.value = computeChangedPositions(item, property, option)

        totalPrice.value = item.fullItem()?.finalPrice()

        return item
            .properties
            ?.find { it.property?.name == propertyName }
            ?.options
            ?.find { it.name == optionName }
            ?.quantity
            ?: 0
    }

    /**
     * Selection errors stop the flow and highlight the offending properties. Otherwise the store,
     * hours and cart are loaded, and the item is added only when buildErrorData finds nothing to
     * report. After adding, an empty Intent with the no-animation flag is posted on
     * baseIntentLiveData.
     */
    fun addToCart() {
        val errors = ItemWithPropertiesRepository.validateItemWithProperties(itemWithProperties)

        if (!errors.isNullOrEmpty()) {
            applyPropertyErrors(errors)

            return
        }
        else
            onValidateAddToCart {
                itemWithPropertiesRepository.addToCart(itemWithProperties)

                trackEvent("add_to_cart")

                baseIntentLiveData.value = Intent().apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }
            }
    }

    fun addNote() {
        trackEvent("add_note")
    }

    /**
     * A null amount stays null because plus is only called on a non-null value; publishing amount
     * makes the observer from observeAmount recompute the total.
     */
    fun increaseAmount() {
        itemWithProperties?.item?.apply {
            this.amount = this.amount?.plus(1)
        }

        amount.value = itemWithProperties?.item?.amount

        trackEvent("change_amount")
    }

    /**
     * Reads the published amount, treating null as 1, so the amount never goes below 1 and nothing
     * happens when it is unknown.
     */
    fun decreaseAmount() {
        if ((amount.value ?: 1) > 1) {
            itemWithProperties?.item?.apply {
                this.amount = this.amount?.minus(1)
            }

            amount.value = itemWithProperties?.item?.amount

            trackEvent("change_amount")
        }
    }

    /**
     * Sets the model before building rows or tracking, because trackEvent and buildOptionsData
     * read it; the empty changedPositions tells the screen to draw the whole new list.
     */
    protected fun showItem(item: ItemWithProperties) {
        this.itemWithProperties = item

        trackEvent("view")

        this.progressVisible.value = false
        this.contentVisible.value = true

        this.itemTitle.value = item.item?.title
        this.optionsData.value = buildOptionsData(item)
        this.changedPositions.value = listOf()
        this.totalPrice.value = item.fullItem()?.finalPrice()
        this.amount.value = item.item?.amount
    }

    /**
     * Uses observeForever, so no lifecycle owner is involved and each call adds another observer;
     * the total is recomputed from fullItem() on every amount change, including the one made by
     * showItem.
     */
    protected fun observeAmount() {
        amount.observeForever {
            totalPrice.value = itemWithProperties?.fullItem()?.finalPrice()
        }
    }

    /**
     * Shows the content with the footer hidden.
     */
    protected fun showContent() {
        this.progressVisible.value = false
        this.contentVisible.value = true
        this.footerVisible.value = false
    }

    /**
     * Shows only the progress indicator.
     */
    protected fun showProgress() {
        this.progressVisible.value = true
        this.contentVisible.value = false
        this.footerVisible.value = false
    }

    /**
     * Every event carries the item's id, category and price from fullItem(); these values are null
     * before showItem.
     */
    protected fun trackEvent(event: String) {
        analytics().track(
            "item",
            event,
            mapOf(
                "item_id" to itemWithProperties?.fullItem()?.id,
                "item_category" to itemWithProperties?.fullItem()?.categoryId,
                "item_price" to itemWithProperties?.fullItem()?.price
            )
        )
    }

    /**
     * Cuts the property's rows out of the flat list, inserts freshly built ones at the same start
     * so the header count and option states match the new quantities, and publishes the result.
     * For a single-choice property, every row in the old range except the tapped option's index is
     * returned, since any sibling may have been cleared; otherwise only the header row is
     * returned. With rows [Header, PropA, Opt1, Divider, Opt2, PropB], PropA spans (1, 5), and
     * tapping Opt2 at index 4 returns [1, 2, 3].
     */
    private fun computeChangedPositions(item: ItemWithProperties, property: Property, option: Option): List<Int> {
        // Refresh UI
        val optionsData = optionsData.value ?: buildOptionsData(item)

        val propertyWithOptions = item
            .properties
            ?.find { it.property?.name == property.name }

        return if (propertyWithOptions != null) {
            val propertyRange = findPropertyRange(optionsData, propertyWithOptions)

            // The tapped option's index is taken from the old list before the rows are replaced,
            // by the first row whose option name matches.
            val optionPosition = optionsData.indexOfFirst { it is OptionsData.Option && it.option.name == option.name }

            val updatedOptionsData = optionsData
                .filterIndexed { index, _ -> index < propertyRange.first || index >= propertyRange.second }
                .toMutableList()
                .apply {
                    addAll(propertyRange.first, buildPropertyData(propertyWithOptions))
                }

            this.optionsData.value = updatedOptionsData

            if (property.isRadio()) {
                (propertyRange.first until propertyRange.second).filter { it != optionPosition }
            } else {
                listOf(propertyRange.first)
            }
        } else {
            listOf()
        }
    }

    /**
     * The Properties error is expected as a list of property names. When it is missing and an
     * Items error is present, the names of the item's category properties are used instead.
     * Matching header rows are expanded and marked changed, and the screen scrolls to the last
     * one; the event is tracked only when at least one header matched.
     */
    private fun applyPropertyErrors(errors: Map<ItemWithPropertiesRepository.ErrorType, Any>) {
        val flavours = itemWithProperties?.categories?.mapNotNull { it.property?.name }
            ?.takeIf { errors.containsKey(ItemWithPropertiesRepository.ErrorType.Items) }
        (errors[ItemWithPropertiesRepository.ErrorType.Properties] as? List<String> ?: flavours)?.let {
            notMatchingProperties ->
            val properties = optionsData.value?.mapIndexedNotNull { position, optionData ->
                if (optionData is OptionsData.Property && notMatchingProperties.contains(optionData.property.name)) position else null
            } ?: listOf()

            optionsData.value?.forEach {
                if (it is OptionsData.Property && notMatchingProperties.contains(it.property.name)) {
                    it.expanded = true
                }
            }

            // To refresh
            optionsData.value = optionsData.value

            if (properties.isNotEmpty()) {
                trackEvent("options_not_selected")

                changedPositions.value = properties

                scrollToPosition.value = properties.last()
            }
        }
    }

    /**
     * Returns the start index of the property's header row and an exclusive end index: the next
     * header, or the divider just before the notes for the last property. For rows [Header 0,
     * PropA 1, Opt 2, PropB 3, Opt 4, Divider 5, Notes 6], PropA gives (1, 3) and PropB gives (3,
     * 5).
     */
    private fun findPropertyRange(optionsData: List<OptionsData>, propertyWithOptions: PropertyWithOptions): Pair<Int, Int> {
        var start = -1
        var end = -1

        for ((index, currentData) in optionsData.withIndex()) {
            if (currentData is OptionsData.Property && currentData.property.name == propertyWithOptions.property?.name) {
                start = index

                continue
            }

            if (currentData is OptionsData.Property && start >= 0) {
                end = index
                break
            }

            // Leave out the divider placed before the notes
            if (currentData is OptionsData.Notes && start >= 0) {
                end = index - 1
                break
            }
        }

        if (end == -1) {
            // buildOptionsData always ends with a Divider and then Notes, so size - 2 is that
            // trailing divider's index.
            end = optionsData.size - 2
        }

        return Pair(start, end)
    }

    /**
     * An error view model is posted for the dialog; only when there is none does onItemValid run.
     */
    private fun onValidateAddToCart(onItemValid: () -> Unit) {
        onLoadModels { store, businessHours, cartWithItems ->
            buildErrorData(store, businessHours, cartWithItems)?.let {
                errorState.postValue(it)
            } ?: run {
                onItemValid()
            }
        }
    }

    /**
     * Returns null when the item can be added. Item status is checked first: HIDDEN or
     * SHORT_SUPPLY, or UNAVAILABLE without availability at the scheduled date, gives
     * ItemUnavailable. After that, the store's delivery, pickup and scheduling flags and the
     * cart's schedule and address choose the dialog.
     */
    private fun buildErrorData(store: Store?, businessHours: List<BusinessHour>, cartWithItems: CartWithItems): ItemErrorData.ViewModel? {
        // The store counts as open only when some business-hour entry is open now and one of that
        // entry's shifts is also open now.
        val isOpenNow = businessHours.any { it.isOpenNow() && it.shifts.orEmpty().any(BusinessHourShift::isOpenNow)}
        // Formatted as "street, number - neighborhood", and empty when the store or its address is
        // missing.
        val address = store?.address?.let { "${it.street}, ${it.number} - ${it.neighborhood}" } ?: ""
        val isDelivery = store?.isDelivery() == true
        val isPickup = store?.isPickup() == true
        val isScheduledOnly = store?.isScheduled() == true
        val isScheduledActive = store?.isClosed() == true
        val hasPayment = store?.hasPayment() == true
        val hasAddress = cartWithItems.cart?.address != null
        val hasSchedulingDate = cartWithItems.cart?.hasScheduledTime() == true
        val scheduledDateTime = cartWithItems.cart?.getScheduledDate()

        val status = itemWithProperties?.fullItem()?.status

        if (status == "HIDDEN" || status == "SHORT_SUPPLY") {
            return ItemErrorData.ViewModel(
                isOpenNow = isOpenNow,
                actionType = ItemErrorDialogViewModel.ActionType.ItemUnavailable,
                isScheduledActive = false
            )
        }

        // An unavailable item can still be added when it is available at the scheduled date
        if (status == "UNAVAILABLE" && itemWithProperties?.fullItem()?.isAvailableAt(scheduledDateTime) != true) {
            return ItemErrorData.ViewModel(
                isOpenNow = isOpenNow,
                actionType = ItemErrorDialogViewModel.ActionType.ItemUnavailable,
                isScheduledActive = isScheduledActive,
                storeDescription = itemWithProperties?.fullItem()?.description
            )
        }

        return when {
            // Delivery store with pickup, open now and not scheduling-only: the schedule condition
            // is false, so without a cart address this gives SetAddress, and with one it returns
            // null and the item is added.
            isDelivery ->
                when {
                    (isPickup || isScheduledActive) && (!isScheduledOnly || isScheduledActive) ->
                        when {
                            ((isOpenNow && (isScheduledOnly || !isPickup)) || (!isOpenNow && isScheduledActive)) &&
                                    !hasSchedulingDate ->
                                ItemErrorData.ViewModel(
                                    isOpenNow = isOpenNow,
                                    actionType = ItemErrorDialogViewModel.ActionType.SetSchedule
                                )

                            // Building the SetAddress dialog also records an address view event
                            // coming from the item screen.
                            !hasAddress ->
                                ItemErrorData.ViewModel(
                                    isOpenNow = isOpenNow,
                                    storeAddress = address,
                                    actionType = ItemErrorDialogViewModel.ActionType.SetAddress,
                                    hasPayment = hasPayment
                                ).apply {
                                    analytics().track(
                                        "address",
                                        "view",
                                        mapOf("from" to "item")
                                    )
                                }

                            else -> null
                        }

                    else -> {
                        ItemErrorData.ViewModel(
                            isOpenNow = isOpenNow,
                            actionType = ItemErrorDialogViewModel.ActionType.None
                        )
                    }
                }

            (hasSchedulingDate && isScheduledActive) || isScheduledOnly || isOpenNow ->
                ItemErrorData.ViewModel(
                    isOpenNow = isOpenNow,
                    actionType = ItemErrorDialogViewModel.ActionType.None
                )

            else ->
                ItemErrorData.ViewModel(
                    isOpenNow = isOpenNow,
                    actionType = ItemErrorDialogViewModel.ActionType.SeeBusinessHours,
                    scheduledTime = BusinessHoursHelper.formatHours(businessHours)
                )
        }
    }

    /**
     * The callback gets whatever observeCart delivers for the current cart.
     */
    fun onLoadCartWithItems(onCartLoaded: (CartWithItems) -> Unit) {
        cartRepository.observeCart(onCartLoaded)
    }

    /**
     * Takes only the first emission; any result other than Success gives an empty list of hours.
     */
    private fun onLoadBusinessHours(onBusinessHoursLoaded: (List<BusinessHour>) -> Unit) {
        businessHourRepository.observeBusinessHours().observeOnce { onBusinessHoursLoaded((it as? BusinessHourRepository.Result.Success)?.data ?: emptyList()) }
    }

    /**
     * Loads the store, then business hours, then the cart, each inside the previous callback, so
     * onModelsLoaded runs only after all three are available.
     */
    private fun onLoadModels(onModelsLoaded: (Store?, List<BusinessHour>, CartWithItems) -> Unit) {
        storeRepository.observeCurrentStore().observeOnce { store ->
            onLoadBusinessHours { businessHours ->
                onLoadCartWithItems { cartWithItems ->
                    onModelsLoaded(store, businessHours, cartWithItems)
                }
            }
        }
    }

    /**
     * Row layout: one Header, then each property's rows, then a Divider and Notes at the end.
     * Properties whose property is null or whose options are null or empty are left out.
     * findPropertyRange relies on this layout.
     */
    fun buildOptionsData(itemWithProperties: ItemWithProperties): MutableList<OptionsData> {
        val data = mutableListOf<OptionsData>(OptionsData.Header(itemWithProperties))

        (itemWithProperties.properties ?: listOf())
            .filter { it.property != null }
            .filter { !it.options.isNullOrEmpty() }
            .forEach {
                data.addAll(buildPropertyData(it))
            }

        data.add(
            OptionsData.Divider
        )

        data.add(
            OptionsData.Notes(itemWithProperties.item?.notes)
        )

        return data
    }

    /**
     * Builds one header row followed by the property's options that are not Hidden, with a Divider
     * between options but none after the last. Three visible options give header, option, divider,
     * option, divider, option: six rows.
     */
    private fun buildPropertyData(property: PropertyWithOptions): List<OptionsData> {
        val data = mutableListOf<OptionsData>()

        // A missing property yields no rows at all.
        val propertyItem = property.property ?: return data

        data.add(
            OptionsData.Property(
                property = propertyItem,
                quantity = property.options?.sumBy { it.quantity ?: 0 } ?: 0,
                isMultiple = (property.options?.count() ?: 1) > 1
            )
        )

        // Any property that is not checkbox or multiple is drawn as radio.
        val propertyType = when {
            propertyItem.isRadio() -> OptionsData.PropertiesType.Radio
            propertyItem.isCheckbox() -> OptionsData.PropertiesType.Checkbox
            propertyItem.isMultiple() -> OptionsData.PropertiesType.Multiple
            else -> OptionsData.PropertiesType.Radio
        }

        property.options?.filter { it.status() != Option.Status.Hidden }?.let { options ->
            options.forEachIndexed { index, option ->
                data.add(OptionsData.Option(option, propertyItem.name, propertyType))

                if (index < options.size - 1) {
                    data.add(OptionsData.Divider)
                }
            }
        }

        return data
    }

    companion object
}
