/*
 * Checks that bindTextOrHide, bindVisibility, bindTextColor and bindEnabled keep views in step
 * with their LiveData. Each value set is expected to show on the views at once. An empty label
 * hides the text view, and a null colour falls back to AppSettings' default colour.
 */
package com.ellenia.direto.utils

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingAdapterTest {

    @Test
    fun boundViewsFollowTheirLiveData() {
        // The set-up activity only supplies a context for the views built below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val text = TextView(activity)
        val image = ImageView(activity)
        val label = MutableLiveData<String>()
        val visibility = MutableLiveData<Int>()
        val color = MutableLiveData<Int>()
        val enabled = MutableLiveData<Boolean>()
        bindTextOrHide(text, label)
        bindVisibility(image, visibility)
        bindTextColor(text, color)
        bindEnabled(text, enabled)

        // The values are set on the test thread and checked straight after, with no idling, so the
        // bound observers are expected to run during setValue.
        label.value = "Order #7"
        visibility.value = View.INVISIBLE
        color.value = Color.RED
        enabled.value = false
        assertEquals("Order #7", text.text.toString())
        // A non-empty label keeps the text view visible.
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(View.INVISIBLE, image.visibility)
        assertEquals(Color.RED, text.currentTextColor)
        assertFalse(text.isEnabled)

        label.value = ""
        color.value = null
        // An empty label hides the text view with GONE, not INVISIBLE.
        assertEquals(View.GONE, text.visibility)
        assertEquals(AppSettings.get().defaultColor, text.currentTextColor)
    }
}
