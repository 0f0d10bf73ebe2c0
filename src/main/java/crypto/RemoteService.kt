package crypto

/** The remote service a holder reaches its server through: [service] is the client it calls. */
class RemoteService(val service: Any?)
