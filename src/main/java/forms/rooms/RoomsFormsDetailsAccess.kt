package forms.rooms

import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

/** The arguments the class form details screen was opened with. */
val RoomsFormsDetailsFragment.args: RoomsFormsDetailsFragmentArgs
    get() = RoomsFormsDetailsFragmentArgs.fromBundle(requireArguments())

/** The questions' adapter, as the screen set it on its list. */
val RoomsFormsDetailsFragment.roomsFormsDetailAdapter: QuestionAdapter
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as QuestionAdapter
