package formslist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import databinding.FormsV2ListBinding

/**
 * Repeat on lifecycle:
 * collects the locale state while started
 */
internal suspend fun FormsV2ListFragment.collectLifecycle(binding: FormsV2ListBinding) {
    // Collection stops below STARTED and restarts on return, so the flag is re-read each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.localeState.collect {
            binding.isTranslated = it
        }
    }
}
