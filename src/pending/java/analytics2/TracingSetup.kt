package analytics2

import app.flow.AppDatabase
import okhttp3.OkHttpClient

val tracedHosts =
  listOf(
    "schoolportal.example",
    "schoolportal-io.example",
    "amazonaws.com",
    "classspace.example"
  )

fun OkHttpClient.Builder.installTracing() {

  // Each sampler is its own instance; both use the same 15f argument.
  val httpSampler = h4.r_2(15f)

  addInterceptor(Yd.c_2(httpSampler))

  val traceSampler = h4.r_2(15f)

  val requestListener = AppDatabase(17)

  // Traced requests to the hosts above carry Datadog headers
  networkInterceptors().add(
    ae.c_2(
      null,
      tracedHosts.associateWith { sh.b_2.w(ye.d_2.DATADOG) },
      requestListener,
      null,
      traceSampler,
      ae.a_2.G
    )
  )
}
