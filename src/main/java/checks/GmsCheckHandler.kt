package checks

/** The notification-device use case; [syncHolder] is the client whose device registration it reads. */
class GmsCheckHandler(val syncHolder: Any?)
