package valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding
import kotlinx.coroutines.flow.collectLatest

class ValsaLinCollectCoroutine(
    private val binding: FragmentBinding,
    private val fragment: ValsaLinFragment
) {

    suspend operator fun invoke() {
        // collectLatest cancels the previous handling when a new value arrives, so only the latest
        // value sets visibility.
        fragment.viewModel.hidePermissionPrompt.collectLatest {
            PermissionVisibilityCoroutine(binding, fragment)(it)
        }
    }
}
