package formslist

import com.branelor.media.formsv2.ui.FormsV2ListFragment
import databinding.FormsV2ListBinding
import kotlinx.coroutines.flow.collectLatest

/**
 *  Handle scenario for change of current school
 */
internal suspend fun FormsV2ListFragment.collectForms(binding: FormsV2ListBinding) {
    // collectLatest drops a pending update when a newer school arrives.
    viewModel.currentSchool.collectLatest {
        binding.school = it
    }
}
