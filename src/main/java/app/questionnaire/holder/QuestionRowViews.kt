package app.questionnaire.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forms.model.FileUploadElement
import app.forms.model.QuestionElement
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.SectionBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The signature question row is MultiLayoutBinding's variant 7; these name its views as the holder reads them.
val MultiLayoutBinding.signatureButton: MaterialButton get() = buttonView as MaterialButton
val MultiLayoutBinding.textAcceptView: ConstraintLayout get() = headerView as ConstraintLayout
val MultiLayoutBinding.quantityView: TextView get() = contentLayout as TextView
val MultiLayoutBinding.textLayoutView: TextInputLayout get() = detailsView as TextInputLayout
val MultiLayoutBinding.etAnswerResponse: TextInputEditText get() = groupView as TextInputEditText
val MultiLayoutBinding.acceptButton: AppCompatTextView get() = extraView as AppCompatTextView
val MultiLayoutBinding.signatureView: SectionBinding get() = labelView as SectionBinding
val MultiLayoutBinding.sectionIndicatorView: View get() = footerView
val MultiLayoutBinding.tvQuestionTitle: TextView get() = actionView as TextView
val MultiLayoutBinding.questionView: TextView get() = titleView as TextView

/** The root of an included notice layout. */
val SectionBinding.rootView: ConstraintLayout get() = root

/** The number shown in the question header. */
val QuestionElement.number: Int get() = questionNumber

val QuestionElement.sectionIndex: Int get() = sectionNumber

/** The files attached so far; a file-upload question holds them as its answer. */
val FileUploadElement.attachments: List<AttachmentUI>
    get() = (answer as? List<*>)?.filterIsInstance<AttachmentUI>().orEmpty()
