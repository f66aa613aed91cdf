// Stands in for androidx.databinding.ViewDataBinding and DataBindingUtil.inflate, which no registry here serves:
// the base of the layouts' binding classes, and the inflation of a layout into its binding.
package com.ellenia.direto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellenia.direto.R;

/**
 * Base of the binding classes. It holds the root view given at construction.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        if (layoutId == R.layout.last_orders_fragment) {
            return (T) LastOrdersFragmentBinding.inflate(inflater, parent, attachToParent);
        } else if (layoutId == R.layout.more_info_dialog_fragment) {
            return (T) MoreInfoDialogFragmentBinding.inflate(inflater, parent, attachToParent);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
