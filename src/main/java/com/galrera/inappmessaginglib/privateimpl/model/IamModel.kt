/*
 * Internal contract for fetching in-app message descriptors and for tracking which messages were
 * shown and when the last run happened; fetch results and errors come back only through the
 * registered Listener.
 */
package com.galrera.inappmessaginglib.privateimpl.model

import com.galrera.inappmessaginglib.publicapi.IamError

internal interface IamModel {
    // provide baseURL property and access it with the getter as it is needed
    val baseUrl: String
    val lastExecutionTime: Long
    fun getIamMessageDescriptors()
    fun wasMessageShown(message: MsgDescriptor): Boolean
    fun saveCurrentTime()
    fun markMessageAsShown(message: MsgDescriptor)
    fun setListener(listener: Listener)
    fun processVersion1xData()
    interface Listener {
        // The version may be null, so handlers need a fallback for an index without one.
        fun onIndexFetched(indexFileVersion: String?)
        fun onMessageDescriptorsAvailable(messageDescriptors: List<MsgDescriptor>)
        fun onError(errorMessage: IamError, errorDesc: String)
    }
}
