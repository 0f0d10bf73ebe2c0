package app.rooms.announcements

import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import analytics.params.ChatAnalytics
import app.classes.selection.ClassSelectionViewModel
import app.base.RoomsDispatchersProvider as DependencyGraph
import app.flow.NavigationViewModel
import app.rooms.announcements.GetAnnouncementDetailsUseCase as GetStaffMembersUseCase
import app.locale.GetCurrentLocaleUseCase
import defaultlocale.GetDefaultLocaleUseCase
import app.streams.NotificationsDelegate
import app.streams.StreamTranslation
import submit.assignment.nav.StreamMapper
import com.branelor.rooms.streams.ui.models.StreamListItemUI

/**
 * Holds the dependencies and LiveData that AnnouncementViewTracker and
 * AnnouncementTranslationUpdater read and write.
 */
class AnnouncementDetailsViewModel(
    val announcementDetailsUseCase: GetStaffMembersUseCase,
    val dispatchersProvider: DependencyGraph,
    val mapper: StreamMapper,
    val dispatcher: DependencyGraph,
    val workManager: WorkManager,
    val translatePostUseCase: NotificationsDelegate,
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    val getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    val analytics: ChatAnalytics,
    val classRepository: ClassSelectionViewModel
) : NavigationViewModel() {

    // The announcement shown, once loaded.
    val announcement = MutableLiveData<StreamListItemUI.AnnouncementUI>()

    val mutableTranslation = MutableLiveData<StreamTranslation>()
    /**
     * This exposes the same mutable object, not a read-only view, so observers can write to it as
     * well.
     */
    val translation = mutableTranslation

    val mutableSeenResult = MutableLiveData<Boolean>()
    val seenResult = mutableSeenResult

    val mutableTranslationUpdated = MutableLiveData<StreamTranslation>()
    val translationUpdated = mutableTranslationUpdated
}
