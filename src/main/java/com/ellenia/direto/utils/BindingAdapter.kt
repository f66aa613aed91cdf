/*
 * Binds views to LiveData values, using the Activity found from the view as the lifecycle owner,
 * so updates reach the view only while that activity is active. Each bind function does nothing if
 * no activity is found or the data is null. Each call adds a new observer, so binding the same
 * view twice applies every update twice. Most functions use safe casts and silently skip views of
 * the wrong type. bindImageResource and bindTextColor cast directly and throw on a wrong view
 * type. tintView, applyBackground and applyCompoundDrawable apply a value once instead of
 * observing.
 */
package com.ellenia.direto.utils

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ellenia.direto.extensions.applyColor
import com.ellenia.direto.extensions.findActivity

fun bindVisibility(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int?> { value -> view.visibility = value ?: View.VISIBLE })
    }
}

fun bindText(view: View, data: MutableLiveData<String>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<String> { value -> (view as? TextView)?.text = value })
    }
}

fun bindTextOrHide(view: View, data: MutableLiveData<String>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(activity, Observer<String?> { value ->
            (view as? TextView)?.text = value
            // Both null and "" hide the view with GONE, so it takes no layout space. Any other
            // text shows it.
            view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
    }
}

fun bindToolbarTitle(view: View, data: MutableLiveData<String>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<String> { value -> (view as? Toolbar)?.title = value })
    }
}

fun bindSpannableText(view: View, data: MutableLiveData<SpannableString>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<SpannableString> { value -> (view as? TextView)?.text = value }
        )
    }
}

fun bindCharSequenceText(view: View, data: MutableLiveData<CharSequence>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<CharSequence> { value -> (view as? TextView)?.text = value }
        )
    }
}

fun bindVisibleWhenTrue(view: View, data: MutableLiveData<Boolean>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Boolean> { value ->
                view.visibility = if (value == true) View.VISIBLE else View.GONE
            })
    }
}

fun bindImageResource(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int> { resId -> (view as ImageView).setImageResource(resId) })
    }
}

fun bindHiddenWhenTrue(view: View, data: MutableLiveData<Boolean>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Boolean> { value ->
                view.visibility = if (value == true) View.GONE else View.VISIBLE
            })
    }
}

fun bindImageDrawable(view: View, data: MutableLiveData<Drawable>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Drawable> { value -> (view as? ImageView)?.setImageDrawable(value) })
    }
}

fun bindTextColor(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int?> { value ->
                (view as TextView).setTextColor(value ?: AppSettings.get().defaultColor)
            })
    }
}

fun bindBackgroundColor(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int> { color -> view.setBackgroundColor(color) })
    }
}

fun bindEnabled(view: View, data: MutableLiveData<Boolean>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Boolean?> { value -> view.isEnabled = value ?: false })
    }
}

fun bindColor(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int?> { value -> applyColor(view, value ?: AppSettings.get().defaultColor) })
    }
}

fun bindPaddingBottom(view: View, data: MutableLiveData<Int>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Int> { value -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value) })
    }
}

fun bindBackground(view: View, data: MutableLiveData<Drawable>?) {
    val activity = findActivity(view)
    if (activity != null && data != null) {
        data.observe(
            activity,
            Observer<Drawable> { value ->
                view.background = value
            })
    }
}

// Tints the ImageView's drawable, falling back to the app's default color.
fun tintView(view: View, customColor: Int?) {
    // A null customColor uses AppSettings.defaultColor, which is Color.BLACK unless it has been
    // changed.
    val color = customColor ?: AppSettings.get().defaultColor
    (view as? ImageView)?.let {
        var drawableImage = it.drawable
        // mutate() stops the tint from spreading to other views that share this drawable's state.
        drawableImage.mutate()
        drawableImage = DrawableCompat.wrap(drawableImage)
        DrawableCompat.setTint(drawableImage, color)
        it.setImageDrawable(drawableImage)
    } ?: throw Exception("customIconColor works only for ImageView")
}

fun applyBackground(view: View, drawable: Drawable?) {
    view.background = drawable
}

fun applyCompoundDrawable(view: View, drawable: Drawable?) {
    // The drawable goes on the start side with its own size, and the other three sides are
    // cleared. Views that are not text views are left unchanged.
    when (view) {
        is TextView -> view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        is Button -> view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
