/*
 * Observes without a lifecycle, removes itself before running block, and so delivers only the
 * first value, which may be one already held.
 */
package com.ellenia.direto.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(block: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            block(value)
        }
    })
}
