package loginui

import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the title the fragment set on the view model, with the subtitle read out after it. */
class LoginStartBlock(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val views = fragment.binding ?: return
        views.tvTitle.text = fragment.viewModel.title
        views.tvTitle.contentDescription = listOfNotNull(fragment.viewModel.title, fragment.viewModel.subtitle).joinToString(", ")
    }
}
