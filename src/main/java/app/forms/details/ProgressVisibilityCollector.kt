package app.forms.details

import androidx.core.view.isVisible
import app.branelor.handlers.FormV2DetailsBinding

class ProgressVisibilityCollector(
    private val binding: FormV2DetailsBinding,
) {
    suspend fun emit(value: Boolean) {
        // True shows the container. False hides it.
        binding.progressIndicatorContainer.isVisible = value
    }
}
