package app.language

import com.branelor.media.settings.ui.NotificationsSettingsFragment

class SettingsFragmentAction(
    val binding: NotificationsSettingsFragment,
    val chosen: Int,
) : Function0<Unit> {

    /**
     * Choices 0 and 1 both forward the back press; any other value records the flag instead.
     */
    override fun invoke() {
        when (chosen) {
            0 -> {
                val context = binding.requireContext()
                binding.backPressCallback.handleBack(context)
            }
            1 -> {
                val context = binding.requireContext()
                binding.backPressCallback.handleBack(context)
            }
            else -> {
                val sp = binding.getViewModel().preferences.sharedPrefs
                val editor = sp.edit()
                // apply() writes to disk in the background, so the flag is visible in memory at
                // once even if the write has not finished.
                editor.putBoolean("configure_settings_seen", true)
                editor.apply()
            }
        }
    }
}
