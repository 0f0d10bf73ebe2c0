package app.home

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import logging.Logger
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class ViewEffectCollector(private val activity: MainActivity) : FlowCollector<ChatRepository> {

    override suspend fun emit(value: ChatRepository) {
        // Logs every effect before it is handled, including ones the when below ignores.
        Logger.d("ViewEffect: $value")
        // The menu view is hidden after a submit success or while the bottom menu is hidden; any
        // other effect shows it.
        activity.binding.tvMenu.visibility =
            if (value is SubmitSuccess || activity.bottomMenuHidden) View.GONE else View.VISIBLE

        when (value) {
            OpenClassSelection -> activity.navController.navigate(R.id.action_global_classSelectionDialog, null, null, null)

            is ChangeLanguage -> {
                // Setting application locales may recreate activities, so this should be the last
                // step for this effect.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(value.language.code)
                )
            }

            else -> Unit
        }
    }

}
