package app.home

import home.MainViewModel

internal suspend fun triggerSecondSignalCoroutine(mainViewModel: MainViewModel){
    // A fresh object is emitted each time, so consecutive signals stay distinct.
    mainViewModel.secondSignal.emit(Any())
}
