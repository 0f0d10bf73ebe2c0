package com.branelor.auth.login.ui

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import actions.DeferredAction
import backpress.BackPressedDispatcher
import bindings.IncludedViewBinding
import common.FlowExtensions
import app.chat.messages.FunctionDelegateObserver
import coreui.TabTitleStrategy
import databinding.FragmentSubmitAssignmentBinding
import common.EventObserver
import login.LoginPagerAdapter
import app.login.dialogs.AppUtils
import app.login.dialogs.LoginClickListener
import loginui.LoginEventsCollector
import app.login.dialogs.LoginFlowCollector
import loginui.LoginStartBlock
import loginui.LoginSyncBlock
import app.login.dialogs.LoginUiObserver
import loginui.LoginViewModel
import app.login.dialogs.LoginWebViewClient
import loginui.OtpStateCollector
import loginui.PendingKeyCollector
import loginui.TitleSubtitleUpdater
import app.login.dialogs.ValueReceiver
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class LoginFragment : Hilt_LoginFragment() {
    var binding: FragmentSubmitAssignmentBinding? = null

    /**
     * The ViewModel is scoped to the parent fragment, so the parent and its other children share
     * this instance. requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    val viewModel: LoginViewModel by viewModels(
        ownerProducer = ::requireParentFragment,
        // Created by this fragment's (Hilt's) factory, as fragment-ktx did before 1.5 when only
        // the owner was given; the owner's own factory can't build it
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Created on first use, which is the first web view setup. It holds a reference to this
     * fragment.
     */
    val webViewClient: LoginWebViewClient by lazy { LoginWebViewClient(this) }

    val backPressedCallback = BackPressedDispatcher(2, this, false)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_login, group, false)
        // Set before each lookup, so when a lookup returns null it still holds the id of the view
        // that failed.
        var missingId = 2131361974
        // Looks up every view of the layout; the first one missing is reported below.
        run {
            val titleText: AppCompatTextView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131361975
            AppUtils.findView<AppCompatTextView>(missingId, view) ?: return@run
            missingId = 2131362165
            AppUtils.findView<ConstraintLayout>(missingId, view) ?: return@run
            missingId = 2131362190
            val firstButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362202
            val secondButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362238
            AppUtils.findView<Barrier>(missingId, view) ?: return@run
            missingId = 2131362245
            val firstCard: MaterialCardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362250
            val secondCard: MaterialCardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362252
            val thirdCard: MaterialCardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362253
            val firstCardView: CardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362254
            val secondCardView: CardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362255
            val thirdCardView: CardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362256
            val fourthCardView: CardView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362303
            AppUtils.findView<View>(missingId, view) ?: return@run
            missingId = 2131362357
            val inputText: RequiredFieldTextInputEditText = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362469
            AppUtils.findView<LinearLayout>(missingId, view) ?: return@run
            missingId = 2131362496
            val includedView: View = AppUtils.findView(missingId, view) ?: return@run
            IncludedViewBinding.bind(includedView)
            missingId = 2131362497
            val buttonsLayout: LinearLayout = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362498
            val thirdButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362640
            AppUtils.findView<AppCompatImageView>(missingId, view) ?: return@run
            missingId = 2131362642
            val pagerLayout: LinearLayout = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362644
            val pager: ViewPager2 = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362645
            val tabs: TabLayout = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362786
            AppUtils.findView<ScrollView>(missingId, view) ?: return@run
            missingId = 2131362818
            val otpInput: OtpView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362871
            val waitProgress: WaitProgress = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362886
            val statusText: AppCompatTextView = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362903
            val fourthButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131362904
            val fifthButton: MaterialButton = AppUtils.findView(missingId, view) ?: return@run
            missingId = 2131363062
            AppUtils.findView<LinearLayout>(missingId, view) ?: return@run
            missingId = 2131363139
            AppUtils.findView<TextView>(missingId, view) ?: return@run
            missingId = 2131363303
            AppUtils.findView<TextView>(missingId, view) ?: return@run
            missingId = 2131363331
            AppUtils.findView<TextView>(missingId, view) ?: return@run
            missingId = 2131363341
            AppUtils.findView<TextView>(missingId, view) ?: return@run
            missingId = 2131363364
            AppUtils.findView<TextView>(missingId, view) ?: return@run
            missingId = 2131363565
            val webView: WebView = AppUtils.findView(missingId, view) ?: return@run

            // This assumes the layout root is a ConstraintLayout. A different root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = FragmentSubmitAssignmentBinding(
                root, titleText, firstButton, secondButton, firstCard, secondCard,
                thirdCard, firstCardView, secondCardView, thirdCardView, fourthCardView, inputText,
                buttonsLayout, thirdButton, pagerLayout, pager,
                tabs, otpInput, waitProgress, statusText,
                fourthButton, fifthButton, webView
            )
            root.announceForAccessibility(getString(R.string.lbl_login))
            // When Safe Browsing can be started, setup is left to the ValueReceiver callback.
            // Otherwise the web view is set up immediately with Safe Browsing off.
            if (WebViewFeature.isFeatureSupported("START_SAFE_BROWSING")) {
                WebViewCompat.startSafeBrowsing(requireContext(), ValueReceiver(0, this) as android.webkit.ValueCallback<Boolean>)
            } else {
                setupSocialLoginWebView(false)
            }
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
            AppUtils.launchAndCollect(viewModel.viewState, viewLifecycleOwner, block = LoginFlowCollector(this, null))
            // This return exits M from inside run, so the throw below is reached only if a lookup
            // returned null.
            return binding!!.root
        }
        // The resource name is resolved from the id, which makes the message readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val views = binding!!
        // The action is queued on the root's message queue, so it runs after the current pass and
        // not inside onViewCreated.
        views.root.post(DeferredAction(6, this))
        // Title and subtitle are set again each time the view is recreated.
        viewModel.title = getString(R.string.app_name)
        viewModel.subtitle = getString(R.string.schoolist_string)
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 0)))
        viewModel.staffUserEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 2)))
        viewModel.workspaceEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 3)))
        viewModel.schoolEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 4)))
        FlowExtensions.launchCollect(viewModel.otpState, viewLifecycleOwner, OtpStateCollector(this, null))
        AppUtils.launchAndCollect(viewModel.keyEvents, viewLifecycleOwner, block = PendingKeyCollector(this, null))
        lifecycleScope.launch(block = LoginStartBlock(this, null))
        lifecycleScope.launch(block = LoginSyncBlock(this, null))
        views.primaryButton.setOnClickListener(LoginClickListener(this, 2))
        views.secondaryButton.setOnClickListener(LoginClickListener(this, 3))
        views.otpView.setOnTextChanged(LoginUiObserver(this, 5))
        viewModel.navigationEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 6)))
        viewModel.emailEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 7)))
        viewModel.passwordEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 8)))
        viewModel.emailValueEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 9)))
        viewModel.navigationEvent.observe(viewLifecycleOwner, FunctionDelegateObserver(10, LoginUiObserver(this, 10)))
        // The callback is registered against the view lifecycle, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        views.optionCard.setOnClickListener(LoginClickListener(this, 4))
        views.cvForgotPassword.setOnClickListener { viewModel.resetPassword(views.etEmail.text.toString()) }
        views.textAction.setOnClickListener(LoginClickListener(this, 5))
        views.optionView.setOnClickListener(LoginClickListener(this, 6))
        views.thirdOptionCard.setOnClickListener(LoginClickListener(this, 7))
        views.secondOptionCard.setOnClickListener(LoginClickListener(this, 8))
        // The IBM button signs in through the partner's provider: the click code past 7 (LoginClickListener's last branch)
        views.ibmLoginView.setOnClickListener(LoginClickListener(this, 8))
        views.firstOptionCard.setOnClickListener(LoginClickListener(this, 0))
        views.tertiaryButton.setOnClickListener(LoginClickListener(this, 1))
        // The setting is read once here. Later changes do not rebuild the adapter.
        val isEnabled = viewModel.settings.isEnabled.value
        val pagerAdapter = LoginPagerAdapter(this, isEnabled)
        views.loginPager.adapter = pagerAdapter
        // The adapter must be set before attach, because TabLayoutMediator.attach throws if
        // ViewPager2 has no adapter.
        TabLayoutMediator(views.loginTabs, views.loginPager, TabTitleStrategy(8, pagerAdapter)).attach()
        FlowExtensions.launchCollect(viewModel.loginEvents, viewLifecycleOwner, LoginEventsCollector(this, null))
        viewModel.deepLinkEvent.observe(viewLifecycleOwner, EventObserver(LoginUiObserver(this, 1)))
        // The sign-in's set-up: a staff account gets the staff notice, an account rooms are closed to the no-rooms one
        FlowExtensions.launchCollect(viewModel.staffLoginEvents, viewLifecycleOwner) { app.login.dialogs.StaffUserDialogShower(this).show() }
        FlowExtensions.launchCollect(viewModel.loginFailedEvents, viewLifecycleOwner) { app.login.dialogs.NoRoomsAccessDialogShower(this).show() }
        // A user without a language preference is asked for one before the app opens
        FlowExtensions.launchCollect(viewModel.languagePrompt.visible, viewLifecycleOwner) { visible ->
            if (visible) {
                viewModel.languagePrompt.visible.value = false
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.languageSelectionFragment)
            }
        }
    }

    // Slides the given view in or out while moving the login card the opposite way.
    fun animateSlide(switchView: View, showSwitch: Boolean) {
        // Movement is measured in root widths. With a width of 1080, showing moves switchView from
        // 1080 to 0 and the card to -1080. Hiding moves the card back to 0.
        val views = binding!!
        val animatorSet = AnimatorSet()
        // The width is read at call time. Before layout it is 0, so neither view moves.
        val width = views.root.width.toFloat()
        // switchView always starts one full width to the right, whatever its previous position.
        switchView.translationX = width
        switchView.visibility = if (showSwitch) View.VISIBLE else View.GONE
        val property = View.TRANSLATION_X
        val currentViewAnimation = ObjectAnimator.ofFloat(switchView, property, if (showSwitch) 0f else width)
        val parentViewAnimation = ObjectAnimator.ofFloat(views.loginCard, property, if (showSwitch) -width else 0f)
        animatorSet.duration = 250L
        animatorSet.interpolator = FastOutSlowInInterpolator()
        animatorSet.playTogether(currentViewAnimation, parentViewAnimation)
        animatorSet.start()
        // INVISIBLE keeps these views' space in the layout, so constrained siblings do not shift
        // while hidden.
        views.optionView.visibility = if (showSwitch) View.INVISIBLE else View.VISIBLE
        views.thirdOptionCard.visibility = if (showSwitch) View.INVISIBLE else View.VISIBLE
        animatorSet.addListener(TitleSubtitleUpdater(switchView, showSwitch))
    }

    fun setupSocialLoginWebView(safeBrowsingEnable: Boolean) {
        val views = binding!!
        val webView = views.wvSocialLogin
        viewModel.clearWebData(webView)
        // Cookies are accepted globally. Third-party cookies are a separate per-WebView switch and
        // must also be enabled for this view.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.run {
            // Every page is fetched from the network and never served from cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            builtInZoomControls = true
            // Pinch zoom stays available while the on-screen zoom buttons stay hidden.
            displayZoomControls = false
            mixedContentMode = 2
            loadWithOverviewMode = true
            useWideViewPort = true
            safeBrowsingEnabled = safeBrowsingEnable
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        // The client is assigned after all settings are applied.
        webView.webViewClient = webViewClient
    }
}
