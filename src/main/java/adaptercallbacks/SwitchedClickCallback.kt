package adaptercallbacks

import com.branelor.media.news.ui.model.NewsUI
import valsalin.ValsaLinAdapter

/** Click callbacks of list rows; kind tells which list and target is its adapter. */
class SwitchedClickCallback(private val kind: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        // A tapped news article of the combined feed becomes the selected item.
        12 -> (target as ValsaLinAdapter).viewModel.selectedItemId.setValue((p1 as NewsUI).id)
        else -> Unit
    }
}
