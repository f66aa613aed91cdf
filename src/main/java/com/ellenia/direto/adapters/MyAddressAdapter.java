/*
 * Feeds a RecyclerView with a saved-address list: one header row, then one row per address, plus
 * an optional loading row. Each row object reports an integer type (0 address, 1 loading, 2
 * header). getItemViewType passes that type to onCreateViewHolder to pick a layout and holder, and
 * onBindViewHolder hands the same object to the holder's bind. setAddresses rebuilds the whole
 * list, while addLoadingItem and removeLoadingItem append and drop the loading row in place.
 */
package com.ellenia.direto.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.fragments.MyAddressesFragment;
import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.GenericLoadingViewHolder;
import com.ellenia.direto.holders.MyAddressHeaderViewHolder;
import com.ellenia.direto.holders.MyAddressViewHolder;
import com.ellenia.direto.model.entity.Address;
import com.ellenia.mePizzas.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observables.BlockingObservable;

public class MyAddressAdapter extends RecyclerView.Adapter {

    private List<MyAddressItem> items;
    private MyAddressesFragment fragment;

    /**
     * These are single shared instances, and their classes do not override equals, so indexOf and
     * remove find the exact object that was added.
     */
    private MyAddressLoading loadingItem;
    private MyAddressHeader headerItem;

    public MyAddressAdapter(MyAddressesFragment fragment) {
        items = new ArrayList<>();
        loadingItem = new MyAddressLoading();
        headerItem = new MyAddressHeader();

        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the header layout. Any type other than 0 or 2, which here means the loading
        // row's 1, falls through to the loading layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address, parent, false);
            return new MyAddressViewHolder(view, fragment);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address_header, parent, false);
            return new MyAddressHeaderViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
        return new GenericLoadingViewHolder<>(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    @Override
    public final int getItemViewType(int position) { return items.get(position).getItemType(); }

    @Override
    public final int getItemCount() { return items.size(); }

    public final void addLoadingItem() {
        items.add(loadingItem);
        notifyItemInserted(items.indexOf(loadingItem));
    }

    public final void removeLoadingItem() {
        // The index is read before removal so the notification points at the row's old slot. A
        // value of -1 means no loading row was present, and nothing is notified.
        int index = items.indexOf(loadingItem);
        items.remove(loadingItem);
        if (index != -1) notifyItemRemoved(index);
    }

    public final void setAddresses(List<Address> addresses) {
        int size = items.size();
        // Clearing also drops any loading row, so a later removeLoadingItem finds nothing to
        // remove.
        items.clear();
        notifyItemRangeRemoved(0, size);

        items.add(headerItem);

        final Observable<List<MyAddress>> observable = Observable.from(addresses)
                .flatMap(MyAddressAdapter::toItem)
                .toList();

        // This blocks until toList emits. The chain has no scheduler, so it runs on the calling
        // thread, and an empty source still yields an empty list.
        items.addAll(BlockingObservable.from(observable).firstOrDefault(new ArrayList<>()));
        // The header and every address are announced as one range starting at 0. For 3 addresses
        // that covers positions 0 to 3, a count of 4.
        notifyItemRangeInserted(0, addresses.size() + 1);
    }

    private static Observable<MyAddress> toItem(Address address) {
        MyAddress item = new MyAddress();
        item.title = address.getTitle();
        item.subtitle = address.subtitle;
        item.address = address;

        return Observable.just(item);
    }

    public static class MyAddressLoading implements MyAddressItem {
        @Override
        public final int getItemType() { return 1; }
    }

    public static class MyAddressHeader implements MyAddressItem {
        @Override
        public final int getItemType() { return 2; }
    }

    public static class MyAddress implements MyAddressItem {
        public Address address;
        public String title;
        public String subtitle;

        @Override
        public final int getItemType() { return 0; }
    }

    public interface MyAddressItem {
        int getItemType();
    }
}
