package databinding

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

/** Binding of fragment_login: the login card with its e-mail, code and provider options, the login pager and the social login web view. */
class FragmentSubmitAssignmentBinding(
    val root: ConstraintLayout,
    val tvTitle: AppCompatTextView,
    val primaryButton: MaterialButton,
    val secondaryButton: MaterialButton,
    val firstOptionCard: MaterialCardView,
    val secondOptionCard: MaterialCardView,
    val thirdOptionCard: MaterialCardView,
    val loginCard: CardView,
    val optionView: CardView,
    val optionCard: CardView,
    val cvForgotPassword: CardView,
    val etEmail: RequiredFieldTextInputEditText,
    val progressIndicatorContainer: LinearLayout,
    val tertiaryButton: MaterialButton,
    val loginDuvalView: LinearLayout,
    val loginPager: ViewPager2,
    val loginTabs: TabLayout,
    val otpView: OtpView,
    val waitProgress: WaitProgress,
    val tvForgotPassword: AppCompatTextView,
    val textAction: MaterialButton,
    val ibmLoginView: MaterialButton,
    val wvSocialLogin: WebView,
) {
    /** The login card, as the login handlers name it. */
    val cvLogin: CardView get() = loginCard

    /** The button that submits the entered code. */
    val btnVerify: MaterialButton get() = primaryButton
}
