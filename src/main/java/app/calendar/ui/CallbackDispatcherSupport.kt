package app.calendar.ui

import E6.ChatScreenBinding
import E6.ChatScreenCompactBinding
import android.widget.TextView

/** The "see more" link of a stream row is its show-more text. */
val ChatScreenBinding.tvSeeMore: TextView get() = tvShowMore

/** The "see more" link of a compact stream row is its show-more text. */
val ChatScreenCompactBinding.tvSeeMore: TextView get() = tvShowMore
