package app.forms.details

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import app.branelor.handlers.FormV2DetailsBinding

class ImeInsetsListener(
    private val fragment: FormV2DetailsFragment,
    private val binding: FormV2DetailsBinding,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // The root is moved out of the keyboard's way by margins equal to the IME insets
        val keyboardInsets = binding.root.rootWindowInsets.getInsets(WindowInsets.Type.ime())
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        with(keyboardInsets) {
            layoutParams.setMargins(left, top, right, bottom)
        }
        val toolbarLayoutParams = binding.root
        // Assigning the params again makes the new margins take effect on the next layout.
        toolbarLayoutParams.layoutParams = layoutParams

        // Only the IME insets are returned. Other inset types are not passed on.
        return WindowInsets.Builder()
            .setInsets(WindowInsets.Type.ime(), keyboardInsets).build()
    }
}
