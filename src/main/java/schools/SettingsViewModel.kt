package schools

import androidx.lifecycle.ViewModel
import forms.FormMapper

/** The settings screen's view model: its school list goes through [mapper]. */
class SettingsViewModel(val mapper: FormMapper) : ViewModel()
