package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/** A fragment's lazily created view model. */
typealias LazyViewModel = ViewModelLazy<ViewModel>
