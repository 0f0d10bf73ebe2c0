package app.questionnaire.holder

import android.view.View
import app.forms.model.ScaleElement
import com.google.android.material.slider.Slider

/** Places the value tooltip over the thumb once the slider has been laid out. */
class ParcelableSavedValue(
    private val viewHolder: SliderViewHolder,
    private val item: ScaleElement,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        viewHolder.updateValueLabel(item, (v as Slider).value)
    }
}
