/*
 * Loads one order by id and shows it as three row view models: order id, payment method and
 * promotions. When the order comes with loyalty info, that info and its program and steps are
 * saved to the local database off the main thread. The saved record is then observed, and each
 * emission fills the promotions row with loyalty progress. The promotions row and the observed
 * LiveData are kept as fields so the observer can update the row and be removed when the view
 * model is cleared.
 */
package com.ellenia.direto.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.extensions.runAsync
import com.ellenia.direto.holders.viewmodel.OrderIdViewModel
import com.ellenia.direto.holders.viewmodel.OrderPaymentMethodViewModel
import com.ellenia.direto.holders.viewmodel.OrderPromotionsViewModel
import com.ellenia.direto.model.entity.LoyaltyProgramInfo
import com.ellenia.direto.model.entity.wrapper.LoyaltyProgramInfoWithSteps
import com.ellenia.direto.viewmodel.data.OrderData
import timber.log.Timber

class OrderSingleViewModel : BaseViewModel() {

    val rows = MutableLiveData<List<BaseViewModel>>()

    private var promotionsViewModel: OrderPromotionsViewModel? = null
    private var loyaltyLiveData: LiveData<LoyaltyProgramInfoWithSteps>? = null
    /**
     * A single observer instance is kept so it can be removed from whichever LiveData it was added
     * to. It is added with observeForever, which has no lifecycle to remove it automatically.
     */
    private val loyaltyObserver = Observer<LoyaltyProgramInfoWithSteps?> { showLoyalty(it) }
    private val database get() = DeliveryApplication.getInstance().database

    override fun initFromArguments(activity: Activity, bundle: Bundle?) {
        // Loads only while rows is still empty, and only when arguments were passed. A bundle
        // without ORDER_ID yields 0 from getLong.
        if (rows.value != null || bundle == null) return
        loadOrder(bundle.getLong(ORDER_ID))
    }

    private fun loadOrder(orderId: Long) {
        DeliveryApplication.getInstance().webservices
            .order(orderId)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ response ->
                val order = response.data?.order ?: return@subscribe
                val loyaltyProgramInfo = response.data?.loyaltyProgramInfo
                // The promotions row starts without loyalty data, flagged true when the order has
                // loyalty info. showLoyalty later passes the info itself with false.
                val promotions = OrderPromotionsViewModel(OrderData.OrderPromotions(null, loyaltyProgramInfo != null))
                promotionsViewModel = promotions
                // takeOut is true when the order has no delivery address.
                rows.value = listOf(
                    OrderIdViewModel(OrderData.OrderId(order.orderId)),
                    OrderPaymentMethodViewModel(
                        OrderData.OrderPaymentMethod(
                            online = order.isOnlinePayment == true,
                            takeOut = order.address == null,
                            method = order.payment,
                            image = null,
                            lastNum = order.cardLastNumbers
                        )
                    ),
                    promotions
                )
                // Saving starts after rows is set, so the promotions row exists before any loyalty
                // emission updates it.
                loyaltyProgramInfo?.let { saveLoyalty(it) }
            }, { error -> Timber.e(error) })
    }

    // Keeps the order's loyalty info, its program and steps, replacing what was kept before.
    private fun saveLoyalty(loyaltyProgramInfo: LoyaltyProgramInfo) {
        // Without an id there is no key to save or observe the record by, so nothing happens.
        val id = loyaltyProgramInfo.id ?: return
        runAsync({
            // Old and new records are swapped in one transaction. Deletion runs from the steps up
            // to the program and then the info, the reverse of the insert order below.
            database.runInTransaction {
                val previous = database.loyaltyProgramInfoDao().getWithSteps(id)
                previous?.program?.steps?.let { database.loyaltyStepsDao().deleteAll(it) }
                previous?.program?.program?.let { database.loyaltyProgramDao().delete(it) }
                previous?.programInfo?.let { database.loyaltyProgramInfoDao().delete(it) }
                database.loyaltyProgramInfoDao().insert(loyaltyProgramInfo)
                loyaltyProgramInfo.program?.let { program ->
                    program.loyaltyProgramInfoId = id
                    // uid is cleared so the insert assigns a new key. The returned programId then
                    // links each step to this program.
                    program.uid = null
                    val programId = database.loyaltyProgramDao().insert(program)
                    program.availableSteps?.let { steps ->
                        steps.forEach { it.loyaltyProgramId = programId }
                        database.loyaltyStepsDao().insertAll(steps)
                    }
                }
            }
            // The block returns the id, which the next lambda receives and starts observing.
            id
        }) { observeLoyalty(it) }
    }

    private fun observeLoyalty(id: Long) {
        // The observer is detached from any earlier record first, so it never listens to two
        // sources.
        loyaltyLiveData?.removeObserver(loyaltyObserver)
        loyaltyLiveData = database.loyaltyProgramInfoDao().observeWithSteps(id).also {
            it.observeForever(loyaltyObserver)
        }
    }

    private fun showLoyalty(withSteps: LoyaltyProgramInfoWithSteps?) {
        val loyaltyProgramInfo = withSteps?.programInfo ?: return
        val program = withSteps.program?.program
        // The database keeps the program and its steps apart; here the steps go back onto the
        // program, and the program onto the info, before display.
        program?.steps = withSteps.program?.steps
        loyaltyProgramInfo.program = program
        // The progress range runs from 0 to the info's total, with approved as the current value.
        loyaltyProgramInfo.minValue = 0.0
        loyaltyProgramInfo.maxValue = loyaltyProgramInfo.total
        loyaltyProgramInfo.currentValue = loyaltyProgramInfo.approved
        promotionsViewModel?.updatePromotions(OrderData.OrderPromotions(loyaltyProgramInfo, false))
    }

    override fun onCleared() {
        // observeForever has no lifecycle, so without this removal the LiveData would keep
        // referencing the observer, and through it this view model, after clearing.
        loyaltyLiveData?.removeObserver(loyaltyObserver)
    }

    companion object {
        const val ORDER_ID = "order_id"
    }
}
