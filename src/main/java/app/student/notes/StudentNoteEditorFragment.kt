/*
 * Builds the note editor's layout in code and wires its field to a shared text watcher.
 * onCreateView creates NoteEditorBinding, which stacks the note field above the next button in a
 * vertical LinearLayout. It then disables the button and registers a MultiTextWatcher that is
 * given kind 11 and this fragment.
 */
package app.student.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.chat.messages.MultiTextWatcher
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton

/** Writing a note about a student: the note text, and next once it is 5 to 5000 characters long. */
class StudentNoteEditorFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException. It is
     * public, so the watcher holding this fragment can reach its views.
     */
    lateinit var binding: NoteEditorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NoteEditorBinding.create(inflater)
        // Next starts disabled; nothing in this fragment enables it again.
        binding.btnNext.isEnabled = false
        binding.editTextNote.addTextChangedListener(MultiTextWatcher(11, this))
        return binding.root
    }
}

/** The note editor's views, built in code: the note field above the next button. */
class NoteEditorBinding(
    private val rootView: LinearLayout,
    val editTextNote: RequiredFieldTextInputEditText,
    val btnNext: MaterialButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Builds the views directly instead of inflating a layout; the inflater only supplies the
         * context.
         */
        fun create(inflater: LayoutInflater): NoteEditorBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val editTextNote = RequiredFieldTextInputEditText(context)
            val btnNext = MaterialButton(context)
            // The field spans the full width, and the button keeps its own size.
            root.addView(editTextNote, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(btnNext, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return NoteEditorBinding(root, editTextNote, btnNext)
        }
    }
}
