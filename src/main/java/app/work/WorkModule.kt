package app.work

/** The work manager module the view-model scope is built with. */
class WorkModule
