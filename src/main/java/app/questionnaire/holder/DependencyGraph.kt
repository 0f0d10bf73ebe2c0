package app.questionnaire.holder

import app.forms.model.ScaleElement
import com.google.android.material.slider.Slider

/** Stores each new slider value on the question and moves the tooltip with the thumb. */
class DependencyGraph(
    private val viewHolder: SliderViewHolder,
    private val item: ScaleElement,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        viewHolder.updateValueLabel(item, value)
    }
}
