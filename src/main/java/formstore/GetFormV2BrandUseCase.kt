package formstore

import formcache.FormCache

/** The local side of the forms v2 loader: holds the cache that a successful list fetch fills. */
class GetFormV2BrandUseCase(val cache: FormCache = FormCache())
