/*
 * Holds the views of a form's scale question row as constructor properties, so the caller supplies
 * every view and the binding looks nothing up. The required notice is itself a nested binding.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider

/** Binding of a form's scale question row: the slider, its value tooltip and edge labels. */
class SliderBinding(
    val rootView: ConstraintLayout,
    val sectionHeaderCount: TextView,
    val sectionIndicatorView: View,
    val tvQuestionTitle: TextView,
    val sectionTitle: TextView,
    val slider: Slider,
    val toolTip: TextView,
    val valueFrom: TextView,
    val valueTo: TextView,
    val dropDownInputMinimumLabel: TextView,
    val dropDownInputMaximumLabel: TextView,
    val containerDropdownAnswer: ConstraintLayout,
    val sectionRequiredNotice: ViewBinding,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout passed in as rootView; no lookup happens here.
     */
    override fun getRoot(): View = rootView
}
