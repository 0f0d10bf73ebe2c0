package com.branelor.assignments.provider.repository.models

/** An assignment's file as the rooms API sends it (the submit screen's DTO). */
typealias AttachmentDTO = com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO
