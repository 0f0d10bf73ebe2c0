package dns

/** The fixed default endpoints used when a district's DNS lookup gives none. */
class DefaultDNSUrlsProvider
