package app.forms.details

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import models.FormQuestion

object ItemTextBinder {
    @JvmStatic
    fun bindItemText(view: TextView, item: FormQuestion) {
        // Optional questions get the optional suffix styled with OptionalText. Required ones only
        // colour their last character red.
        when (item.isRequired) {
            false -> {
                val optionalText = view.context.getString(R.string.optional)
                val inputText = "${item.title}$optionalText"
                SpannableString(inputText).apply {
                    // The span runs from the first occurrence of the suffix text to the end of the
                    // string, inclusive on both edges.
                    setSpan(
                        TextAppearanceSpan(view.context, R.style.OptionalText),
                        inputText.indexOf(optionalText),
                        inputText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            else -> {
                val requiredText = view.context.getString(R.string.required)
                val inputText = "${item.title}$requiredText"
                SpannableString(inputText).apply {
                    // Only the final character is coloured. For a title of four characters plus a
                    // two-character suffix, only index 5 is red.
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        inputText.length - 1,
                        inputText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }.also {
            // A SPANNABLE buffer keeps the spans attached to the displayed text.
            view.setText(it, TextView.BufferType.SPANNABLE)
        }
    }
}
