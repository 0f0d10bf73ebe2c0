/*
 * A text view whose only behavior is turning an integer into its label.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A round counter; counts over 99 show as "99+". */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setBadgeCount(count: Int) {
        // 100 shows "99+" and 99 shows "99"; a negative such as -3 prints as "-3".
        text = if (count > 99) "99+" else count.toString()
    }
}
