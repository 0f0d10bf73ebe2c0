package app.documents.collectors

import android.view.View
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * kind 21: the news details sheet's close fab dismisses the sheet; otherwise the new-items pill of
 * the streams screen: brings the list back to its top.
 */
class FragmentClickListener(val kind: Int, val fragment: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            21 -> (fragment as NewsDetailsDialogFragment).dismiss()
            else -> {
                (fragment as StreamsFragment).binding?.rvStreamsList?.scrollToPosition(0)
                v.visibility = View.GONE
            }
        }
    }
}
