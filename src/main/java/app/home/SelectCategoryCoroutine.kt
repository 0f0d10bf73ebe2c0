package app.home

import home.MainViewModel

import app.mapping2.RoomTransactions
import kotlinx.coroutines.CoroutineScope

/**
 * Points the classes repository at the item's class and then opens the section that matches the
 * payload type.
 */
internal suspend fun selectCategoryCoroutine(
    coroutineScope: CoroutineScope,
    item: RoomTransactions,
    mainViewModel: MainViewModel
) {
    val wardId = item.wardId()
    // Without a ward the class is selected directly. With a ward, the ward is made current first
    // and the class is selected only if that ward's class list contains it.
    if (wardId == null) {
        mainViewModel.classesRepository.selectClassById(
            item.classId()
        )
    } else {
        mainViewModel.setCurrentWardUseCase.setCurrentWard(wardId)
        val selected = mainViewModel.classesRepository.getClassesForWard(wardId)
            .firstOrNull {
                it.classId == item.classId()
            }
        selected?.let {
            mainViewModel.classesRepository.selectClassById(
                item.classId()
            )
        }
    }

    when (item) {
        is ClassworkPayload -> {
            mainViewModel.selectedSection.value = ThreadSection.CLASSWORK
            mainViewModel.classesRepository.setCurrentTab(MainTab.CLASSWORK)
        }

        is ClassIdPayload -> {
            mainViewModel.selectedSection.value = ThreadSection.STREAMS
            // The id is written into the saved bundle only when one exists, so a null bundle drops
            // it without error.
            mainViewModel.savedBundle?.putString(
                "announcementId",
                item.streamId
            )
            mainViewModel.classesRepository.setCurrentTab(MainTab.STREAMS)
        }

        is ChatThreadPayload -> {
            mainViewModel.selectedSection.value = ThreadSection.MESSAGES
            mainViewModel.savedBundle?.putString(
                "chatThreadId",
                item.threadId
            )
            mainViewModel.classesRepository.setCurrentTab(MainTab.MESSAGES)
        }
    }
}
