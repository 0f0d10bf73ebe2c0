package jobs

/** The action a background task runs. */
class TaskAction
