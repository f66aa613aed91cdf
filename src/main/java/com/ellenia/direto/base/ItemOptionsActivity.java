/*
 * An activity that can close itself through its current fragment and that replaces the default
 * exit transition.
 */
package com.ellenia.direto.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ellenia.direto.interfaces.PhotoOpenerActivity;
import com.ellenia.mePizzas.R;

public final class ItemOptionsActivity extends DeliveryActivity implements PhotoOpenerActivity {

    @Override
    public final void closeActivity() {
        // Nothing happens when no fragment is current or the fragment is no longer attached to an
        // activity.
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The 0 means no enter animation, and the finishing activity leaves with the bottom_down
        // animation.
        overridePendingTransition(0, R.anim.bottom_down);
    }
}
