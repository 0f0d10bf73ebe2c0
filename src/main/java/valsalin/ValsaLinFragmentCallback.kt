package valsalin

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import organizations.Organization

class ValsaLinFragmentCallback(
    private val fragment: ValsaLinFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * caseIndex picks how the argument is read: 0 expects a Boolean, any other value an
     * Organization; a wrong type throws ClassCastException.
     */
    override fun invoke(any: Any?): Unit {
        when (caseIndex) {
            0 -> {
                if (any as Boolean) {
                    with(fragment) {
                        (binding?.permissionView as PermissionEmbedded?)?.visibility = View.GONE
                        notificationViewModel.value.onPermissionGranted()
                    }
                }
            }

            else -> {
                any as Organization
                fragment.viewModel.selectOrganization(any)
            }
        }
    }

}
