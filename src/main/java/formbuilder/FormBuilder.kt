package formbuilder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.android.material.textfield.TextInputEditText
import forminput.FormInput
import formsmodel.FormContent

/**
 * Builds a form's views into [container], one below the other. Each new view takes the container's
 * child count as its id, and [inputs] collects the views whose answers are sent.
 */
class FormBuilder(
    val context: Context,
    val container: ConstraintLayout,
    val color: String,
) {
    val inputs = ArrayList<FormInput>()
    val constraintSet = ConstraintSet()
    private val density = context.resources.displayMetrics.density
    val spacing = (8 * density).toInt()
    val optionMargin = (4 * density).toInt()
    val sectionMargin = (24 * density).toInt()
    val buttonPadding = (32 * density).toInt()

    /** The start of a date range once picked, the earliest date the end input offers. */
    var startDate: Long? = null

    /** Adds the field's label, in the form's colour when [colored]; [constrain] places it below. */
    fun addLabel(field: FormContent.Field, colored: Boolean, constrain: Boolean): TextView {
        val label = TextView(context)
        label.id = container.childCount
        label.text = field.label
        if (colored && color.isNotEmpty()) label.setTextColor(Color.parseColor(color))
        label.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        container.addView(label)
        if (constrain) constrainToPrevious(this, label.id, sectionMargin)
        return label
    }

    /** Adds a text input for the field, typed by the field's kind, and records it in [inputs]. */
    fun addInput(field: FormContent.Field, constrain: Boolean): EditText {
        val input = TextInputEditText(context)
        input.id = container.childCount
        input.inputType = when (field.type) {
            FormFieldTypes.EMAIL_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FormFieldTypes.PHONE_FIELD -> InputType.TYPE_CLASS_PHONE
            FormFieldTypes.WEBSITE_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        container.addView(input)
        if (constrain) constrainToPrevious(this, input.id, spacing)
        inputs.add(FormInput(input, field.id))
        return input
    }

    /**
     * Adds the row that opens and closes a field's choices below the view [anchorId]: the text
     * showing the answer and the arrow beside it, returned in that order.
     */
    fun addToggle(field: FormContent.Field, anchorId: Int): List<View> {
        val text = TextView(context)
        text.id = container.childCount
        text.hint = field.label
        text.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        container.addView(text)
        val arrow = ImageView(context)
        arrow.id = container.childCount
        arrow.setImageResource(android.R.drawable.arrow_down_float)
        arrow.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        container.addView(arrow)
        constraintSet.clone(container)
        constraintSet.connect(text.id, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(text.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(text.id, ConstraintSet.END, arrow.id, ConstraintSet.START)
        constraintSet.connect(arrow.id, ConstraintSet.TOP, text.id, ConstraintSet.TOP)
        constraintSet.connect(arrow.id, ConstraintSet.BOTTOM, text.id, ConstraintSet.BOTTOM)
        constraintSet.connect(arrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(container)
        return listOf(text, arrow)
    }

    /** A radio button for one choice, tinted in the form's colour. */
    fun createRadioButton(label: String): RadioButton {
        val button = RadioButton(context)
        button.id = View.generateViewId()
        button.text = label
        button.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT,
        )
        if (color.isNotEmpty()) button.buttonTintList = ColorStateList.valueOf(Color.parseColor(color))
        return button
    }

    /** Places the view [viewId] [margin] below the view [anchorId], across the container. */
    fun constrainBelow(viewId: Int, margin: Int, anchorId: Int) {
        constraintSet.clone(container)
        constraintSet.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, margin)
        constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(container)
    }

    companion object {
        /** Places the view [viewId], the container's last child, [margin] below the child before it. */
        fun constrainToPrevious(builder: FormBuilder, viewId: Int, margin: Int) {
            val container = builder.container
            builder.constrainBelow(viewId, margin, container.getChildAt(container.childCount - 2).id)
        }
    }
}
