package app.wards

import app.result.Outcome
import kotlin.coroutines.Continuation
import loginui.GuardianRepository

/**
 * Maps the guardian's kept wards to the wards to set up: the kept list when one was loaded, else
 * the list fetched from the rooms server now (kind 3, the sign-in's use).
 */
class WardsTransform(
    continuation: Continuation<*>?,
    private val guardians: GuardianRepository,
    private val kind: Int,
) : suspend (Outcome<*>) -> Outcome<*> {
    override suspend fun invoke(kept: Outcome<*>): Outcome<*> =
        if (kept is Outcome.Success<*>) kept else guardians.fetchWards()
}
