package app.student.notes

import app.state.Event
import kotlinx.coroutines.flow.update
import app.result.dataOrNull
import sorting.ItemComparator
import ui.models.PbisIncentiveItem
import ui.models.PbisStudentItem
import ui.models.RedeemableRewardItem

class BehaviorViewStateLoader(private val viewModel: StudentNotesViewModel) {

    suspend fun load() {

        // The whole state is replaced, not copied, so stale lists and translation state are
        // dropped before the fetch.
        viewModel.mutableStateFlow().update { ViewState(ViewStatus.Loading) }

        val classId = viewModel.classesRepository.selectedClass.value.content.classId

        val rewardsResult = viewModel.fetchRewardsUseCase(classId).dataOrNull()

        // A null result means the fetch failed. The status still moves to Loaded so the loading
        // view ends, and an error message event is emitted.
        if (rewardsResult != null) {
            viewModel.mutableStateFlow().update { state ->
                state.copy(
                    viewStatus = ViewStatus.Loaded,
                    rewardsList = rewardsResult.rewards
                        .filter { reward ->
                            reward.type == "INCENTIVE_REWARD"
                        }.map { reward ->
                            RedeemableRewardItem(
                                reward.id,
                                reward.name,
                                reward.points,
                                "${reward.image}.png",
                                rewardsResult.student.points >= reward.points
                            )
                        },
                    student = with(rewardsResult.student) {
                        // The name joins first and last with one space, so a blank last name
                        // leaves a trailing space.
                        PbisStudentItem(
                            id = id,
                            totalPoints = points,
                            picture = picture,
                            name = "$firstName $lastName"
                        )
                    },
                    incentiveList = rewardsResult.student.incentives
                        .map { i ->
                            PbisIncentiveItem(
                                i.points,
                                i.id,
                                i.name,
                                i.type,
                                i.image,
                                i.createdAt
                            )
                        }.sortedWith(ItemComparator(20))
                )
            }
        } else {
            // Existing lists are kept here, but after the reset above they are empty.
            viewModel.mutableStateFlow().update { it.copy(viewStatus = ViewStatus.Loaded) }
            viewModel.events.emit(Event(TextQuestion(2132018014)))
        }

    }

}
