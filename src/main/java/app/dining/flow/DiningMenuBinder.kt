package app.dining.flow

import android.widget.TextView
import androidx.core.view.isVisible
import app.menu.DiningMenu
import app.ui.binding.DetailScreenBinding
import kotlinx.coroutines.flow.FlowCollector

class DiningMenuBinder(private val binding: DetailScreenBinding) : FlowCollector<DiningMenu?> {

    /**
     * A null menu hides every label and text view, since each visibility check treats null as
     * blank.
     */
    override suspend fun emit(value: DiningMenu?) {
        val menu = value

        // Each label is shown only together with its text, so a blank meal leaves no empty heading
        // behind.
        binding.tvDiningFragmentBreakfastLabel.isVisible = !menu?.breakfast.isNullOrBlank()
        binding.tvDiningFragmentBreakfast.isVisible = !menu?.breakfast.isNullOrBlank()
        // Text is set even when hidden, so a later non-blank menu needs only the visibility to
        // change.
        binding.tvDiningFragmentBreakfast.text = menu?.breakfast

        binding.tvDiningFragmentLunchLabel.isVisible = !menu?.lunch.isNullOrBlank()
        (binding.tvDiningFragmentLunch as TextView).isVisible = !menu?.lunch.isNullOrBlank()
        (binding.tvDiningFragmentLunch as TextView).text = menu?.lunch

        (binding.tvDiningFragmentDinnerLabel as TextView).isVisible = !menu?.dinner.isNullOrBlank()
        (binding.tvDiningFragmentDinner as TextView).isVisible = !menu?.dinner.isNullOrBlank()
        (binding.tvDiningFragmentDinner as TextView).text = menu?.dinner
    }
}
