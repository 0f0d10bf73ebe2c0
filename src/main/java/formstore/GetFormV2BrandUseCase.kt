package formstore

import formcache.FormCache

/**
 * The local side of the forms v2 loader: holds the cache that a successful list fetch fills. Built by
 * the view-model scope, it holds the brand repository or remote source the branding is read from.
 */
class GetFormV2BrandUseCase(val cache: Any? = FormCache())
