package pools

// Glide's pool factory contract: create() makes a new pooled object
typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any>
