/*
 * Feeds a RecyclerView with nearby addresses: a header row at position 0, then one row per
 * Address, each wrapped so it reports type 0 while the header reports 1. onCreateViewHolder builds
 * an address holder tied to the hosting fragment for type 0 and a header holder for any other
 * type. onBindViewHolder passes the row object to the holder's bind. Each call to setAddresses
 * replaces the whole list.
 */
package com.ellenia.direto.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.fragments.MyLocationFragment;
import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.NearbyAddressHeaderViewHolder;
import com.ellenia.direto.holders.NearbyAddressViewHolder;
import com.ellenia.direto.model.entity.Address;
import com.ellenia.mePizzas.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observables.BlockingObservable;

public class NearbyAddressAdapter extends RecyclerView.Adapter {
    private List<NearbyAddressItem> items;
    private MyLocationFragment fragment;
    private NearbyAddressHeader headerItem;

    public NearbyAddressAdapter(MyLocationFragment fragment) {
        items = new ArrayList<>();
        headerItem = new NearbyAddressHeader();

        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Address rows reuse the saved-address row layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address, parent, false);
            return new NearbyAddressViewHolder(view, fragment);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_address_header, parent, false);
        return new NearbyAddressHeaderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position));
    }

    @Override
    public final int getItemViewType(int position) { return items.get(position).getItemType(); }

    @Override
    public final int getItemCount() { return items.size(); }

    public final void setAddresses(List<Address> addresses) {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);

        items.add(headerItem);
        // The header is announced on its own, so the address range below starts at 1. For 2
        // addresses, the second notice covers positions 1 and 2.
        notifyItemInserted(0);

        final Observable<List<NearbyAddress>> observable = Observable.from(addresses)
                .map(NearbyAddress::new)
                .toList();

        // This blocks until the mapped list is emitted. The chain has no scheduler, so it
        // completes on the calling thread before addAll runs.
        items.addAll(BlockingObservable.from(observable).firstOrDefault(new ArrayList<>()));
        notifyItemRangeInserted(1, addresses.size());
    }

    public static
    class NearbyAddress implements NearbyAddressItem {
        public Address address;

        public NearbyAddress(Address address) {
            this.address = address;
        }

        @Override
        public final int getItemType() { return 0; }
    }

    public static class NearbyAddressHeader implements NearbyAddressItem {
        @Override
        public final int getItemType() { return 1; }
    }

    public interface NearbyAddressItem {
        int getItemType();
    }
}
