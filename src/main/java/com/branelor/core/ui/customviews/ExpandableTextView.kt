package com.branelor.core.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.StaticLayout
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.views.ExpandCollapseListener
import app.ui.views.GoogleDocsUrlSpan

/**
 * A text view that shows [collapsedMaxLines] lines until toggled, animating its height between the
 * collapsed and the full text. Web links open through [GoogleDocsUrlSpan].
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var collapsedMaxLines = 2
    var isExpanded = false
        private set
    val expanded: Boolean get() = isExpanded
    private var fullText: CharSequence = ""
    private var linkify = true
    private var collapsible = true
    private var onLineCount: ((Int) -> Any?)? = null

    /**
     * Shows [value], collapsed unless [expanded] or not [collapsible]. [onLineCount] gets the line
     * count of the full text once it is laid out.
     */
    fun setExpandableText(
        value: String,
        linkify: Boolean = true,
        collapsible: Boolean = true,
        expanded: Boolean = false,
        onLineCount: ((Int) -> Any?)? = null,
    ) {
        this.linkify = linkify
        this.collapsible = collapsible
        this.onLineCount = onLineCount
        isExpanded = expanded || !collapsible
        fullText = if (linkify) withLinks(value) else value
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines
        refreshText()
    }

    fun refreshText() {
        ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
        text = fullText
        if (linkify) movementMethod = LinkMovementMethod.getInstance()
        post { onLineCount?.invoke(fullLineCount()) }
    }

    private fun fullLineCount(): Int {
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (isExpanded || available <= 0) return layout?.lineCount ?: lineCount
        return StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, available)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .build()
            .lineCount
    }

    fun toggle() {
        if (!collapsible) return
        val startHeight = height
        val endHeight: Int
        val mode: Int
        if (isExpanded) {
            isExpanded = false
            val lines = minOf(collapsedMaxLines, lineCount)
            endHeight = (layout?.getLineTop(lines) ?: 0) + compoundPaddingTop + compoundPaddingBottom
            mode = 0
        } else {
            isExpanded = true
            maxLines = Int.MAX_VALUE
            ellipsize = null
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            endHeight = measuredHeight
            mode = 1
        }
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener {
                val params = layoutParams
                params.height = it.animatedValue as Int
                layoutParams = params
            }
            addListener(ExpandCollapseListener(this@ExpandableTextView, mode))
            start()
        }
    }

    private fun withLinks(value: String): CharSequence {
        val spannable = SpannableString(value)
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(GoogleDocsUrlSpan(this, span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
