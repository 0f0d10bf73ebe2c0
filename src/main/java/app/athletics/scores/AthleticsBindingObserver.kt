package app.athletics.scores

import app.flow.showMessage
import databinding.FragmentAthleticsBinding
import app.model.School

class AthleticsBindingObserver(val binding: FragmentAthleticsBinding, val mode: Int) : (Any) -> Unit {

  /**
   * Mode 0 expects a School; every other mode expects a String message.
   */
  override fun invoke(p1: Any) {
    when (mode) {
      0 -> {
        binding.schoolName.text = (p1 as School).name
      }
      else -> {
        showMessage(binding.root, p1 as String, true)
      }
    }
  }
}
