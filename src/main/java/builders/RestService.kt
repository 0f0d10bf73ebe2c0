package builders

import bannerapi.BannerApi
import eventsmapping.EventsMapper

/** Remote side of the schools: the API service and the mapper of its replies. */
class RestService(val service: BannerApi, val mapper: EventsMapper)
