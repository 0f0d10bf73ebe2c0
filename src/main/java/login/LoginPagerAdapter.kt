package login

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

class LoginPagerAdapter(
    fragment: Fragment,
    val reversed: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * The list sets the page count and order; each page request builds a new fragment.
     */
    val fragments: List<Fragment> = listOf(
        LoginUserPasswordFragment(),
        LoginPhoneFragment()
    )

    override fun getItemCount(): Int = fragments.size

    /**
     * With reversed set, position 0 yields the phone fragment instead of the user and password
     * one.
     */
    override fun createFragment(position: Int): Fragment =
        when (if (reversed) fragments.size - 1 - position else position) {
            0 -> LoginUserPasswordFragment()
            else -> LoginPhoneFragment()
        }
}
