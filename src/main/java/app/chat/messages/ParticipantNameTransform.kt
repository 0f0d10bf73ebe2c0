package app.chat.messages

import app.chat.models.ParticipantUI2

/**
 * A participant's full name for joined name lists; type is the shrinker's lambda id (9 for
 * ChatUI.participantNames).
 */
class ParticipantNameTransform(private val type: Int) : (ParticipantUI2) -> CharSequence {
    override fun invoke(participant: ParticipantUI2): CharSequence = participant.fullName()
}
