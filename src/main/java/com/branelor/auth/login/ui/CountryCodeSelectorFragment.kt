/*
 * Builds the country picker in onCreateView. The navigation arguments seed a
 * CountryCodeSelectorViewModel, and an adapter, a search field and a vertical RecyclerView are
 * built in code around it. onViewCreated starts CountryCodeObserverCoroutine on the view
 * lifecycle's scope. A tapped row reaches onCountrySelected, which updates the view model and
 * hands the country back under LoginPhoneFragment.SELECTED_COUNTRY.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.MultiTextWatcher
import app.chat.messages.SwitchedCallback
import app.login.dialogs.CountryCodeObserverCoroutine
import app.login.dialogs.CountryCodeSelectorFragmentArgs
import app.login.dialogs.CountryCodeSelectorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import login.CountryCodeAdapter
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment

/**
 * Bottom sheet listing the countries passed in its arguments with the selected one checked; the
 * search field narrows the list and tapping a row closes the sheet.
 */
class CountryCodeSelectorFragment : BottomSheetDialogFragment() {

    lateinit var viewModel: CountryCodeSelectorViewModel

    lateinit var adapter: CountryCodeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = CountryCodeSelectorFragmentArgs.fromBundle(requireArguments())
        // The view model is constructed directly rather than through a provider, so it is rebuilt
        // from the arguments each time the view is created.
        viewModel = CountryCodeSelectorViewModel(args.selectedCountry, args.countries.toList())
        adapter = CountryCodeAdapter(viewModel, viewLifecycleOwner.lifecycleScope, SwitchedCallback(8, this))
        val context = requireContext()
        val search = EditText(context).apply {
            setHint(com.branelor.app.R.string.login_country_search)
            addTextChangedListener(MultiTextWatcher(3, this@CountryCodeSelectorFragment)) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryCodeSelectorFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { CountryCodeObserverCoroutine(this@CountryCodeSelectorFragment).run() }
    }

    /** A row was tapped (SwitchedCallback 8): the pick goes back to the phone page, through the entry below this sheet. */
    fun onCountrySelected(country: CountryCode) {
        // The view model keeps the pick, and the previous back stack entry's SavedStateHandle
        // carries it to the phone page; with no previous entry the hand-back is skipped.
        viewModel.selectedCountry.value = country
        androidx.navigation.fragment.NavHostFragment.findNavController(this).previousBackStackEntry
            ?.savedStateHandle?.set(LoginPhoneFragment.SELECTED_COUNTRY, country)
    }
}
