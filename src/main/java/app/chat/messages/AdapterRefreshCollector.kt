package app.chat.messages

import com.branelor.chat.ui.MessagesListFragment
import app.util.isValidCount

class AdapterRefreshCollector(
    private val fragment: MessagesListFragment,
) {
    suspend operator fun invoke(count: Int) {
        // Any count that fails isValidCount leaves the adapter untouched.
        if (count.isValidCount()) {
            fragment.adapter.refresh()
        }
    }
}
