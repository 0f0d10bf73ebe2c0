package coreui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.branelor.app.R
import login.LoginPagerAdapter

/** Names the tabs of a pager; the branch picks the pager. */
class TabTitleStrategy(private val branch: Int, private val target: Any) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (branch) {
            // Login: the e-mail/password page and the phone page, in the adapter's order.
            8 -> {
                val adapter = target as LoginPagerAdapter
                val phoneFirst = adapter.reversed
                val phone = if (phoneFirst) position == 0 else position == 1
                tab.setText(if (phone) R.string.login_tab_phone else R.string.login_tab_email)
            }
        }
    }
}
