package app.documents.collectors

import android.view.View
import app.state.Event
import app.ui.binding.ActivityMainBinding
import com.branelor.core.ui.ViewState

/**
 * Shows the progress view with the state's label only while loading; content is assumed to be a
 * ViewState.
 */
internal fun ProgressCollector(
    event: Event<*>,
    binding: ActivityMainBinding
) {
    (event.content as ViewState).run {
        binding.progress.run {
            visibility = if (isLoading) View.VISIBLE else View.GONE
            setText(label)
        }
    }
}
