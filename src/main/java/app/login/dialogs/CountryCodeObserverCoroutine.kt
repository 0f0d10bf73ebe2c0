package app.login.dialogs

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlinx.coroutines.flow.collectLatest

class CountryCodeObserverCoroutine(
    private val fragment: CountryCodeSelectorFragment,
) {
    suspend fun run() {
        // collectLatest cancels the previous handler when a newer list arrives, so only the latest
        // list is submitted.
        fragment.viewModel.countryList.collectLatest { listCountries ->
            CountryListCollectorCoroutine(fragment).run(listCountries)
        }
    }
}
