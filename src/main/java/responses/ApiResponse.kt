package responses

/** A Retrofit response whose body the caller doesn't read. */
typealias ApiResponse = retrofit2.Response<*>
