/*
 * Prepares one past-order row for display. The constructor fills every LiveData once from the
 * wrapped order: a formatted number, time, status, total and a repeat flag. Row actions go to the
 * parent LastOrdersViewModel together with the same order.
 */
package com.ellenia.direto.holders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellenia.direto.extensions.FormatDoubleKt;
import com.ellenia.direto.model.CompleteOrder;
import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.LastOrdersViewModel;
import com.ellenia.direto.viewmodel.data.LastOrdersData;
import com.ellenia.mePizzas.R;

public final class LastOrderInfoViewModel extends BaseViewModel {

    private final LastOrdersData.OrderInfo orderInfo;
    private final LastOrdersViewModel parent;

    public final MutableLiveData<String> orderNumber = new MutableLiveData<>();
    public final MutableLiveData<String> date = new MutableLiveData<>();
    public final MutableLiveData<String> status = new MutableLiveData<>();
    public final MutableLiveData<String> total = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canRepeat = new MutableLiveData<>();

    public LastOrderInfoViewModel(LastOrdersData.OrderInfo orderInfo, LastOrdersViewModel parent) {
        super();

        this.orderInfo = orderInfo;
        this.parent = parent;

        CompleteOrder order = orderInfo.order;
        Double totalNumeric = order.getTotalNumeric();
        orderNumber.setValue(getContext().getResources().getString(R.string.order_number, String.valueOf(order.getOrderId())));
        date.setValue(LastOrdersViewModel.formatTime(order.getCreated()));
        status.setValue(order.getStatus());
        // A missing total is formatted as 0.0.
        total.setValue(FormatDoubleKt.formatDouble(totalNumeric != null ? totalNumeric : 0.0));
        // Null and false both mean the order cannot be repeated.
        canRepeat.setValue(Boolean.TRUE.equals(order.getCanBeRepeated()));
    }

    public final void openOrder() {
        parent.openOrder(orderInfo.order);
    }

    public final void repeatOrder() {
        parent.repeatOrder(orderInfo.order);
    }
}
