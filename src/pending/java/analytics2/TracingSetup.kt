package analytics2

import app.flow.AppDatabase
import ul.G_2

val tracedHosts =
  listOf(
    "schoolportal.example",
    "schoolportal-io.example",
    "amazonaws.com",
    "classspace.example"
  )

fun G_2.installTracing() {

  // Each sampler is its own instance; both use the same 15f argument.
  val httpSampler = h4.r_2(15f)

  a(Yd.c_2(httpSampler))

  val traceSampler = h4.r_2(15f)

  val requestListener = AppDatabase(17)

  // Traced requests to the hosts above carry Datadog headers
  d.add(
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
