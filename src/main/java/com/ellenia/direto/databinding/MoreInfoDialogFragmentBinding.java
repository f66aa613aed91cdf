/*
 * Binding for the more-info dialog layout. It holds the root view and the calculate text view,
 * plus a view model slot. inflate builds the views through the layout inflater and looks up
 * calculate by id. setViewModel only stores the model; nothing in this class pushes it into the
 * views.
 */
package com.ellenia.direto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellenia.direto.viewmodel.MoreInfoDialogViewModel;
import com.ellenia.mePizzas.R;

public class MoreInfoDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView calculate;

    @Nullable
    protected MoreInfoDialogViewModel mViewModel;

    protected MoreInfoDialogFragmentBinding(View root, TextView calculate) {
        super(root);
        this.calculate = calculate;
    }

    @NonNull
    public static MoreInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, then adds the view by hand when attachToRoot is set. That
        // path requires a non-null root.
        View view = inflater.inflate(R.layout.more_info_dialog_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new MoreInfoDialogFragmentBinding(view, view.findViewById(R.id.calculate));
    }

    public void setViewModel(@Nullable MoreInfoDialogViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public MoreInfoDialogViewModel getViewModel() {
        return mViewModel;
    }
}
