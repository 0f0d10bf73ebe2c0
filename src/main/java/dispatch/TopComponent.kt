package dispatch

/** The app-wide component the account screens' helpers are built with (passed as their dispatcher). */
class TopComponent
