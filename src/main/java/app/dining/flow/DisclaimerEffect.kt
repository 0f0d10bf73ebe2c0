package app.dining.flow

import app.menu.Disclaimer
import app.model.School
import app.ui.binding.DetailScreenBinding
import com.branelor.media.dining.ui.disclaimerText

/** A school change clears the disclaimer shown for the previous school until the new one loads. */
class DisclaimerEffect(private val binding: DetailScreenBinding) : suspend (School) -> Unit {
    override suspend fun invoke(school: School) {
        binding.disclaimerText.text = Disclaimer("", "")
    }
}
