package formsbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the form screen: the intro texts and the container the fields are built into. */
class FormsBinding(
    private val rootView: View,
    val titleView: View,
    val headerView: View,
    val descriptionView: View,
    val clFormsFragmentContainer: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
