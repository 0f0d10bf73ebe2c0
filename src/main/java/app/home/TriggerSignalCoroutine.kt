package app.home

import home.MainViewModel

internal suspend fun triggerSignalCoroutine(mainViewModel: MainViewModel){
    // A fresh object is emitted each time, so equal-value deduplication never merges signals.
    mainViewModel.signal.emit(Any())
}
