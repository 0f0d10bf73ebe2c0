package news

import android.widget.Toast
import androidx.lifecycle.asFlow
import androidx.paging.LoadState
import app.navigation.RouteNavigation
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import layouts.NewsBinding
import kotlin.coroutines.Continuation

// The news screen's collectors, each launched in the view's lifecycle scope. The Continuation slot
// is the caller's completion, always null.

/** Carries out the view model's navigation events. */
class NewsFragmentCollectorOne(private val fragment: NewsFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect { event ->
            event.getContentIfNotHandled()?.let { RouteNavigation.navigate(fragment, it as app.navigation.NavRoute) }
        }
    }
}

/** Hands each new page set to the adapter; a newer one replaces the one still being submitted. */
class NewsFragmentCollectorTwo(private val fragment: NewsFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagerFlow.collectLatest { fragment.adapter.submitData(it) }
    }
}

/** The refresh spinner follows the list's refresh state. */
class NewsFragmentCollectorThree(
    completion: Continuation<Unit>?,
    private val fragment: NewsFragment,
    private val binding: NewsBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collect { binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading }
    }
}

/** Scrolls back to the top once per finished refresh. */
class NewsFragmentCollectorFour(
    completion: Continuation<Unit>?,
    private val fragment: NewsFragment,
    private val binding: NewsBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow
            .map { it.refresh }
            .distinctUntilChanged()
            .filter { it is LoadState.NotLoading }
            .collect { binding.recyclerView.scrollToPosition(0) }
    }
}

/** A failed refresh is reported once per failure. */
class NewsFragmentCollectorFive(
    completion: Continuation<Unit>?,
    private val fragment: NewsFragment,
    private val binding: NewsBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow
            .map { it.refresh is LoadState.Error }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                Toast.makeText(binding.root.context, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
            }
    }
}

/** A newly chosen filter brings the list back to its top. */
class NewsFragmentCollectorSix(
    completion: Continuation<Unit>?,
    private val fragment: NewsFragment,
    private val binding: NewsBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.newsList.asFlow().distinctUntilChanged().drop(1).collect { binding.recyclerView.scrollToPosition(0) }
    }
}
