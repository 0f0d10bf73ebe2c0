package factory

// The Dagger factory contract: get() hands out the bound instance
typealias InstanceFactory = dagger.internal.Factory<Any>
