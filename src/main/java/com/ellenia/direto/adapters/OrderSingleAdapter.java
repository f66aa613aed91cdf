/*
 * Adapter for one order's detail screen, where each entry of items is a view model.
 * getItemViewType picks a view type from the view model's class: order id, payment method or
 * promotions. onCreateViewHolder builds the matching holder. Any other view model class falls
 * through to a placeholder DummyViewHolder, so an unexpected entry still gets a row rather than
 * crashing creation. Binding hands the view model to the holder through a raw cast.
 */
package com.ellenia.direto.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.DummyViewHolder;
import com.ellenia.direto.holders.OrderIdViewHolder;
import com.ellenia.direto.holders.OrderPaymentMethodViewHolder;
import com.ellenia.direto.holders.OrderPromotionsViewHolder;
import com.ellenia.direto.holders.viewmodel.OrderIdViewModel;
import com.ellenia.direto.holders.viewmodel.OrderPaymentMethodViewModel;
import com.ellenia.direto.holders.viewmodel.OrderPromotionsViewModel;
import com.ellenia.direto.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class OrderSingleAdapter extends BaseAdapter {

    /**
     * View type ids; they only need to differ from one another and from UNKNOWN.
     */
    private static final int ORDER_ID = 0;
    private static final int PAYMENT_METHOD = 1;
    private static final int PROMOTIONS = 2;
    /**
     * Returned for unrecognised items; no case matches -1, so the default branch builds
     * DummyViewHolder.
     */
    private static final int UNKNOWN = -1;

    /**
     * Public and mutable: callers fill or replace it and must notify the adapter themselves.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ORDER_ID:
                return OrderIdViewHolder.Companion.create(parent);
            case PAYMENT_METHOD:
                return OrderPaymentMethodViewHolder.Companion.create(parent);
            case PROMOTIONS:
                return OrderPromotionsViewHolder.Companion.create(parent);
            default:
                return DummyViewHolder.Companion.create(parent);
        }
    }

    /**
     * Raw BaseViewHolder cast, so any view model type reaches bind unchecked.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The instanceof checks run in order and the first match wins. For example, an
     * OrderPaymentMethodViewModel gives 1, and any other subclass of BaseViewModel gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        BaseViewModel item = items.get(position);
        if (item instanceof OrderIdViewModel) {
            return ORDER_ID;
        } else if (item instanceof OrderPaymentMethodViewModel) {
            return PAYMENT_METHOD;
        } else if (item instanceof OrderPromotionsViewModel) {
            return PROMOTIONS;
        }
        return UNKNOWN;
    }
}
