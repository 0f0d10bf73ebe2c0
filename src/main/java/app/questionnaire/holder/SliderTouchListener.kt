package app.questionnaire.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.bumptech.glide.c_2
import com.google.android.material.slider.Slider
import app.forms.model.ScaleElement as FormDropdownQuestion

/**
 * Marks the question as touched when dragging starts, so later binds show the chosen value instead
 * of the default.
 */
class SliderTouchListener(
    private val brandColor: String,
    private val viewHolder: SliderViewHolder,
    private val item: FormDropdownQuestion,
) : Slider.OnSliderTouchListener {
    /**
     * Without a usable brand colour, the thumb falls back to R.color.actionColor.
     */
    override fun onStartTrackingTouch(slider: Slider) {
        if (c_2.r(brandColor)) {
            viewHolder.binding.slider.setThumbStrokeColor(
                ColorStateList.valueOf(Color.parseColor(brandColor))
            )
        } else {
            viewHolder.binding.slider.setThumbStrokeColor(
                viewHolder.binding.root.context.getColorStateList(R.color.actionColor),
            )
        }
        // This flag is what bindSlider reads to choose between the default and the saved value.
        item.hasBeenTouched = true
        // Touching the slider clears the required notice and its border.
        if (viewHolder.binding.sectionRequiredNotice.root.visibility == View.VISIBLE) {
            viewHolder.binding.sectionRequiredNotice.root.visibility = View.GONE
            viewHolder.binding.containerDropdownAnswer.background = null
        }
        viewHolder.binding.containerDropdownAnswer.background = null
        viewHolder.binding.toolTip.visibility = View.VISIBLE
    }

    /**
     * Nothing happens when dragging stops; the value is handled by the change listener.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        // no-op
    }
}
