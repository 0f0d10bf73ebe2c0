package app.di

/**
 * A factory handed out by the singleton graph that builds through [provider]; [kind] says which
 * of the provider's products it stands for.
 */
class DelegatingFactory(val provider: ServiceFactory, val kind: Int)
