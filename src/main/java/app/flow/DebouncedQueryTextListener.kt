package app.flow

import androidx.appcompat.widget.SearchView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Passes the query on once typing pauses; each change cancels the wait started by the one before. */
class DebouncedQueryTextListener(
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val onQuery: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        job.element?.cancel()
        job.element = scope.launch { DebouncedQueryInvoker(newText, onQuery).invoke() }
        return false
    }
}
