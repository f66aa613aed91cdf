/*
 * Walks a view's context through each ContextWrapper's baseContext until it finds a
 * FragmentActivity. Returns null once it reaches a context that is not a wrapper.
 */
package com.ellenia.direto.extensions

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

fun findActivity(view: View): FragmentActivity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
