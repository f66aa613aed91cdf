/*
 * Builds the localized order-number label from an order's id once, at construction, and exposes it
 * as LiveData for the view to observe.
 */
package com.ellenia.direto.holders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.data.OrderData;
import com.ellenia.mePizzas.R;

public final class OrderIdViewModel extends BaseViewModel {

    private final OrderData.OrderId orderId;
    
    public MutableLiveData<String> orderNumber;

    public OrderIdViewModel(OrderData.OrderId orderId) {
        super();
        
        this.orderId = orderId;
        orderNumber = new MutableLiveData<>();

        // A null order yields the word null in the label, because String.valueOf turns a null
        // reference into that text.
        String id = String.valueOf(orderId != null ? orderId.orderId : null);
        orderNumber.setValue(getContext().getResources().getString(R.string.order_number, id));
    }
}
