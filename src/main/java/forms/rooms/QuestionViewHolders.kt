package forms.rooms

import activity.ActivityBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMainBinding
import choice.ChoiceBinding
import fragment.FragmentBinding

/** Short and long answer row. */
class TextAnswerViewHolder(val adapter: QuestionAdapter, val binding: ChoiceBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Single choice row: a dropdown list or inline radio buttons. */
class SingleChoiceViewHolder(val adapter: QuestionAdapter, val binding: ActivityMainBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Multiple choice row: a dropdown list or inline checkboxes. */
class MultipleChoiceViewHolder(val adapter: QuestionAdapter, val binding: ActivityBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Date and time row with its two pickers. */
class DateTimeViewHolder(val adapter: QuestionAdapter, val binding: ActivityBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Email address row. */
class EmailViewHolder(val adapter: QuestionAdapter, val binding: FragmentBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Phone number row. */
class PhoneNumberViewHolder(val adapter: QuestionAdapter, val binding: FragmentBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Scale row: a slider between two labels. */
class ScaleViewHolder(val adapter: QuestionAdapter, val binding: ActivityMainBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Signature row: the typed name after the e-signature disclosure was approved. */
class SignatureViewHolder(val adapter: QuestionAdapter, val binding: ActivityBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The row's position in the adapter, or NO_POSITION while it is not bound. */
    fun currentValue(): Int = bindingAdapterPosition
}
