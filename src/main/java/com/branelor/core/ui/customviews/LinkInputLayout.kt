package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The URL field's layout of the insert-link sheets; setError(true) marks the field red. */
class LinkInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs) {

    fun setError(show: Boolean) {
        isErrorEnabled = show
        error = if (show) " " else null
    }
}

/** The URL field of the insert-link sheets; setError marks its [LinkInputLayout]. */
class LinkEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    fun setError(show: Boolean) {
        var parentView = parent
        while (parentView is View && parentView !is LinkInputLayout) parentView = parentView.parent
        (parentView as? LinkInputLayout)?.setError(show)
    }
}
