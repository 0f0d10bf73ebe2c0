package wardmodels

/** The endpoints a district's DNS response resolves to: GraphQL over HTTP and web socket, and the rooms API with its two sockets. */
data class DnsSettings(
    val graphqlUrl: String,
    val graphqlRealtimeUrl: String,
    val roomsApiUrl: String,
    val roomsCableUrl: String,
    val roomsQueryUrl: String
)
