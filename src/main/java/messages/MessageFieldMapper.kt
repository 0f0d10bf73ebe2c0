package messages

import com.branelor.attachments.provider.domain.models.LinkAttachment
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI
import events.UiEvent
import app.model.FormSection
import app.model.SectionType
import entity.MessageSender
import utils.StringUtils

// Shared callback whose behaviour is chosen by kind: display names, no-op handlers or a section filter
internal class MessageFieldMapper(
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Each kind casts its argument to one fixed type, so passing the wrong type for a kind throws
     * ClassCastException rather than returning null.
     */
    override fun invoke(any: Any?) : Any? = when (kind) {
        0 -> (any as ParticipantUI).fullName
        1 -> (any as WardUI).let { StringUtils.join(it.firstName, " ", it.lastName) }
        // Nulls are dropped before joining, so a missing last name gives just the first name with
        // no trailing space.
        2 -> (any as ParticipantDTO).let { listOfNotNull(it.firstName, it.lastName).joinToString(separator = " ") }
        3 -> (any as MessageSender).let { listOfNotNull(it.firstName, it.lastName).joinToString(separator = " ") }
        4 -> (any as ParticipantDTO).let { participant -> StringUtils.join(participant.firstName, " ", participant.lastName) }
        5 -> (any as ParticipantDTO).let { participant -> StringUtils.join(participant.firstName, " ", participant.lastName) }
        // Kinds 6 to 8 only check the argument's type and always return Unit; kind 8 also accepts
        // null.
        6 -> Unit.also { any as UiEvent }
        7 -> Unit.also { any as List<*> }
        8 -> Unit.also { any as LinkAttachment? }
        else -> (any as FormSection).let { section -> section.type == SectionType.LIVE_FEED || section.type == SectionType.NEWS }
    }
}
