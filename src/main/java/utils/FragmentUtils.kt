package utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import app.login.dialogs.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/** The fragment helpers of [AppUtils] in the argument order the fragments call them with. */
object FragmentUtils {

    fun lazyViewModel(
        fragment: Fragment,
        viewModelClass: KClass<*>,
        storeProducer: () -> Any,
        extrasProducer: () -> Any,
        factoryProducer: (() -> Any)?
    ): ViewModelLazy<ViewModel> = with(AppUtils) {
        fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
    }

    // Collects [flow] while [owner] is at least [state] (STARTED when null); [mask] marks the
    // arguments left at their defaults.
    fun collectFlow(
        flow: Flow<*>,
        owner: LifecycleOwner,
        state: Lifecycle.State?,
        collector: suspend (Any?) -> Unit,
        mask: Int
    ) = with(AppUtils) { flow.observeWhenStarted(owner, state ?: Lifecycle.State.STARTED, true, collector) }

    fun <T : View?> findChildView(id: Int, view: View?): T = AppUtils.findChildViewById(id, view)
}
