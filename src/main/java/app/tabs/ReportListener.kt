/*
 * Gives the toolbar's menu item click listener the name ReportListener.
 */
package app.tabs

typealias ReportListener = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
