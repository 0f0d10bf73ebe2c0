package app.wrappers

/** The forms network module the view-model scope is built with. */
class FormsNetworkModule
