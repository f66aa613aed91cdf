/*
 * Activity that, when finished, brings the next screen in with no animation and slides itself out
 * with bottom_down.
 */
package com.ellenia.direto.activities;

import com.ellenia.direto.base.DeliveryActivity;
import com.ellenia.mePizzas.R;

public final class OrderSingleActivity extends DeliveryActivity {
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_down);
    }
}
