package app.login.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.util.HashCodeUtils
import com.branelor.auth.login.ui.adapters.CountryCode
import java.io.Serializable

data class CountryCodeSelectorFragmentArgs(
    val countries: Array<CountryCode>,
    val selectedCountry: CountryCode,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // The presence check runs before reading, so a missing key and a null value give
            // different messages.
            if (!HashCodeUtils.hasArgument(bundle, "bundle", CountryCodeSelectorFragmentArgs::class.java, "countries")) {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            val parcelableArray = bundle.getParcelableArray("countries")
            val countries = if (parcelableArray != null) {
                // Each element is cast to CountryCode; a wrong element type throws
                // ClassCastException.
                Array(parcelableArray.size) { i -> parcelableArray[i] as CountryCode }
            } else {
                throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("selectedCountry")) {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            // The type check fails fast with UnsupportedOperationException before any value is
            // read if CountryCode is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(CountryCode::class.java)) {
                if (!Serializable::class.java.isAssignableFrom(CountryCode::class.java)) {
                    throw UnsupportedOperationException(
                        CountryCode::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            }
            // A present key holding null still throws, since the argument is non-null.
            val selectedCountry = bundle.get("selectedCountry") as CountryCode?
                ?: throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
            return CountryCodeSelectorFragmentArgs(countries, selectedCountry)
        }
    }
}
