package app.chat.threads

import androidx.core.content.ContextCompat
import android.view.View
import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.R
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment

class SeenVisibilityUpdater(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke(expanded: Boolean) {
        // The list and the arrow must change together so the arrow matches the expanded state.
        binding.rvSeen.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.chipTwo.background = ContextCompat.getDrawable(
            fragment.requireContext(),
            if (expanded) R.drawable.arrow_up else R.drawable.arrow_down
        )
    }
}
