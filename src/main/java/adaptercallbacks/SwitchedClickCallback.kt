package adaptercallbacks

import app.articles.DiningAdapterHolder
import app.chat.messages.SwitchedCallback
import app.flow.NavigationViewModel
import com.branelor.media.news.ui.model.NewsUI
import valsalin.ValsaLinAdapter

/** Click callbacks of list rows; kind tells which list and target is its adapter. */
class SwitchedClickCallback(private val kind: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        // A tapped news article of the combined feed becomes the selected item and opens in the
        // article sheet (SwitchedCallback kind 12: NewsRouteCategory through the view model).
        12 -> {
            val adapter = target as ValsaLinAdapter
            adapter.viewModel.selectedItemId.setValue((p1 as NewsUI).id)
            SwitchedCallback(12, object : DiningAdapterHolder {
                override val viewModel: NavigationViewModel get() = adapter.viewModel
            }).invoke(p1)
        }
        else -> Unit
    }
}
