package com.galrera.inappmessaginglib.privateimpl.model

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

/**
 * Returns the raw Response, so non-2xx statuses arrive as values rather than exceptions.
 */
interface ApiService {
    // only the path relative to the base URL is required here
    @GET("index.json")
    suspend fun getIamMessage(): Response<ResponseBody>
}
