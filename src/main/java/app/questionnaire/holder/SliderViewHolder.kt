package app.questionnaire.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import app.forms.details.RequiredQuestion
import app.forms.details.bindItemText
import app.ui.binding.SliderBinding
import com.bumptech.glide.c_2
import kotlin.math.roundToInt
import app.forms.model.DateTimeElement as FormDateQuestion
import app.forms.model.ScaleElement as FormDropdownQuestion
import androidx.core.content.ContextCompat as ContextCompatUtils

/**
 * Binds a slider question: header counter, colours, initial thumb position, edge labels and
 * listeners.
 */
class SliderViewHolder(
    val binding: SliderBinding,
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    private var layoutListener: View.OnLayoutChangeListener? = null

    fun bindSlider(
        item: FormDropdownQuestion,
        brandColor: String,
        brandColor20PctOpacity: String,
    ) {
        // Date questions are excluded from the total, matching SectionViewHolder.
        val itemCount =
            viewModel.questions.value
                .count { it !is FormDateQuestion }
        binding.sectionHeaderCount.text =
            String.format(
                itemView.resources.getString(R.string.questionnaire_section_header_count_text),
                item.questionNumber,
                itemCount,
            )
        binding.sectionIndicatorView.visibility =
            if (!item.isAnswered && c_2.q(item.sectionNumber)) View.VISIBLE else View.GONE
        binding.tvQuestionTitle.bindItemText(item)
        binding.sectionTitle.text = item.title

        // The brand colour drives the active track and the inactive ticks. The 20%-opacity variant
        // drives the inactive track and the active ticks.
        if (c_2.r(brandColor)) {
            binding.sectionHeaderCount.setTextColor(Color.parseColor(brandColor))

            with(binding.slider) {
                trackActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                tickActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor20PctOpacity))

                trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor20PctOpacity))
                tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
            }
        }

        val hasBeenTouched = item.hasBeenTouched
        val defaultIntValue = item.defaultValue

        // An untouched slider starts at the midpoint of defaultValue. For example, 10 gives 5.0
        // and 7 gives 3.5, which roundToInt makes 4.
        val defaultFloatValue = defaultIntValue.toFloat() / 2

        // An untouched slider gets a grey thumb and a hidden tooltip, so the midpoint does not
        // read as an answer.
        if (!hasBeenTouched) {
            binding.slider.setThumbStrokeColor(
                binding.root.context.getColorStateList(R.color.grey_light),
            )
            binding.toolTip.visibility = View.INVISIBLE
            val validValue = defaultFloatValue.roundToInt()
            binding.slider.value = validValue.toFloat()
        } else {
            binding.slider.setThumbStrokeColor(
                binding.root.context.getColorStateList(R.color.actionColor),
            )
            binding.toolTip.visibility = View.VISIBLE
            // A touched slider restores the value the user chose, which updateValueLabel stored.
            binding.slider.value = item.selectedValue.toFloat()
        }

        binding.dropDownInputMinimumLabel.text = item.minimumLabel
        // defaultValue doubles as the upper bound shown in the label and set as valueTo.
        binding.valueTo.text = defaultIntValue.toString()
        binding.dropDownInputMaximumLabel.text = item.maximumLabel

        binding.toolTip.visibility = View.INVISIBLE
        if (c_2.r(brandColor)) {
            binding.toolTip.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_slider_circle)?.apply {
                    DrawableCompat.setTint(this, Color.parseColor(brandColor))
                },
            )
        }

        with(binding.slider) {
            // A recycled row drops the listeners of the question it showed before.
            clearOnChangeListeners()
            clearOnSliderTouchListeners()
            // The range runs from the first option's index to defaultValue. With stepSize 1 only
            // whole values can be picked.
            valueFrom = item.options[0].index.toFloat()
            valueTo = defaultIntValue.toFloat()
            stepSize = 1.0f

            // The layout listener of the question shown before goes too, or its item takes this
            // slider's value.
            layoutListener?.let { removeOnLayoutChangeListener(it) }
            layoutListener = ParcelableSavedValue(viewHolder = this@SliderViewHolder, item = item)
                .also { addOnLayoutChangeListener(it) }

            addOnChangeListener(DependencyGraph(this@SliderViewHolder, item))

            addOnSliderTouchListener(
                SliderTouchListener(
                    brandColor = brandColor,
                    viewHolder = this@SliderViewHolder,
                    item = item,
                )
            )
        }

        val requiredItem = viewModel.requiredQuestions.value?.contains(RequiredQuestion(item, bindingAdapterPosition))
        if (requiredItem == true) {
            if (c_2.r(brandColor)) {
                binding.sectionHeaderCount.setTextColor(Color.parseColor(brandColor))

                with(binding.slider) {
                    trackActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                    tickActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor20PctOpacity))

                    trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor20PctOpacity))
                    tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                }
            }
            binding.sectionRequiredNotice.root.visibility = View.VISIBLE
            binding.containerDropdownAnswer.background =
                ContextCompatUtils.getDrawable(
                    binding.root.context,
                    R.drawable.border_rounded,
                )
        } else if (requiredItem == false) {
            binding.sectionRequiredNotice.root.visibility = View.GONE
            binding.containerDropdownAnswer.background = null
        }
    }

    /**
     * Saves the value on the item and moves the tooltip over the thumb.
     */
    fun updateValueLabel(
        item: FormDropdownQuestion,
        sliderValue: Float,
    ) {
        // The value is truncated to Int, so with stepSize 1 whole values pass through unchanged.
        item.selectedValue = sliderValue.toInt()
        val selectedValue = item.selectedValue
        binding.toolTip.text = selectedValue.toString()
        val slider = binding.slider
        val sliderSidePaddingPx =
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    slider.trackSidePadding.toFloat(),
                    slider.resources.displayMetrics,
                ).roundToInt()

        with(slider) {
            // This is the position as a fraction of the range. For example, value 5 in 0..10 gives
            // 0.5.
            val sliderPercent = (sliderValue - valueFrom) / (valueTo - valueFrom)
            // Mirrored for right-to-left layouts so the tooltip follows the visually flipped
            // thumb.
            val currentTrackPercent =
                if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 - sliderPercent else sliderPercent

            // For example, padding 16 px, fraction 0.5 and trackWidth 200 give 16 + 100 - width/2
            // + 5. A 40 px tooltip lands at x = 101.
            val pixelOffset =
                sliderSidePaddingPx + (currentTrackPercent * trackWidth).toInt() -
                        binding.toolTip.width / 2 +
                        5
            binding.toolTip.x = pixelOffset.toFloat()
        }

        // The edge labels hide when the thumb sits at that end, so they don't overlap the tooltip
        // value.
        binding.valueFrom.visibility =
            if (sliderValue == slider.valueFrom) View.GONE else View.VISIBLE

        binding.valueTo.visibility =
            if (sliderValue == slider.valueTo) View.GONE else View.VISIBLE
    }
}
