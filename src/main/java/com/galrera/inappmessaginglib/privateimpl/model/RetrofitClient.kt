/*
 * Builds a Retrofit ApiService on an OkHttp client that sets a fixed Authorization header on every
 * request, logs full bodies at DEBUG level or above, and applies one timeout to connecting,
 * reading and writing. A new client and service are built on each createService call.
 */
package com.galrera.inappmessaginglib.privateimpl.model

import com.galrera.inappmessaginglib.publicapi.LogLevel
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Used for each of the three timeouts, so each phase of a call may take up to 30 seconds.
 */
internal const val TIMEOUT_DURATION_SECONDS = 30L

internal const val AUTHORIZATION = "Authorization"

internal class RetrofitClient(
    private val baseUrl: String,
    private val logLevel: LogLevel,
    private val basicAuth: String

) {
    fun createService(): ApiService {
        val httpClient = OkHttpClient.Builder()

        // Add basic authentication
        httpClient.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                val request = chain.request()
                // header replaces any Authorization value the request already had instead of
                // adding a second one.
                val authenticatedRequest = request.newBuilder()
                    .header(AUTHORIZATION, basicAuth)
                    .method(request.method, request.body)
                    .build()
                return chain.proceed(authenticatedRequest)
            }
        })

        // Enable body logging at debug level or above
        if (logLevel >= LogLevel.DEBUG) {
            // Added after the auth interceptor; the Authorization header value is redacted in
            // the log. BODY logs full request and response bodies.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            logging.redactHeader(AUTHORIZATION)
            httpClient.addInterceptor(logging)
        }

        // Configure timeouts
        httpClient.connectTimeout(TIMEOUT_DURATION_SECONDS, TimeUnit.SECONDS)
        httpClient.readTimeout(TIMEOUT_DURATION_SECONDS, TimeUnit.SECONDS)
        httpClient.writeTimeout(TIMEOUT_DURATION_SECONDS, TimeUnit.SECONDS)

        // Retrofit requires baseUrl to end with a slash when it has a path, and throws
        // IllegalArgumentException otherwise.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(ApiService::class.java)
    }
}
