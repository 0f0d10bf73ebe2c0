/*
 * Fragment level of the Hilt component tree. ActivityComponentImpl's fragment builder creates one
 * for each fragment and passes in the singleton and activity components. It extends
 * components.FragmentComponentImpl, with the activity component as the parent, and implements each
 * listed injector interface, so a fragment's generated base can cast it to its own injector type.
 * A screen whose interface is not in this list fails that cast. View-model factory requests go to
 * the activity component, so fragments and their activity share one view-model builder and key
 * map.
 */
package di

import androidx.fragment.app.Fragment
import announcements.NotificationCenterAnnouncementsFragmentComponent
import answeroptions.ESignatureDisclosureAgreementFragmentInjector
import app.ui.compose.WebBrowserFragmentInjector
import athleticsinjectors.AthleticsFragmentComponent
import chatentries.MessagesListComponent
import chatentries.MessagesThreadComponent
import chatentries.MessagesThreadMembersComponent
import chatentries.RemoveMessageFlagComponent
import chatentries.ReportMessageComponent
import classinfoinjection.ClassInfoFragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dining.DiningFragmentComponent
import documentinjectors.DocumentDetailsFragmentComponent
import documentinjectors.DocumentPreviewFragmentComponent
import documentinjectors.DocumentsBottomSheetComponent
import documentinjectors.DocumentsFragmentComponent
import events.EventsFragmentComponent
import forms.FormsFragmentComponent
import forms.RoomsCompleteFormsFragmentInjector
import forms.RoomsFormsFragmentInjector
import forms.RoomsPendingFormsFragmentInjector
import forms.rooms.RoomsFormsDetailsFragmentInjector
import formsdetails.ESignatureEmailValidationFragmentComponent
import formsdetails.FormV2DetailsFragmentComponent
import homedi.HomeFragmentComponent
import injectors.LanguageSelectionFragmentComponent
import injectors.LoginFragmentComponent
import injectors.NoRoomsAccessDialogComponent
import injectors.StaffUserDialogComponent
import injectors.TermsOfUseFragmentComponent
import injectors.TranslationsOnboardingDialogFragmentComponent
import language.AnnouncementsNotificationsFragmentComponent
import language.ConsultTermsOfUseFragmentComponent
import language.MessagesNotificationsFragmentComponent
import language.NotificationsSettingsFragmentComponent
import language.SettingsFragmentComponent
import language.TimezoneListFragmentComponent
import livefeeddi.LiveFeedFragmentComponent
import loginentries.LoginPhoneComponent
import loginentries.LoginUserPasswordComponent
import menudi.SectionsMenuFragmentComponent
import messages.NotificationCenterMessagesBottomSheetComponent
import messages.NotificationCenterMessagesFragmentComponent
import newsdi.NewsDetailsDialogFragmentComponent
import newsdi.NewsFragmentComponent
import notificationcenter.NotificationCenterErrorDialogComponent
import notificationcenter.NotificationCenterFragmentComponent
import notifications.NotificationsFragmentComponent
import organization.SchoolsMenuBottomSheetDialogComponent
import pages.PagesFragmentComponent
import pbisinjection.BehaviorActivityLogFragmentComponent
import pbisinjection.BehaviorFragmentComponent
import pbisinjection.StudentOverviewFragmentComponent
import staffdetail.StaffDetailBottomSheetComponent
import stafflist.StaffFragmentComponent
import streamsinjection.StreamsFragmentComponent
import valsalin.ValsaLinFragmentComponent

/**
 * One per fragment instance. It extends the older component views and implements every screen's
 * interface, so each Hilt_ base's cast succeeds.
 */
class FragmentComponentImpl(
    @JvmField val singletonCImpl: SingletonComponentImpl,
    @JvmField val activityCImpl: ActivityComponentImpl,
    val fragment: Fragment
) : components.FragmentComponentImpl(activityCImpl),
    DefaultViewModelFactories.FragmentEntryPoint,
    formsdi.FormsV2ListFragmentComponent,
    com.branelor.classsectionmenu.RoomsMenuFragmentComponent,
    NotificationCenterAnnouncementsFragmentComponent,
    ESignatureDisclosureAgreementFragmentInjector,
    WebBrowserFragmentInjector,
    AthleticsFragmentComponent,
    MessagesListComponent,
    MessagesThreadComponent,
    MessagesThreadMembersComponent,
    RemoveMessageFlagComponent,
    ReportMessageComponent,
    ClassInfoFragmentComponent,
    DiningFragmentComponent,
    DocumentDetailsFragmentComponent,
    DocumentPreviewFragmentComponent,
    DocumentsBottomSheetComponent,
    DocumentsFragmentComponent,
    EventsFragmentComponent,
    FormsFragmentComponent,
    RoomsCompleteFormsFragmentInjector,
    RoomsFormsFragmentInjector,
    RoomsPendingFormsFragmentInjector,
    RoomsFormsDetailsFragmentInjector,
    ESignatureEmailValidationFragmentComponent,
    FormV2DetailsFragmentComponent,
    HomeFragmentComponent,
    LanguageSelectionFragmentComponent,
    LoginFragmentComponent,
    NoRoomsAccessDialogComponent,
    StaffUserDialogComponent,
    TermsOfUseFragmentComponent,
    TranslationsOnboardingDialogFragmentComponent,
    AnnouncementsNotificationsFragmentComponent,
    ConsultTermsOfUseFragmentComponent,
    MessagesNotificationsFragmentComponent,
    NotificationsSettingsFragmentComponent,
    SettingsFragmentComponent,
    TimezoneListFragmentComponent,
    submitentries.SubmitAssignmentComponent,
    submitentries.SubmissionHistoryComponent,
    submitentries.ViewAssignmentComponent,
    chatentries.ThreadInfoComponent,
    chatentries.MessagesThreadAttachmentsComponent,
    pbisinjection.ParcelableSavedBundle,
    LiveFeedFragmentComponent,
    LoginPhoneComponent,
    LoginUserPasswordComponent,
    SectionsMenuFragmentComponent,
    NotificationCenterMessagesBottomSheetComponent,
    NotificationCenterMessagesFragmentComponent,
    NewsDetailsDialogFragmentComponent,
    NewsFragmentComponent,
    NotificationCenterErrorDialogComponent,
    NotificationCenterFragmentComponent,
    NotificationsFragmentComponent,
    SchoolsMenuBottomSheetDialogComponent,
    PagesFragmentComponent,
    BehaviorActivityLogFragmentComponent,
    BehaviorFragmentComponent,
    StudentOverviewFragmentComponent,
    StaffDetailBottomSheetComponent,
    StaffFragmentComponent,
    StreamsFragmentComponent,
    ValsaLinFragmentComponent {

    // The same activity component as the constructor argument, exposed to Java as a field under
    // this name.
    @JvmField val activityComponent = activityCImpl
    // The singleton component seen through its app.di.AppComponent supertype; it is the same
    // object as singletonCImpl.
    @JvmField val appComponent: app.di.AppComponent = singletonCImpl

    // A fragment's Hilt view models come from the same view-model component as its activity's.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.hiltInternalFactoryFactory
}
