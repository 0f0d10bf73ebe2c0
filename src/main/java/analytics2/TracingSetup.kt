package analytics2

import app.flow.AppDatabase
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.trace.TracingHeaderType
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
  val httpSampler = RateBasedSampler<com.datadog.android.trace.api.span.DatadogSpan>(15f)

  addInterceptor(DatadogInterceptor.Builder(emptyList<String>()).setTraceSampler(httpSampler).build())

  val traceSampler = RateBasedSampler<com.datadog.android.trace.api.span.DatadogSpan>(15f)

  val requestListener = AppDatabase(17)

  // Traced requests to the hosts above carry Datadog headers
  networkInterceptors().add(
    TracingInterceptor.Builder(tracedHosts.associateWith { setOf(TracingHeaderType.DATADOG) })
      .setTracedRequestListener(requestListener)
      .setTraceSampler(traceSampler)
      .build()
  )
}
