/*
 * Turns an order's payment details into display values at construction: a label for the payment
 * mode, the method name, an image resource, and an optional card-ending line. Each value goes to
 * its LiveData through postValue, so observers see it only after the main thread handles the
 * posted update.
 */
package com.ellenia.direto.holders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.data.OrderData;
import com.ellenia.mePizzas.R;

public final class OrderPaymentMethodViewModel extends BaseViewModel {

    private final OrderData.OrderPaymentMethod paymentMethod;

    public final MutableLiveData<String> cardEnd;
    public final MutableLiveData<String> method;
    public final MutableLiveData<Integer> image;
    public final MutableLiveData<String> paymentLabel;

    public OrderPaymentMethodViewModel(OrderData.OrderPaymentMethod paymentMethod){
        super();
        
        this.paymentMethod = paymentMethod;
        this.cardEnd = new MutableLiveData<>();
        this.method = new MutableLiveData<>();
        this.image = new MutableLiveData<>();
        this.paymentLabel = new MutableLiveData<>();

        String paymentText;

        // paymentMethod must not be null here. The checks run in order, so online wins over
        // takeOut, and payment on delivery is the fallback when neither flag is set.
        if (this.paymentMethod.online){
            paymentText = getContext().getResources().getString(R.string.online_payment);
        } else if (this.paymentMethod.takeOut){
            paymentText = getContext().getResources().getString(R.string.payment_on_takeout);
        } else {
            paymentText = getContext().getResources().getString(R.string.payment_on_delivery);
        }

        this.paymentLabel.postValue(paymentText);
        this.method.postValue(this.paymentMethod.method);
        this.image.postValue(this.paymentMethod.image);

        String cardNumber = this.paymentMethod.lastNum;

        // Without a last-digits value, cardEnd is never given a value.
        if (cardNumber != null){
            this.cardEnd.postValue(getContext().getResources().getString(R.string.card_end, cardNumber));
        }
    }

}
