package com.branelor.rooms.notification.center.provider.respository.remote.api.models

/** The author of a notification center item (the rooms API's author shape). */
typealias AuthorDTO = notes.ClassNotesRepository.AuthorDTO
