package app.language

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.google.android.material.textview.MaterialTextView

class TitleTextUpdater(
    val what: String,
    val kind: FormV2DetailsBinding,
    val where: NotificationsSettingsFragment,
) {

    fun update() {
        val messageView = kind.titleText as MaterialTextView
        // Falls back to the default label when the text is empty.
        val text = if (what.length > 0) {
            what
        } else {
            where.getString(2132017966)
        }
        messageView.setText(text)
    }
}
