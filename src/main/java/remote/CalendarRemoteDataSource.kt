package remote

/** The calendar's remote data source over the service in [source]. */
class CalendarRemoteDataSource(val source: Any?)
