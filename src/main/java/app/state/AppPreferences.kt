package app.state

import android.app.Application
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class AppPreferences(application: Application) {
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * Keys are encrypted with AES256_SIV and values with AES256_GCM under the alias above.
     */
    val preferences = EncryptedSharedPreferences.create(
        "app_preferences",
        masterKeyAlias,
        application.applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    // The same preferences, under the name SettingsFragmentAction reads
    val sharedPrefs get() = preferences

    private fun saveInt(value: Int, pref: String) {
        preferences.edit { putInt(pref, value) }
    }

    fun saveString(
        name: String,
        value: String?,
    ) {
        preferences.edit { putString(name, value) }
    }

    fun getString(
        name: String,
        defaultValue: String?
    ): String {
        // A missing key with a null default comes back as an empty string, never null.
        return preferences.getString(name, defaultValue) ?: ""
    }

    val isRoomsView: Boolean
        get() = preferences.getBoolean("is_rooms_view", false)

    // Clears all preferences, then writes the saved school, org and SKU defaults back
    fun resetDefaults() {
        // Values are read before clear(); fallbacks 49, 966 and "1003ZZ" apply when nothing was
        // stored.
        val schoolClientId = preferences.getInt("default_school_client_id", 49)
        val orgId = preferences.getInt("default_parent_org_id", 966)
        val sku = getString("default_application_sku", "1003ZZ")

        preferences.edit {
            // Removes every key, the defaults included, so the lines below must run after it.
            clear()
        }

        // After clear() the read gives 0, so the check on 0 decides whether the saved value is
        // written back.
        if(com.bumptech.glide.c_2.p(preferences.getInt("default_school_client_id", 0))) saveInt(schoolClientId, "default_school_client_id")
        if(com.bumptech.glide.c_2.p(preferences.getInt("default_parent_org_id", 0))) saveInt(orgId, "default_parent_org_id")
        // An empty SKU after clearing triggers restoring the saved one.
        if(getString("default_application_sku", null).isEmpty()) saveString("default_application_sku", sku)
    }
}
