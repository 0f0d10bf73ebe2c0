package app.config

import app.chat.messages.attachmentsAdapter
import app.chat.messages.downloadUrl
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/** The end of an attachment download started from the thread info screen: its row is marked saved or failed. */
class FragmentCallback(val kind: Int, val fragment: ThreadInfoFragment) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (saved) {
            fragment.attachmentsAdapter.setSuccessByUrl(fragment.downloadUrl)
        } else {
            fragment.attachmentsAdapter.setErrorByUrl(fragment.downloadUrl)
        }
    }
}
