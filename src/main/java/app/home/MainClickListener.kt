package app.home

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch
import logging.Logger

/**
 * number picks the action: 0 starts a signal coroutine, 1 completes an in-app update, anything
 * else only logs.
 */
class MainClickListener(val mainActivity: MainActivity,     val number: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(number){
            0-> {
                val vm = mainActivity.adapterVMFetchLegacy
                if (vm.state.value.currentProduct is Product.PHOTOGALLERYSTAFF) {
                    // viewModelScope ties the coroutine to the view model, so clearing it cancels
                    // the work.
                    vm.viewModelScope.launch {
                        TriggerSecondSignalCoroutine(vm).run()
                    }
                } else {
                    vm.viewModelScope.launch {
                        TriggerSignalCoroutine(vm).run()
                    }
                }
            }

            1-> {
                val appUpdateManager=mainActivity.appUpdateManager
                // Installs the already downloaded update; this is the snackbar's restart action.
                appUpdateManager.completeUpdate()
            }

            else->{
                val managerFunctions= mainActivity.managerFunctions
                managerFunctions.javaClass
                val fragmentManager = mainActivity.supportFragmentManager
                Logger.root.e("Manager it is not available on this")
            }


        }


    }
}
