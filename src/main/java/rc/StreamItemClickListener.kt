package rc

import android.view.View
import vc.Assignment

/** Buttons of an assignment row: kind 0 downloads its files (handed over as the list of files), 1 opens it, 2 switches its translation. */
class StreamItemClickListener(
    val kind: Int,
    val adapter: AttachmentAdapter,
    val assignment: Assignment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.downloadAll(assignment.files)
            1 -> adapter.viewModel.openItem(assignment)
            else -> adapter.viewModel.translate(assignment)
        }
    }
}
