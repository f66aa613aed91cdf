/*
 * RecyclerView adapter that shows a flat list of view models, each either an order info row or a
 * divider. getItemViewType maps each item's class to a ViewType number, onCreateViewHolder turns
 * that number back into the matching holder, and onBindViewHolder hands the item at the same
 * position to that holder's bind. The items list alone drives the count, the types and the
 * binding.
 */
package com.ellenia.direto.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.DummyViewHolder;
import com.ellenia.direto.holders.LastOrderDividerViewHolder;
import com.ellenia.direto.holders.LastOrderInfoViewHolder;
import com.ellenia.direto.holders.viewmodel.LastOrderDividerViewModel;
import com.ellenia.direto.holders.viewmodel.LastOrderInfoViewModel;
import com.ellenia.direto.viewmodel.BaseViewModel;
import com.ellenia.direto.viewmodel.LastOrdersViewModel;
import com.ellenia.direto.viewmodel.data.LastOrdersData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LastOrdersAdapter extends BaseAdapter {

    public List<? extends LastOrdersData> orders;
    public List<BaseViewModel> items;
    public final LastOrdersViewModel viewModel;

    /**
     * The int in each constant is what RecyclerView receives as the view type, so every constant
     * needs a distinct value.
     */
    public enum ViewType {
        Unknown(-1),
        OrderInfo(0),
        Divider(1);

        final int value;
        ViewType(int value) {
            this.value = value;
        }
    }

    public LastOrdersAdapter(LastOrdersViewModel viewModel) {
        this.viewModel = viewModel;

        // Kotlin's emptyList is read-only, so orders has to be replaced with a new list rather
        // than added to.
        orders = CollectionsKt.emptyList();
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // Unknown (-1) and any other unmatched value fall through to a DummyViewHolder, so an
        // unrecognised item still gets a holder instead of failing.
        if (viewType == ViewType.OrderInfo.value) {
            holder = LastOrderInfoViewHolder.Companion.create(parent);
        } else if (viewType == ViewType.Divider.value) {
            holder = LastOrderDividerViewHolder.Companion.create(parent);
        } else {
            holder = DummyViewHolder.Companion.create(parent);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder)holder).bind(this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // getOrNull returns null for an out-of-range position, and null fails both instanceof
        // checks below, so the result is Unknown.
        final BaseViewModel item = CollectionsKt.getOrNull(items, position);

        if (item instanceof LastOrderDividerViewModel) {
            return ViewType.Divider.value;
        } else if (item instanceof LastOrderInfoViewModel) {
            return ViewType.OrderInfo.value;
        } else {
            return ViewType.Unknown.value;
        }
    }
}
