package app.chat.messages

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Back buttons of several screens; [kind] picks how [target], the screen's fragment, goes back.
 */
class ClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The terms page's back button acts as the system back, so its back callback runs.
            19 -> (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            // The report screen (3) and the thread's attachments (5) leave to the screen before.
            else -> (target as Fragment).findNavController().navigateUp()
        }
    }
}
