package apiconfig

import com.apollographql.apollo.api.CustomScalarAdapters

/** The GraphQL settings a builder produced: the scalar adapters, the variables set to false and the unsafe flag. */
data class BuiltConfig(
    val adapters: CustomScalarAdapters,
    val falseVariables: Set<*>,
    val unsafe: Boolean
)
