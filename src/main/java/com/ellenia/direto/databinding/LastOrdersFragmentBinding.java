/*
 * Holds the views of the last orders layout, each looked up once by id, and ties the loading
 * progress bar to the view model's loading state. The static inflate builds the view tree, adds it
 * to the given parent only when asked, and wraps it in a binding. The progress bar follows the
 * loading state only after setViewModel has been called.
 */
package com.ellenia.direto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.R;
import com.ellenia.direto.utils.BindingAdapterKt;
import com.ellenia.direto.viewmodel.LastOrdersViewModel;

public class LastOrdersFragmentBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView iconImageView;
    public final RecyclerView lastOrdersRecyclerView;
    public final Button menuButton;
    public final ProgressBar loadingProgressBar;

    private LastOrdersViewModel mViewModel;

    protected LastOrdersFragmentBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        iconImageView = root.findViewById(R.id.iconImageView);
        lastOrdersRecyclerView = root.findViewById(R.id.lastOrdersRecyclerView);
        menuButton = root.findViewById(R.id.menuButton);
        loadingProgressBar = root.findViewById(R.id.loadingProgressBar);
    }

    public static LastOrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is always inflated unattached and added by hand below, so the binding's root
        // is the inflated layout itself and never the parent.
        View view = inflater.inflate(R.layout.last_orders_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LastOrdersFragmentBinding(view);
    }

    public void setViewModel(LastOrdersViewModel viewModel) {
        mViewModel = viewModel;
        // The progress bar is bound only here, so it follows whichever view model was set last,
        // and the view model must not be null.
        BindingAdapterKt.bindVisibility(loadingProgressBar, viewModel.getLoadingState());
    }

    public LastOrdersViewModel getViewModel() {
        return mViewModel;
    }
}
