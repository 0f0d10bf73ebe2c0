package recycler

import androidx.recyclerview.widget.PagerSnapHelper

/** Snaps a horizontal feed strip to one card at a time; [kind] names the strip (0: home events). */
class FeedSnapHelper(val kind: Int) : PagerSnapHelper()
