package com.branelor.core.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.views.OtpKeyListener
import app.ui.views.OtpTextWatcher

/**
 * A one-time code input: one single-character field per digit. Typing moves to the next field,
 * deleting moves back, and pasted text is spread over the fields.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val fields: List<EditText>

    /** Characters of pasted text still to be shown in the following fields. */
    val pendingChars = mutableListOf<Char>()

    /** Called with the whole code after every change. */
    var onOtpChanged: ((String) -> Unit)? = null

    /** Whether the fields show the error colour of [setError]. */
    var hasError = false

    /** The code's fields, in order. */
    val editTexts: List<EditText>
        get() = fields

    /** The code typed so far, the fields' characters in order. */
    val text: String
        get() = fields.joinToString("") { it.text?.toString().orEmpty() }

    init {
        orientation = HORIZONTAL
        fields = List(CODE_LENGTH) {
            EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }
        }
        fields.forEachIndexed { index, field ->
            val previous = fields.getOrNull(index - 1)
            val next = fields.getOrNull(index + 1)
            field.addTextChangedListener(OtpTextWatcher(previous, this, next, field))
            field.setOnKeyListener(OtpKeyListener(previous, this, next))
            addView(field)
        }
    }

    /** Calls [listener] with the whole code after every change. */
    fun setOnTextChanged(listener: (String) -> Unit) {
        onOtpChanged = listener
    }

    /** Moves the focus from one field to another, clearing any error shown. */
    fun moveFocus(from: EditText?, to: EditText) {
        from?.clearFocus()
        to.isEnabled = true
        to.requestFocus()
        to.setSelection(to.text?.length ?: 0)
        fields.forEach { it.backgroundTintList = null }
    }

    /** Marks every field in the theme's error colour, for a code that was not accepted. */
    fun setError() {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorError))
        val color = attrs.getColor(0, Color.RED)
        attrs.recycle()
        fields.forEach { it.backgroundTintList = ColorStateList.valueOf(color) }
        hasError = true
    }

    /** Takes the error colour off the fields and enables or disables them. */
    fun refresh(enabled: Boolean) {
        fields.forEach {
            it.isEnabled = enabled
            it.backgroundTintList = null
        }
        hasError = false
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
