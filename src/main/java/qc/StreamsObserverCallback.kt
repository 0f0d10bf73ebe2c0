package qc

import android.view.View
import androidx.paging.PagingData
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import vc.FileUploadQuestion

/** The streams screen's observers: kind 0 shows a page of the stream, any other the empty state. */
class StreamsObserverCallback(
    val binding: FragmentStreamsBinding,
    val fragment: StreamsFragment,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, value as PagingData<FileUploadQuestion>)
            else -> binding.txtEmptyResults.visibility = if (value == true) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
