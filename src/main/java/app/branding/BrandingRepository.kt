package app.branding

import app.formsapi.FormsBrandingApi
import app.mapping2.BrandMapper

/** The forms branding read from [api], mapped by [mapper]. */
class BrandingRepository(val api: FormsBrandingApi, val mapper: BrandMapper)
