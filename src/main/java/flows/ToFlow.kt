package flows

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/** The values of [liveData] as a flow, observed while the flow is collected. */
fun <T> toFlow(liveData: LiveData<T>): Flow<T> = liveData.asFlow()
