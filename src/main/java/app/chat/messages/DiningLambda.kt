package app.chat.messages

import app.dining.flow.DiningViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the dining menus again from the first page. */
class DiningLambda(
    private val viewModel: DiningViewModel,
    private val arg: Any?,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.diningDataSourceFactory.pagingSource.value?.invalidate()
    }
}
