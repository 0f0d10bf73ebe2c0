package app.login.dialogs

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeSelectorViewModel(
    initialCountryCode: CountryCode,
    val countries: List<CountryCode>,
) : ViewModel() {

    /**
     * Starts on the passed country; the full list is held separately from the observable list so
     * that a filter can narrow countryList and still restore it.
     */
    val selectedCountry = MutableStateFlow(initialCountryCode)
    val countryList = MutableStateFlow(countries)

    /**
     * Narrows countryList to the countries whose name (accents ignored) or dialling code contains
     * [query]; an empty query restores the full list.
     */
    fun searchCountryCode(query: String) {
        countryList.value = if (query.isEmpty()) countries else countries.filter {
            AppUtils.stripDiacritics(it.name).contains(query, ignoreCase = true) ||
                it.countryCodeNumber.contains(query)
        }
    }
}
