/*
 * Shows a last-orders divider by copying the divider's date string into the observable text field
 * once, in the constructor. The divider itself is kept in a final field and is not read again.
 */
package com.ellenia.direto.holders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.data.LastOrdersData;

public final class LastOrderDividerViewModel extends BaseViewModel {

    private final LastOrdersData.Divider divider;
    public final MutableLiveData<String> text;

    public LastOrderDividerViewModel(LastOrdersData.Divider divider) {
        super();
        
        this.divider = divider;
        this.text = new MutableLiveData<>();
        // setValue must be called on the main thread, so this constructor must run on the main
        // thread too.
        text.setValue(this.divider.date);

    }
}
