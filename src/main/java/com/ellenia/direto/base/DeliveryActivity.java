/*
 * Generic single-fragment host activity. On a fresh start it builds the fragment named in
 * EXTRA_FRAGMENT, or StoreParentFragment when that extra is absent. It hands over all intent
 * extras as the fragment's arguments and puts the fragment in the content view.
 */
package com.ellenia.direto.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ellenia.direto.fragments.StoreParentFragment;

public class DeliveryActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "fragment";

    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment; replacing it
        // again would discard that state, so it is only looked up.
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT);
        Fragment fragment = fragmentName != null
                ? getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName)
                : new StoreParentFragment();
        fragment.setArguments(getIntent().getExtras());
        currentFragment = fragment;
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
