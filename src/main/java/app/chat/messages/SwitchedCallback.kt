package app.chat.messages

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.articles.DiningAdapterHolder
import app.articles.NewsRouteCategory
import app.assignments.ui.ExpandableViewHolder
import app.assignments.ui.OnUpdateListener
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import app.dining.flow.DiningMenuAdapter as MenuItemClickDispatcher
import app.branelor.handlers.FormV2DetailsBinding
import app.holders.DetailViewHolder
import app.imageeditor.ui.ImageItem
import items.ListItem
import app.list.ChatAdapter
import app.list.RecipientsAdapter
import app.login.dialogs.LoginViewModel
import app.menu.DiningMenu
import app.model.NamedId
import app.news.GalleryAction
import app.news.NewsAdapterHolder
import app.news.NewsRouteSeg
import app.permissions.PermissionHolder
import app.screen.ScreenBinding
import app.sections.DiningListHolder
import app.terms.TermsOfUse
import app.updates.UpdateEvent
import app.updates.UpdateType
import app.web.DownloadListenerProxy
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import java.util.Locale
import kotlinx.coroutines.launch
import app.translations.HideDialogEvent
import app.chat.messages.SendMessage as MessageSource

/** Callback that dispatches on an Int flag. */
class SwitchedCallback(
  val kind: Int,
  val target: Any,
) : (Any?) -> Any {
  /**
   * The value of kind decides both the branch and the type that target and p1 are cast to. A kind
   * paired with the wrong target or argument fails with ClassCastException. Every branch returns
   * Unit except 7, which returns a Boolean, and the else branch, which returns an IntOffset.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any = when (kind) {
    0 -> {
      val fragment = target as MessagesListFragment
      fragment.adapter.update()
      Unit
    }
    1 -> {
      (target as ChatAdapter).submitList(p1 as List<Nothing>)
      Unit
    }
    2 -> {
      if (p1 is HideDialogEvent) {
        (target as RemoveMessageFlagBottomSheetDialog).dismiss()
      }
      Unit
    }
    3 -> {
      val enabled = p1 as Boolean
      (target as app.detail.DetailBinding).actionButton.isEnabled = enabled
      Unit
    }
    4 -> {
      val recipient = p1 as RecipientUI
      val viewModel = (target as RecipientsAdapter).viewModel
      val selected = viewModel.selectedRecipients
      // The limit check uses ==, so it only blocks adding once the count is exactly at the
      // maximum. In that case the recipient is not added and only the limit action is sent.
      if (selected.value.size == viewModel.maxRecipients.value) {
        viewModel.onAction(MaxRecipientsReached)
      } else {
        // The list is copied into a new instance so that assigning it to the state is a new value.
        // A recipient that is already present is not added twice, but the state is still
        // reassigned and the update is still launched.
        val current = ArrayList<RecipientUI>(selected.value)
        if (!current.contains(recipient)) {
          recipient.isSelected = true
          current.add(recipient)
        }
        selected.value = current
        // The ids are read after the assignment, so they include the recipient just added.
        val userIds = selected.value.map { it.userId }
        viewModel.viewModelScope.launch {
          viewModel.updateSelectedUsers(userIds)
        }
      }
      Unit
    }
    5 -> {
      val selection = p1 as List<*>
      val dialog = target as SelectionBottomSheetDialog<NamedId>
      // A non-empty selection passes only its first item to the single handler. An empty selection
      // calls the optional empty callback instead.
      if (selection.isNotEmpty()) {
        val handler = dialog.onSingleSelection
        handler.invoke(selection.first() as NamedId)
      } else {
        val callback = dialog.onEmptySelection
        if (callback != null) {
          callback.invoke()
        }
      }
      val snapshot = selection.map { it as NamedId }
      val handler = dialog.onMultiSelection
      // The multi-selection handler always runs, even with an empty list.
      handler.invoke(snapshot)
      val initialRef = dialog.initSelectedItems
      // This is a copy of the initial items, taken before the change is reported, so it reflects
      // the selection as it was first set.
      val before = initialRef.toList().map { it as NamedId }
      dialog.onSelectionChanged(before, snapshot)
      val dialogState = dialog.viewModelState()
      // A disabled state closes the dialog. Otherwise the done button stays on screen but is made
      // non-clickable and disabled, and its text is replaced.
      if (!dialogState.enabled) {
        dialog.dismiss()
      } else {
        val doneButton = dialog.doneBinding.doneButton
        doneButton.isClickable = false
        doneButton.isEnabled = false
        doneButton.text = dialog.requireContext().getString(2132017948)
      }
      Unit
    }
    6 -> {
      val constraints = p1 as ConstraintSetBuilder
      val holder = target as DetailViewHolder
      // Cloning must come first. Clearing and connecting on a builder that has not been cloned
      // would then apply a set without the container's other constraints.
      constraints.clone(holder.binding.container)
      val cellBinding = holder.binding
      val buttonImage = cellBinding.buttonImage
      constraints.clear(buttonImage.id)
      constraints.connect(buttonImage.id, 7, 0, 7)
      val eventImage = cellBinding.eventImage
      constraints.clear(eventImage.id)
      constraints.connect(eventImage.id, 7, 0, 7)
      val buttonClickAria = cellBinding.buttonClickAria
      constraints.clear(buttonClickAria.id)
      constraints.connect(buttonClickAria.id, 7, 0, 7)
      // Nothing changes on screen until this call, so it must stay after every clear and connect.
      constraints.applyTo(cellBinding.container)
      Unit
    }
    7 -> {
      val item = p1 as ListItem
      val current = target as ListItem
      // Two items count as the same when their ids match, whatever their other fields hold.
      item.id == current.id
    }
    8 -> {
      val selectedCode = p1 as CountryCode?
      if (selectedCode != null) {
        val fragment = target as CountryCodeSelectorFragment
        fragment.onCountrySelected(selectedCode)
        fragment.dismiss()
      }
      Unit
    }
    9 -> {
      val terms = p1 as TermsOfUse
      val viewModel = target as LoginViewModel
      viewModel.termsText.value = terms.text
      Unit
    }
    10 -> {
      val locale = p1 as Locale
      val dialog = target as TranslationsOnboardingDialogFragment
      dialog.onLocaleSelected.invoke(locale)
      dialog.dismiss()
      Unit
    }
    11 -> {
      val message = p1 as String
      val senderBox = target as SenderCenterBox
      val callbackRef = senderBox.callback
      if (callbackRef != null) {
        // The sender box callback is assumed to be the thread fragment. No action is sent when the
        // callback is null.
        with(callbackRef as MessagesThreadFragment) {
          viewModel.onAction(MessageSource(message))
        }
      }
      Unit
    }
    12 -> {
      val news = p1 as NewsUI
      val viewModel = (target as DiningAdapterHolder).viewModel
      viewModel.navigate(
        NewsRouteCategory(news),
      )
      Unit
    }
    13 -> {
      val nextState = p1 as String
      val fragment = target as RoomsCompleteFormsFragment
      val viewModel = fragment.viewModel
      // An empty search string becomes a null query, meaning no filter.
      val query = if (nextState.isNotEmpty()) nextState else null
      val stateValue = "COMPLETED".lowercase()
      val formsState = viewModel.formsState
      // The status is set and the source invalidated only when the query actually changes, so
      // repeating the same text does not reload.
      if (formsState.query != query) {
        formsState.query = query
        formsState.status = stateValue
        formsState.source?.invalidate()
      }
      Unit
    }
    14 -> {
      val nextState = p1 as String
      val fragment = target as RoomsPendingFormsFragment
      val viewModel = fragment.viewModel
      val query = if (nextState.isNotEmpty()) nextState else null
      val stateValue = "PENDING".lowercase()
      val formsState = viewModel.formsState
      // This follows the same rule as the completed list, with the pending status.
      if (formsState.query != query) {
        formsState.query = query
        formsState.status = stateValue
        formsState.source?.invalidate()
      }
      Unit
    }
    15 -> {
      val sectionId = p1 as Long
      val holder = target as DiningListHolder
      holder.viewModel.loadSection(sectionId)
      Unit
    }
    16 -> {
      val count = p1 as Int
      val embedded = (target as PermissionHolder).embedded
      // A count above one shows the settings button and picks the first subtitle. A count of zero
      // or one hides the button.
      embedded.setSettingsButtonVisibility(count > 1)
      embedded.setSubtitle(if (count > 1) 2132017857 else 2132017920)
      Unit
    }
    17 -> {
      val count = p1 as Int
      val label = (target as ScreenBinding).tvSeeMore
      label.visibility =
        if (count > 5) View.VISIBLE else View.GONE
      Unit
    }
    18 -> {
      val result = p1 as ActivityResult
      val uploadState = target as MutableState<ValueCallback<Array<Uri>>?>
      val callback = uploadState.value
      if (callback != null) {
        // parseResult returns null when the chooser did not return a success code, so a cancelled
        // pick still reaches the callback.
        callback.onReceiveValue(
          WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data),
        )
      }
      // The state is cleared whether or not a callback was waiting, so each callback receives at
      // most one result.
      uploadState.value = null
      Unit
    }
    19 -> {
      val webView = p1 as WebView
      webView.settings.javaScriptEnabled = true
      webView.settings.builtInZoomControls = true
      webView.settings.displayZoomControls = false
      webView.settings.domStorageEnabled = true
      webView.isVerticalScrollBarEnabled = false
      // Downloads are forwarded to the function in target, wrapped with kind 2.
      webView.setDownloadListener(DownloadListenerProxy(2, target as Function2<*, *, *>))
      // Resuming the view and its timers comes after the settings are applied.
      webView.onResume()
      webView.resumeTimers()
      Unit
    }
    20 -> {
      val count = p1 as Int
      val label = (target as ExpandableViewHolder).binding.tvSeeMore
      label.visibility =
        if (count > 2) View.VISIBLE else View.GONE
      Unit
    }
    21 -> {
      val update = p1 as UpdateEvent?
      if (update != null) {
        val listener = target as OnUpdateListener
        val courseId = listener.repository.selectedClassroom.value.data.id
        // Only classwork updates for the currently selected class are published. Other updates are
        // dropped.
        if (update.classId == courseId && update.type == UpdateType.CLASSWORK) {
          listener.classworkUpdates.publish(update)
        }
      }
      Unit
    }
    22 -> {
      val mode = p1 as Long
      val fragment = target as DiningFragment
      fragment.viewModel.loadSection(mode)
      Unit
    }
    23 -> {
      val selectedMenu = p1 as DiningMenu
      val holder = target as MenuItemClickDispatcher
      holder.viewModel.loadMenu(selectedMenu)
      // The refresh runs after the menu has been loaded.
      holder.refresh(holder.currentOrEmpty())
      Unit
    }
    24 -> {
      val item = p1 as ImageItem?
      if (item != null) {
        val textInput = (target as ScreenBinding).textInput
        textInput.setText(SpannableStringBuilder(item.path))
      }
      Unit
    }
    25 -> {
      val isAssigned = p1 as Boolean
      val pushNotificationGroups = (target as FormV2DetailsBinding).cvPushNotificationGroups
      pushNotificationGroups.visibility =
        if (isAssigned) View.VISIBLE else View.GONE
      Unit
    }
    26 -> {
      val newsClicked = p1 as NewsUI
      val adapterHolder = target as NewsAdapterHolder
      // This local name shadows the constructor's target for the rest of the branch.
      val target = adapterHolder.viewModel
      val event = NewsRouteSeg(newsClicked)
      target.navigate(event)
      Unit
    }
    27 -> {
      val fragment = target as NewsDetailsDialogFragment
      if (fragment.newsArticle.galleryImages.isNotEmpty()) {
        // indexOf gives -1 when the cover image is not in the gallery list.
        val gallerySpanIndex = fragment.imagesToGallery.indexOf(
          fragment.newsArticle.coverImage,
        )
        val router = fragment.findNavController()
        val action = GalleryAction(
          gallerySpanIndex,
          fragment.imagesToGallery,
        )
        router.navigate(action)
      }
      Unit
    }
    28 -> {
      val articleId = p1 as Long
      val fragment = target as NewsFragment
      fragment.viewModel.reload(articleId)
      Unit
    }
    else -> {
      // Every kind not listed above lands here. The Dp in target becomes whole pixels on the x
      // axis only. For example, 8.dp at density 2 gives IntOffset(16, 0).
      val density = p1 as Density
      val offset = (target as State<Dp>).value
      val pixel = with(density) { offset.roundToPx() }
      IntOffset(pixel, 0)
    }
  }
}
