/*
 * A pager adapter whose page count, page fragments, position lookups and item ids come from four
 * function objects given at construction. The caller owns the paging logic, and each override just
 * invokes one of these functions.
 */
package com.ellenia.direto.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.inloop.pager.UpdatableFragmentPagerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabAdapter extends UpdatableFragmentPagerAdapter {

    private final Function0<Integer> countProvider;
    private final Function1<Integer, Fragment> fragmentProvider;
    private final Function1<Object, Integer> itemPositionProvider;
    private final Function1<Integer, Long> itemIdProvider;

    public TabAdapter(
            FragmentManager fragmentManager,
            Function0<Integer> countProvider,
            Function1<? super Integer, ? extends Fragment> fragmentProvider,
            Function1<Object, Integer> itemPositionProvider,
            Function1<? super Integer, Long> itemIdProvider
    ) {
        super(fragmentManager);
        this.countProvider = countProvider;
        // These unchecked casts are sound. A function that accepts any supertype of Integer
        // accepts Integer, and one that returns a Fragment subtype returns a Fragment.
        this.fragmentProvider = (Function1<Integer, Fragment>) fragmentProvider;
        this.itemPositionProvider = itemPositionProvider;
        this.itemIdProvider = (Function1<Integer, Long>) itemIdProvider;
    }

    @Override
    public final int getCount() {
        return countProvider.invoke();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragmentProvider.invoke(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return itemPositionProvider.invoke(object);
    }

    @Override
    public final long getItemId(int position) {
        // The returned Long is unboxed here, so a null from the provider throws.
        return itemIdProvider.invoke(position);
    }
}
