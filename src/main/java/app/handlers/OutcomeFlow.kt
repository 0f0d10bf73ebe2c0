package app.handlers

import app.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of outcomes over [upstream]: its values pass as they are (an outcome) or as a success, and
 * an error it ends with comes as a failure. Kinds 4 (the user's own) and 5 (a ward's) behave alike.
 */
class OutcomeFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Outcome<*>> {
    override suspend fun collect(collector: FlowCollector<Outcome<*>>) {
        val values = try {
            val collected = ArrayList<Outcome<*>>()
            upstream.collect { collected += it as? Outcome<*> ?: Outcome.Success(it) }
            collected
        } catch (e: Exception) {
            listOf(Outcome.Failure(e))
        }
        for (value in values) collector.emit(value)
    }
}
