package components

import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Implemented by the application: it holds the singleton component that Hilt's activity, fragment
 * and view managers reach through the application.
 */
interface ComponentProvider : GeneratedComponentManagerHolder
