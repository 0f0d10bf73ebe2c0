/*
 * Holds the views of a notification toggle screen: the switch the user flips and the screen's
 * toolbar. getRoot returns the ConstraintLayout top view.
 */
package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial

/** Binding of a notification toggle screen (announcements: variant 0, messages: variant 1). */
class NotificationsToggleBinding(
    private val rootView: ConstraintLayout,
    val notificationsSwitch: SwitchMaterial,
    val toolbar: MaterialToolbar,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
