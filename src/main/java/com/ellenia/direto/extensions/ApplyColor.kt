/*
 * Colors a view by its kind: image views get a color filter, text views a text color, and other
 * views a background color.
 */
package com.ellenia.direto.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Renaming the JVM name avoids a clash with the top-level applyColor(View, int) below, which has
 * the same JVM signature.
 */
@JvmName("applyColorTo")
fun View.applyColor(color: Int) = applyColor(this, color)

fun applyColor(view: View, color: Int) {
    when (view) {
        is ImageView -> view.setColorFilter(color)
        is TextView -> view.setTextColor(color)
        else -> view.setBackgroundColor(color)
    }
}
