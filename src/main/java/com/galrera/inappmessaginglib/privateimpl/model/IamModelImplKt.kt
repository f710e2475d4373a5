package com.galrera.inappmessaginglib.privateimpl.model

internal const val TAG = "IamModelImpl"

/**
 * These keys name data already stored on devices; renaming them loses the shown-message set and
 * last execution time.
 */
internal const val IAM_SHARED_PREFERENCES_FILE = "IAM_Library_Preferences"
internal const val SHOWN_MSG_SET = "ShownMessageSet"
internal const val LAST_EXECUTION_TIME = "LastExecutionTime"

/**
 * Must match the element names in the server's index JSON.
 */
internal const val INDEX_JSON_VERSION_ELEMENT = "version"
internal const val INDEX_JSON_MESSAGE_DESCRIPTORS_ELEMENT = "msg_descriptors"

internal const val NETWORK_ERROR_MESSAGE = "Network error occurred."
internal const val AUTHENTICATION_FAILED_MESSAGE = "Authentication failed: "
internal const val SERVER_ERROR_MESSAGE = "Server error occurred: "
internal const val IO_ERROR_MESSAGE = "Input/Output error occurred: "
internal const val UNKNOWN_ERROR_MESSAGE = "An unknown error occurred: "
internal const val PARSING_ERROR_MESSAGE = "Error parsing message descriptors: "
