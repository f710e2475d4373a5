/*
 * Fetches an in-app message index over HTTP with a Basic auth header, then reports its version to
 * a listener and, when asked, parses the message descriptors from the same saved response body. It
 * also records in private shared preferences which message files were shown and the last execution
 * time. The listener must be set before anything that can report to it runs. The index must have
 * been fetched successfully before processVersion1xData is called. Network work runs on the IO
 * dispatcher, but the result and every listener callback come back on the main dispatcher.
 */
package com.galrera.inappmessaginglib.privateimpl.model

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galrera.inappmessaginglib.privateimpl.builder.IamConfig
import com.galrera.inappmessaginglib.privateimpl.utils.LogUtils
import com.galrera.inappmessaginglib.publicapi.IamError

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.json.JSONObject

internal const val TAG = "IamModelImpl"

internal const val IAM_SHARED_PREFERENCES_FILE = "IAM_Library_Preferences"
internal const val SHOWN_MSG_SET = "ShownMessageSet"
internal const val LAST_EXECUTION_TIME = "LastExecutionTime"

internal const val INDEX_JSON_VERSION_ELEMENT = "version"
internal const val INDEX_JSON_MESSAGE_DESCRIPTORS_ELEMENT = "msg_descriptors"

internal const val NETWORK_ERROR_MESSAGE = "Network error occurred."
internal const val AUTHENTICATION_FAILED_MESSAGE = "Authentication failed: "
internal const val SERVER_ERROR_MESSAGE = "Server error occurred: "
internal const val IO_ERROR_MESSAGE = "Input/Output error occurred: "
internal const val UNKNOWN_ERROR_MESSAGE = "An unknown error occurred: "
internal const val PARSING_ERROR_MESSAGE = "Error parsing message descriptors: "

internal class IamModelImpl(context: Context, private val config: IamConfig) : IamModel {

    /**
     * Holds the raw index body from onDataFetched until processVersion1xData parses it. It is
     * assigned only when a successful response has a non-null body.
     */
    private lateinit var responseBodyString: String
    /**
     * Reading this before setListener has run throws, because the property is lateinit.
     */
    private lateinit var listener: IamModel.Listener

    /**
     * Built while the object is constructed, so the auth header is computed once from config and
     * stays fixed for this instance.
     */
    internal val apiService: ApiService = RetrofitClient(config.serverUrl, config.logLevel, getBasicAuthKey()).createService()

    private val appSharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(IAM_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    // job and scope for coroutines used at this class. Associates with MAIN thread.
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun setListener(listener: IamModel.Listener) {
        this.listener = listener
    }

    /**
     * For example, userName "a" and password "b" give "a:b", which encodes to "YTpi" and returns
     * "Basic YTpi". NO_WRAP leaves out the trailing newline, which would otherwise end up inside
     * the header value.
     */
    private fun getBasicAuthKey(): String {
        val credentials = "${config.userName}:${config.password}"
        val authKey = Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)

        return "Basic $authKey"
    }

    /**
     * Joins with a single "/" and strips nothing, so a config baseUrl "x" and an appId path "y"
     * give "x/y".
     */
    override val baseUrl: String
        get() = "${config.baseUrl}/${config.appId.path}"

    /**
     * Fetches the message index within a coroutine launched on the main scope.
     */
    override fun getIamMessageDescriptors() {
        scope.launch {
            try {
                // The request itself runs on the IO dispatcher; the result is handled back on the main scope.
                val response = withContext(Dispatchers.IO) {
                    apiService.getIamMessage()
                }
                if (response.isSuccessful) {
                    // A successful response with a null body reaches no listener callback at all.
                    response.body()?.let { onDataFetched(it) }
                } else {
                    handleHttpError(response.code())
                }
            } catch (e: IOException) {
                val errorMessage = "$IO_ERROR_MESSAGE : ${e::class.simpleName} : ${e.message}"
                LogUtils.e(TAG, errorMessage)
                listener.onError(IamError.IO_ERROR, errorMessage)
            } catch (e: Throwable) {
                val errorMessage = "$UNKNOWN_ERROR_MESSAGE: ${e::class.simpleName} : ${e.message}"
                LogUtils.e(TAG, errorMessage)
                listener.onError(IamError.UNKNOWN_ERROR, errorMessage)
            }
        }
    }

    override fun processVersion1xData() {
        try {
            val gson = Gson()
            val jsonParser = JsonParser()

            // If no fetch has succeeded yet, reading the lateinit body throws, and that is
            // reported as PARSING_ERROR by the catch below.
            val rootObject = jsonParser.parse(responseBodyString).asJsonObject
            // If the element is missing or is not an array, the exception ends in the
            // parsing-error path.
            val descriptorsArray = rootObject.getAsJsonArray(INDEX_JSON_MESSAGE_DESCRIPTORS_ELEMENT)

            val descriptorList = descriptorsArray.map { descriptorElement ->
                gson.fromJson(descriptorElement, MsgDescriptor::class.java)
            }

            listener.onMessageDescriptorsAvailable(descriptorList)
        } catch (e: Exception) {
            val errorMessage = "$PARSING_ERROR_MESSAGE ${e::class.simpleName} : ${e.message}"
            LogUtils.e(TAG, errorMessage)
            listener.onError(IamError.PARSING_ERROR, errorMessage)
        }
    }

    override fun wasMessageShown(message: MsgDescriptor) : Boolean {
        val shownSet = getStorageSet()
        // Shown status is keyed only by the descriptor's file, so descriptors that share a file
        // also share their status.
        return shownSet.contains(message.file)
    }

    override fun markMessageAsShown(message: MsgDescriptor) {
        val shownSet = getStorageSet()

        // Writes a new set built with plus instead of changing the stored one, because Android
        // forbids modifying the set returned by getStringSet. Marking the same file twice leaves
        // the set unchanged.
        appSharedPreferences.edit()
            .putStringSet(SHOWN_MSG_SET, shownSet + message.file)
            .apply()
    }

    // 0 until saveCurrentTime has run once.
    override val lastExecutionTime: Long
        get() = appSharedPreferences.getLong(LAST_EXECUTION_TIME, 0)

    override fun saveCurrentTime() {
        // The commit happens asynchronously through apply. The time is stored as epoch
        // milliseconds.
        appSharedPreferences.edit()
            .putLong(LAST_EXECUTION_TIME, System.currentTimeMillis())
            .apply()
    }

    private fun getStorageSet(): Set<String> {
        return appSharedPreferences.getStringSet(SHOWN_MSG_SET, emptySet()) ?: emptySet()
    }

    private fun onDataFetched(responseBody: ResponseBody) {
        responseBodyString = responseBody.string()
        val jsonObject = JSONObject(responseBodyString)

        // A missing or empty version is passed to onIndexFetched as null.
        val version = jsonObject.optString(INDEX_JSON_VERSION_ELEMENT, "").takeIf { it.isNotEmpty() }
        listener.onIndexFetched(version)
    }

    private fun handleHttpError(code: Int) {
        // For example, 403 gives AUTHENTICATION_ERROR and 503 gives SERVER_ERROR. A code such as
        // 404 falls to the else branch and gives NETWORK_ERROR, whose message leaves out the code.
        when (code) {
            401, 403 -> {
                val errorMessage = "$AUTHENTICATION_FAILED_MESSAGE $code"
                LogUtils.e(TAG, errorMessage)
                listener.onError(IamError.AUTHENTICATION_ERROR, errorMessage)
            }
            in 500..599 -> {
                val errorMessage = "$SERVER_ERROR_MESSAGE $code"
                LogUtils.e(TAG, errorMessage)
                listener.onError(IamError.SERVER_ERROR, errorMessage)
            }
            else -> {
                val errorMessage = NETWORK_ERROR_MESSAGE
                LogUtils.e(TAG, errorMessage)
                listener.onError(IamError.NETWORK_ERROR, errorMessage)
            }
        }
    }
}
