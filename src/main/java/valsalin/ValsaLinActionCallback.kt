package valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment

class ValsaLinActionCallback(
    private val fragment: ValsaLinFragment,
    private val caseIndex: Int
) : Function0<Unit> {

    override fun invoke(): Unit {

        // 0 clears the selected organization; any other value opens notification settings.
        when (caseIndex) {
            0 -> {
                fragment.viewModel.selectOrganization(null)
            }
            else -> {
                fragment.notificationSettings.open(fragment.requireContext())
            }
        }


    }


}
