/*
 * Tints a drawable with the app's default color; mutate keeps other users of the same image
 * untinted.
 */
package com.ellenia.direto.helpers

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.ellenia.direto.utils.AppSettings

object DrawableHelper {

    fun tint(drawable: Drawable): Drawable {
        val tinted = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(tinted, AppSettings.get().defaultColor)
        return tinted
    }
}
