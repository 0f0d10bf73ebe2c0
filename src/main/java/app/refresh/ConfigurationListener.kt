/*
 * Gives the swipe-to-refresh listener an app-level name.
 */
package app.refresh

typealias ConfigurationListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
