package app.sync2.model

/** What one sync run hands back to its caller, passed on as the run's success. */
class SyncPayload
