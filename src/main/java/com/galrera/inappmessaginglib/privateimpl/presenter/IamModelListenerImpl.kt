/*
 * Relays model callbacks to their handlers. Descriptor lists go straight to the presenter, and
 * error reports go to the supplied callback. Index versions are checked against supported version
 * 1.0 before the model processes 1.x data.
 */
package com.galrera.inappmessaginglib.privateimpl.presenter

import com.galrera.inappmessaginglib.privateimpl.model.IamModel
import com.galrera.inappmessaginglib.privateimpl.model.MsgDescriptor
import com.galrera.inappmessaginglib.publicapi.IamError
import kotlin.reflect.KFunction

/**
 * The supported index version is 1.0. A higher major is rejected, while a higher minor only warns
 * and is still processed.
 */
internal const val APP_SUPPORT_MAJOR = 1
internal const val APP_SUPPORT_MINOR = 0

internal class IamModelListenerImpl(
    private val presenter: IamPresenterImpl,
    private val iamModel: IamModel,
    private val onErrorAction: KFunction<Unit>
) :
    IamModel.Listener {

    override fun onMessageDescriptorsAvailable(messageDescriptors: List<MsgDescriptor>) {
        presenter.onMessageDescriptorsAvailable(messageDescriptors)
    }

    override fun onIndexFetched(indexFileVersion: String?) {
        validateAndProcessVersion(
            indexFileVersion,
            IamMessageIndexVersionNumber(APP_SUPPORT_MAJOR, APP_SUPPORT_MINOR),
            processVersion = { iamModel.processVersion1xData() },
            onError = ::onError
        )
    }

    /**
     * onErrorAction must take (IamError, String), or this cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onError(errorMessage: IamError, errorDesc: String) {
        (onErrorAction as (IamError, String) -> Unit).invoke(errorMessage, errorDesc)
    }
}
