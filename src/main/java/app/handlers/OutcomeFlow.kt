package app.handlers

import app.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * A flow of outcomes over [upstream]: its values pass as they come (an outcome) or as a success, and
 * an error it ends with comes after them as a failure. Kinds 4 (the user's own) and 5 (a ward's) behave alike.
 */
class OutcomeFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Outcome<*>> {
    override suspend fun collect(collector: FlowCollector<Outcome<*>>) {
        upstream.map { it as? Outcome<*> ?: Outcome.Success(it) }
            .catch { if (it is Exception) emit(Outcome.Failure(it)) else throw it }
            .collect(collector)
    }
}
