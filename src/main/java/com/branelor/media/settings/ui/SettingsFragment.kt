package com.branelor.media.settings.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.chat.messages.DispatchLambda
import app.language.DefaultSchoolIdSetter
import app.language.NotificationsSettingsViewModel
import app.list.AttachmentActions
import com.branelor.app.R
import kotlinx.coroutines.launch

/**
 * The settings screen: the signed-in account, the app's language, the notification settings, the
 * time zone, the terms of use and signing out, under the app's version name. Opened by a school's
 * settings section (RemoteSectionType.SETTINGS).
 */
class SettingsFragment : Hilt_SettingsFragment() {

    lateinit var versionName: String

    val viewModel: NotificationsSettingsViewModel by lazy {
        ViewModelProvider(this)[NotificationsSettingsViewModel::class.java]
    }

    // The language actions go to the same view model
    val settingsViewModel: NotificationsSettingsViewModel get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The settings have been seen (the first commit's DispatchLambda kind 25)
        DispatchLambda(25, this)()
        view.findViewById<TextView>(R.id.tvSettingsVersion).text = getString(R.string.settings_version, versionName)
        val navController = NavHostFragment.findNavController(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomsUser.collect { user ->
                view.findViewById<TextView>(R.id.tvSettingsAccountName).text = "${user.firstName} ${user.lastName}".trim()
                view.findViewById<TextView>(R.id.tvSettingsAccountEmail).text = user.email
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { view.findViewById<TextView>(R.id.tvSettingsLanguage).text = it.currentLanguage?.languageName.orEmpty() }
        }
        // A language picked from the list goes to the view model (AttachmentActions kind 6)
        view.findViewById<View>(R.id.settingsLanguageRow).setOnClickListener {
            val languages = viewModel.state.value.languages.orEmpty()
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_language)
                .setItems(languages.map { it.languageName }.toTypedArray()) { _, which -> AttachmentActions(6, this, languages[which])() }
                .show()
        }
        // The default school, the one each start opens: a school picked from the list is saved through the setter
        viewModel.defaultSchoolId.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.tvSettingsDefaultSchool).text = it?.name.orEmpty() }
        viewModel.observedSaveResult.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), R.string.settings_default_school_saved, Toast.LENGTH_SHORT).show() }
        view.findViewById<View>(R.id.settingsDefaultSchoolRow).setOnClickListener {
            @Suppress("UNCHECKED_CAST") val schools = viewModel.toSchoolArray(viewModel.schoolsState as androidx.lifecycle.LiveData<List<app.model.School>?>)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_default_school)
                .setItems(schools.map { it.name }.toTypedArray()) { _, which ->
                    viewLifecycleOwner.lifecycleScope.launch { DefaultSchoolIdSetter(viewModel, schools[which].nameHash)() }
                }
                .show()
        }
        view.findViewById<View>(R.id.tvSettingsNotifications).setOnClickListener { navController.navigate(R.id.notificationsSettingsFragment) }
        view.findViewById<View>(R.id.tvSettingsTimeZone).setOnClickListener { navController.navigate(R.id.timezoneListFragment) }
        view.findViewById<View>(R.id.tvSettingsTerms).setOnClickListener { navController.navigate(R.id.consultTermsOfUseFragment) }
        // Signing out ends the session; the shell then shows its signed-out start
        view.findViewById<View>(R.id.tvSettingsSignOut).setOnClickListener { viewModel.signOut() }
    }
}
