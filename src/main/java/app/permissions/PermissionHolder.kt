package app.permissions

import com.branelor.core.ui.customviews.PermissionEmbedded

/** Holds a screen's in-page permission prompt. */
class PermissionHolder(val embedded: PermissionEmbedded)
