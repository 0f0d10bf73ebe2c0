package extensions

import androidx.lifecycle.LifecycleOwner
import common.FlowExtensions
import kotlinx.coroutines.flow.Flow

/** Collects the latest value while the owner is started; a newer value cancels the handling of an older one. */
fun <T> Flow<T>.launchCollect(owner: LifecycleOwner, block: suspend (T) -> Unit) =
    FlowExtensions.launchCollect(this, owner, block)
