/*
 * An activity implementing this can be asked to close itself through closeActivity.
 */
package com.ellenia.direto.interfaces;

public interface PhotoOpenerActivity {
    void closeActivity();
}
