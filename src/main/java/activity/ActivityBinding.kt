package activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/**
 * Binding of three question rows, loosely typed fields first to ninth:
 * date-time (variant 2): date, question, description, number, optional indicator, date title,
 * error, time, time title;
 * multiple choice (variant 1): dropdown, options container, optional indicator, question,
 * option list, description, number, options hint, error;
 * signature (variant 0, inflated): add button, name input layout, add label, name field,
 * question, description, number, optional indicator, error.
 */
class ActivityBinding(
    private val rootView: ConstraintLayout,
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val sixth: View,
    val seventh: View,
    val eighth: View,
    val ninth: View,
    val variant: Int,
) : ViewBinding {

    /** The multiple choice row, given in its layout's order. */
    constructor(
        rootView: ConstraintLayout, dropdown: View, optionsContainer: View, optionList: View,
        optionalIndicator: View, questionText: View, descriptionText: View, numberText: View,
        hintText: View, errorText: View,
    ) : this(
        rootView, dropdown, optionsContainer, optionalIndicator, questionText, optionList,
        descriptionText, numberText, hintText, errorText, 1
    )

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Inflates the signature question row, not attached to parent. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ActivityBinding {
            val view = inflater.inflate(R.layout.item_question_signature, parent, false)
            val ids = intArrayOf(
                R.id.btn_add_signature, R.id.til_signature, R.id.tv_add_signature, R.id.et_signature,
                R.id.tv_signature_question, R.id.tv_signature_question_description,
                R.id.tv_signature_question_number, R.id.tv_signature_optional_indicator,
                R.id.tv_text_answer_error,
            )
            val views = ids.map {
                ViewBindings.findChildViewById<View>(view, it) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(it)
                )
            }
            return ActivityBinding(
                view as ConstraintLayout, views[0], views[1], views[2], views[3], views[4],
                views[5], views[6], views[7], views[8], 0
            )
        }
    }
}
