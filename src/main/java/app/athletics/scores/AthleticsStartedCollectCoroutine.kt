package app.athletics.scores

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.messages.DispatchCollector
import com.branelor.media.athletics.ui.AthleticsFragment
import databinding.FragmentAthleticsBinding
import kotlinx.coroutines.CoroutineScope

class AthleticsStartedCollectCoroutine(val fragment: AthleticsFragment, val binding: FragmentAthleticsBinding) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // Collection is cancelled when the fragment drops below STARTED and restarts on return; this
    // suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      fragment.viewModel.uiState.collect(DispatchCollector(27, binding))
    }
  }
}
