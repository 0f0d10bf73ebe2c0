package app.documents.collectors

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment

/** The new-items pill of the streams screen: brings the list back to its top. */
class FragmentClickListener(val kind: Int, val fragment: StreamsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding?.rvStreamsList?.scrollToPosition(0)
        v.visibility = View.GONE
    }
}
