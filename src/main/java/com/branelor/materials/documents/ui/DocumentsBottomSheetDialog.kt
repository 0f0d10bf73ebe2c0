package com.branelor.materials.documents.ui

import dagger.hilt.android.AndroidEntryPoint
import mime.PermissionHelper

/** The documents sheet; its show listener keeps it from being dragged. */
@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var permissionHelper: PermissionHelper

    /** Set by the injector from the app component. */
    @JvmField
    var dependencies: Any? = null
}
