/*
 * Builds the phone sign-in page in code and drives it from the parent LoginFragment's view model.
 * The chosen country lives in the view model's selectedCountry flow, which is set in three ways:
 * from the selector's result, which arrives through the login destination's saved state; by
 * defaulting to the first country once the account state store is ready; and by a click that opens
 * the selector with the current choice. The country button mirrors that flow. Continue reduces the
 * typed number to digits and sends it after the country code. The views are held only between
 * onCreateView and onDestroyView.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.chat.messages.MultiTextWatcher
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import loginui.LoginViewModel

/**
 * The login pager's phone number page: the country code (chosen in CountryCodeSelectorFragment),
 * the number field and continue, enabled from ten digits on, which sends the sign-in code by SMS.
 */
@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    /** The page's views; null outside the view's lifetime. */
    class ViewBinding(
        val root: LinearLayout,
        val btCountryCode: Button,
        val etPhoneNumber: TextInputEditText,
        val tilPhoneNumber: TextInputLayout,
        val btContinue: Button
    )

    /**
     * Set in onCreateView and cleared in onDestroyView; the listeners capture the local views
     * value rather than reading this field later.
     */
    var viewBinding: ViewBinding? = null

    /** The login screen's view model, the one the parent login fragment holds. */
    val viewModel: LoginViewModel get() = (requireParentFragment() as LoginFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val phoneNumber = TextInputEditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            addTextChangedListener(MultiTextWatcher(4, this@LoginPhoneFragment))
        }
        // The edit text sits inside the TextInputLayout, so the layout shows the hint and the
        // error that continue clears.
        val tilPhoneNumber = TextInputLayout(context).apply {
            hint = context.getString(R.string.login_phone_hint)
            addView(phoneNumber)
        }
        val btCountryCode = Button(context)
        val btContinue = Button(context).apply {
            setText(R.string.login_phone_continue)
            isEnabled = false
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(btCountryCode)
            addView(tilPhoneNumber)
            addView(btContinue)
        }
        // The binding is stored before the root is returned, so onViewCreated can read it with !!.
        return ViewBinding(root, btCountryCode, phoneNumber, tilPhoneNumber, btContinue).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = viewBinding!!
        // The controller is looked up from this fragment, so it is the host's controller that
        // holds the login and selector destinations.
        val navController = NavHostFragment.findNavController(this)
        // The selector hands the picked country back through the login screen's back stack entry
        navController.getBackStackEntry(R.id.loginFragment).savedStateHandle
            .getLiveData<CountryCode>(SELECTED_COUNTRY).observe(viewLifecycleOwner) { viewModel.selectedCountry.value = it }
        // Waits for the store, then picks the first country only when none is chosen yet, so an
        // earlier pick or the selector's result is kept; with an empty list the choice stays null.
        viewLifecycleOwner.lifecycleScope.launch {
            val countries = viewModel.accountStateStore.awaitReady()
            if (viewModel.selectedCountry.value == null) viewModel.selectedCountry.value = countries.firstOrNull()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Shows the dialling code, or "+" while nothing is chosen; collection stops with the
            // view's lifecycle scope.
            viewModel.selectedCountry.collect { views.btCountryCode.text = it?.countryCodeNumber ?: "+" }
        }
        views.btCountryCode.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val countries = viewModel.accountStateStore.awaitReady()
                // Falls back to the first country when nothing is chosen; with no countries at all
                // the click does nothing.
                val selected = viewModel.selectedCountry.value ?: countries.firstOrNull() ?: return@launch
                // The selector gets the whole list as an array and the current choice under
                // SELECTED_COUNTRY, the same key its result comes back on.
                navController.navigate(
                    R.id.countryCodeSelectorFragment,
                    bundleOf("countries" to countries.toTypedArray(), SELECTED_COUNTRY to selected)
                )
            }
        }
        views.btContinue.setOnClickListener {
            views.tilPhoneNumber.error = null
            // Keeps digits only: "(555) 123-4567" becomes "5551234567", and with "+1" chosen the
            // call sends "+15551234567"; with no country the digits go without a prefix.
            val number = views.etPhoneNumber.text.toString().filter { it.isDigit() }
            viewModel.sendPhoneCode((viewModel.selectedCountry.value?.countryCodeNumber ?: "") + number)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    companion object {
        /**
         * Key for both the argument passed to the selector and the result read back from the login
         * entry's saved state handle.
         */
        const val SELECTED_COUNTRY = "selectedCountry"
    }
}
