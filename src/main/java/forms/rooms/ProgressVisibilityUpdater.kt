package forms.rooms

import android.view.View
import binding.ActivityBinding
import com.branelor.core.ui.customviews.WaitProgress

class ProgressVisibilityUpdater(
    val binding: ActivityBinding
) : suspend (Boolean) -> Unit {

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
     */
    override suspend fun invoke(visible: Boolean) {
        val view: View = binding.progressIndicatorContainer as WaitProgress
        view.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
