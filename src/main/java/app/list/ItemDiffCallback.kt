package app.list

import app.chat.models.ChatUI
import app.menu.DiningMenu
import app.menu.model.ItemMenuClassUI
import app.menu.model.ItemMenuFeatureUI
import app.menu.model.ItemMenuWardUI
import app.model.NamedId
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.media.formsv2.details.models.FormV2UI
import named.NamedItem
import livefeed.LiveFeedUI
import forms.BadgeItem
import models.FormQuestion
import cards.CardItem
import headers.HeaderItem
import toggles.ToggleItem
import footers.FooterItem
import items.ListItem
import app.model.School
import recycler.ItemCallbackBase
import androidx.recyclerview.widget.DiffUtil

// kind selects which list's item type this callback compares.
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * Every branch casts both arguments to the type for this kind, so a list holding any other
     * type throws ClassCastException. Each kind must match exactly one item type.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when(kind) {
            0 -> (oldItem as RecipientUI) == (newItem as RecipientUI)
            1 -> (oldItem as ListItem) == (newItem as ListItem)
            2 -> (oldItem as MessageUI) == (newItem as MessageUI)
            3 -> (oldItem as RecipientUI) == (newItem as RecipientUI)
            4 -> (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            // Chat rows count as the same only when id, last message and unread count all match. A
            // new message or a read change therefore makes the row differ.
            5 -> (oldItem as ChatUI).run {
                id == (newItem as ChatUI).id && lastMessage == newItem.lastMessage &&
                        unreadMessages == newItem.unreadMessages
            }
            6 -> (oldItem as FormV2UI) == (newItem as FormV2UI)
            // Relies on NamedId equality, while the content check below compares only nameHash.
            7 -> (oldItem as NamedId) == (newItem as NamedId)
            8 -> (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            9 -> (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            10-> (oldItem as NamedItem) == (newItem as NamedItem)
            11-> (oldItem as School) == (newItem as School)
            12-> (oldItem as School) == (newItem as School)
            13-> (oldItem as CountryCode) == (newItem as CountryCode)
            14-> (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            15-> (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            16-> (oldItem as ToggleItem) == (newItem as ToggleItem)
            17-> (oldItem as FormItemUI) == (newItem as FormItemUI)
            18-> (oldItem as ItemMenuFeatureUI) == (newItem as ItemMenuFeatureUI)
            19-> (oldItem as ItemMenuClassUI) == (newItem as ItemMenuClassUI)
            20-> (oldItem as ItemMenuWardUI) == (newItem as ItemMenuWardUI)
            21-> (oldItem as FormQuestion) == (newItem as FormQuestion)
            22-> (oldItem as CardItem) == (newItem as CardItem)
            23-> (oldItem as BadgeItem) == (newItem as BadgeItem)
            24-> (oldItem as BadgeItem) == (newItem as BadgeItem)
            25-> (oldItem as HeaderItem) == (newItem as HeaderItem)
            26-> (oldItem as DiningMenu) == (newItem as DiningMenu)
            27-> (oldItem as LiveFeedUI) == (newItem as LiveFeedUI)
            28-> (oldItem as FooterItem) == (newItem as FooterItem)
            else -> (oldItem as School) == (newItem as School)
        }
    }

    /**
     * Each branch compares a single key field, so two items can match here even when other fields
     * differ.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when(kind) {
            0 -> (oldItem as RecipientUI).userId == (newItem as RecipientUI).userId
            1 -> (oldItem as ListItem).id == (newItem as ListItem).id
            2 -> (oldItem as MessageUI).id == (newItem as MessageUI).id
            3 -> (oldItem as RecipientUI).userId == (newItem as RecipientUI).userId
            4 -> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            5 -> (oldItem as ChatUI).id == (newItem as ChatUI).id
            6 -> (oldItem as FormV2UI).id == (newItem as FormV2UI).id
            // Two different names that share a nameHash compare as equal here.
            7 -> (oldItem as NamedId).nameHash == (newItem as NamedId).nameHash
            8 -> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            9 -> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            10-> (oldItem as NamedItem).id == (newItem as NamedItem).id
            11-> (oldItem as School).id == (newItem as School).id
            12-> (oldItem as School).id == (newItem as School).id
            // Country codes are keyed by their number alone, so entries that share a number
            // compare as equal.
            13-> (oldItem as CountryCode).countryCodeNumber == (newItem as CountryCode).countryCodeNumber
            14-> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            // Kind 15 keys attachments by url rather than id, unlike kinds 4, 8, 9 and 14. Two
            // attachments with the same url match even if their ids differ.
            15-> (oldItem as AttachmentUI).url == (newItem as AttachmentUI).url
            // Only the selection state is compared, so any two toggles with the same state match.
            16-> (oldItem as ToggleItem).isSelected() == (newItem as ToggleItem).isSelected()
            17-> (oldItem as FormItemUI).id == (newItem as FormItemUI).id
            // Menu features are keyed by type, so two features of the same type compare as equal.
            18-> (oldItem as ItemMenuFeatureUI).type == (newItem as ItemMenuFeatureUI).type
            19-> (oldItem as ItemMenuClassUI).classId == (newItem as ItemMenuClassUI).classId
            20-> (oldItem as ItemMenuWardUI).userId == (newItem as ItemMenuWardUI).userId
            21-> (oldItem as FormQuestion).id == (newItem as FormQuestion).id
            22-> (oldItem as CardItem).id == (newItem as CardItem).id
            23-> (oldItem as BadgeItem).id == (newItem as BadgeItem).id
            24-> (oldItem as BadgeItem).id == (newItem as BadgeItem).id
            25-> (oldItem as HeaderItem).id == (newItem as HeaderItem).id
            26-> (oldItem as DiningMenu).id == (newItem as DiningMenu).id
            27-> (oldItem as LiveFeedUI).id == (newItem as LiveFeedUI).id
            28-> (oldItem as FooterItem).id == (newItem as FooterItem).id
            else -> (oldItem as School).id == (newItem as School).id
        }
    }
}
