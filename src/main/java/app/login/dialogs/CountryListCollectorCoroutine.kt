package app.login.dialogs

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode

class CountryListCollectorCoroutine(
    private val fragment: CountryCodeSelectorFragment,
) {
    suspend fun run(newList: List<CountryCode>) {
        // Hands the new list to the adapter.
        fragment.adapter.submitList(newList)
    }
}
