package forms.rooms

import binding.ActivityBinding
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadingCollector(
    val fragment: RoomsFormsDetailsFragment,
    val binding: ActivityBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a pending update when a newer value arrives, so only the latest
        // state applies.
        fragment.viewModel.submittable.collectLatest(ProgressVisibilityUpdater(binding))
    }
}
