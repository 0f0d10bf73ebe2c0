package com.branelor.chat.ui.header

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI

/**
 * Draws a list-style title that, when cut short, ends with a plural "more" label styled apart from
 * the kept title.
 */
class ChatHeaderTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val textBuilder = SpannableStringBuilder()
    private var moreText = getDefaultEllipsis().toString()
    private val titleSpan = TextAppearanceSpan(context, R.style.header_title_span)
    private val moreSpan = TextAppearanceSpan(context, R.style.header_see_more_span)

    private fun getDefaultEllipsis() = '\u2026'

    var chatThread: ThreadUI? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val horizontalPadding: Float = compoundPaddingLeft.plus(compoundPaddingRight).toFloat()
        val measureWidth = (measuredWidth).minus(horizontalPadding)
        // Treats all lines as one long line: 300px wide with maxLines 2 gives 600px to ellipsize
        // into.
        val originalAvailableWidth = measureWidth.times(maxLines)

        val ellipsizedText = TextUtils.ellipsize(text, paint, originalAvailableWidth, ellipsize).toString()
        val isEllipsized = text.toString() != ellipsizedText

        if (isEllipsized) {
            // Reserves room for the label before ellipsizing. moreText keeps the label set on the
            // previous measure.
            val listAvailableWidth = measureWidth.minus(paint.measureText(moreText)).times(maxLines)
            val listEllipsizedText = TextUtils.ellipsize(text, paint, listAvailableWidth, ellipsize)
            // Count the comma-separated title entries cut off by the ellipsis.
            val remainingClassesCount =
                if (listEllipsizedText.length < chatThread?.title?.length ?: 0) {
                    // Counts comma-split pieces of the cut-off tail: a tail of "C, D" gives 2.
                    chatThread?.title
                        ?.substring(listEllipsizedText.length, chatThread?.title?.length ?: 0)
                        ?.split(",")
                        ?.size
                } else {
                    null
                }

            val sheetText =
                resources.getQuantityString(
                    R.plurals.chat__chat_detail_header_sheet_text,
                    remainingClassesCount ?: 0,
                    remainingClassesCount,
                )
            // With no count the label is empty and only the ellipsis remains.
            moreText =
                remainingClassesCount?.let { sheetText }
                    ?: ""
            // With no ellipsis, indexOf gives -1, so spanStart is 0 and moreSpan covers all the
            // text.
            val spanStart = listEllipsizedText.indexOf(getDefaultEllipsis()) + 1
            textBuilder.apply {
                clear()
                append(listEllipsizedText).append(moreText)
                setSpan(titleSpan, 0, spanStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(moreSpan, spanStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setFocusable(true)
            setText(textBuilder)
        }
    }
}
