package navigation

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sends the system back press of [fragment]'s screen to [onBack] while the fragment is created;
 * [onNavigateUp] is for back requests that come from the screen itself.
 */
class SettingsBackPressCallback(
    private val fragment: Fragment,
    private val onBack: () -> Unit,
    private val onNavigateUp: () -> Unit
) : DefaultLifecycleObserver {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }

    override fun onCreate(owner: LifecycleOwner) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(owner, backPressedCallback)
    }

    fun handleBack(context: Context) = onNavigateUp()
}
