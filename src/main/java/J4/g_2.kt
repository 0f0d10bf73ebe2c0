/*
 * Short alias for Apollo's CustomScalarAdapters, the registry of adapters for GraphQL custom
 * scalars.
 */
package J4

typealias g_2 = com.apollographql.apollo.api.CustomScalarAdapters
