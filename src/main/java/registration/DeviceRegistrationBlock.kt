package registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The flow block that hands on each list of registered devices [deviceSource] gives. */
class DeviceRegistrationBlock(private val deviceSource: Flow<List<*>>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(deviceSource)
    }
}
