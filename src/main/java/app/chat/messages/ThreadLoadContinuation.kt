package app.chat.messages

import app.state.BaseState as ResultUtils
import app.state.SuccessState
import app.state.UiResult
import kotlinx.coroutines.withContext

class ThreadLoadContinuation(
    private val viewModel: ChatViewModel,
    private val threadKey: ResultUtils,
) {
    /**
     * Only a SuccessState result triggers a load; every other state is dropped without any effect.
     */
    suspend operator fun invoke(uiResult: UiResult) {
        if (uiResult is SuccessState) {
            // ThreadLoadBlock runs on the main dispatcher whatever context the caller collects on.
            withContext(viewModel.dispatchersProvider.main) {
                ThreadLoadBlock(viewModel, threadKey, uiResult)()
            }
        }
    }
}
