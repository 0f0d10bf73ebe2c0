package wardcase

import app.core2.ConsultTermsBinding
import app.result.Outcome
import chat.data.ChatRepository
import flow.FlowOps
import mapping.WardsMapping
import rooms.Ward
import wards.GetWards

/**
 * The ward the guardian has selected: the stored current ward id looked up in the loaded ward
 * list. Failure when the wards can't be loaded or the stored id matches none of them.
 */
class GetCurrentWardUseCase(private val getWards: GetWards, private val repository: ChatRepository) {
    suspend fun execute(): Outcome<Ward> {
        val wards = FlowOps.awaitValue(
            FlowOps.mapEach((getWards.authInfo as ConsultTermsBinding).createFlow(), WardsMapping(null, getWards, 3))
        ) as Outcome<*>
        val list = (wards as? Outcome.Success<*>)?.value as List<*>? ?: return Outcome.Failure()
        val currentId = repository.localDataSource.preferences.currentWardId.value
        val ward = list.firstOrNull { (it as Ward).userId == currentId } as Ward? ?: return Outcome.Failure()
        return Outcome.Success(ward)
    }
}
