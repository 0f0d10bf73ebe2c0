package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** A text field whose hint, or the hint of its TextInputLayout, ends with a red asterisk. */
class RequiredFieldTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The edit text sits in the layout's FrameLayout, so the layout is the grandparent.
        val layout = parent?.parent as? TextInputLayout
        if (layout != null) {
            layout.hint = markRequired(layout.hint)
        } else {
            hint = markRequired(hint)
        }
    }

    private fun markRequired(hint: CharSequence?): CharSequence? {
        if (hint.isNullOrEmpty() || hint.endsWith(" *")) return hint
        val marked = SpannableString("$hint *")
        marked.setSpan(ForegroundColorSpan(Color.RED), marked.length - 1, marked.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return marked
    }
}
