/*
 * Keeps a single Retrofit DoctorApi and rebuilds it when AppConfig.getBaseUrl() differs from the
 * URL it was last built for. Each call through it checks connectivity, adds the common headers and
 * parses JSON with Jackson.
 */
package app.base

import app.api.doctor.DoctorApi
import app.client.core.AppConfig
import app.network.RequestHeaders
import app.network.SslUtils
import com.blankj.utilcode.util.NetworkUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.IOException

private var api: DoctorApi? = null
private var apiUrl: String? = null

/** The one DoctorApi, built again when the base-URL setting changes. */
@Synchronized
fun doctorApi(): DoctorApi {
    val url = AppConfig.getBaseUrl()
    // apiUrl starts null, so the first call always builds.
    if (url != apiUrl) {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            // ResponseCallback.handleError shows its own toast for this message.
            if (!NetworkUtils.isConnected()) throw IOException("NetworkBroken")
            chain.proceed(RequestHeaders.INSTANCE.addCommonHeaders(chain.request()).build())
        }
        val ssl = SslUtils.createSslSocketFactory()
        val trust = SslUtils.createTrustManager()
        // Both must exist, else OkHttp's default TLS setup stays.
        if (ssl != null && trust != null) client.sslSocketFactory(ssl, trust)
        client.hostnameVerifier(SslUtils.SystemHostnameVerifier())
        api = Retrofit.Builder().baseUrl(url).client(client.build())
            .addConverterFactory(JacksonConverterFactory.create(RequestHeaders.createObjectMapper()))
            .build().create(DoctorApi::class.java)
        // Set only after a successful build, so a build that throws is tried again on the next
        // call.
        apiUrl = url
    }
    return api!!
}
