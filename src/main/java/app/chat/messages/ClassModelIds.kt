package app.chat.messages

import models.ClassModel

/** The class's identifier on the rooms services, as the chat and classwork queries bind it. */
val ClassModel.uniqueId: String get() = arnId
