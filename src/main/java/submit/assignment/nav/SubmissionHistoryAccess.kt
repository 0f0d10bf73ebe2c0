package submit.assignment.nav

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.submit.assignment.SubmissionHistoryFragment
import submission.SubmissionHistoryAdapter

/** The screen's view model; the fragment's store hands back the instance it already holds. */
val SubmissionHistoryFragment.viewModel: Lazy<SubmissionHistoryViewModel>
    get() = lazyOf(ViewModelProvider(this)[SubmissionHistoryViewModel::class.java])

/** The history list's adapter, as the screen set it on its list. */
val SubmissionHistoryFragment.adapter: SubmissionHistoryAdapter
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SubmissionHistoryAdapter
