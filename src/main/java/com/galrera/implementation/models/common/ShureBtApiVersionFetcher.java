/*
 * Declares an API version fetcher that is fed raw GAIA bytes. Its listener gets the parsed version
 * or an error reason, on top of the base GAIA callbacks.
 */
package com.galrera.implementation.models.common;

import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.core.version.V2ApiVersion;

public interface ShureBtApiVersionFetcher{
    void GetAPIVersion();
    boolean ProcessGaiaPkt(byte[] data);

    interface V2ApiVersionFetcherListener extends ShureBtGaiaMgr.GaiaCmdListenerBase
    {
        void onVersion(V2ApiVersion v2ApiVersion);
        void onError(final Reason reason);
    }
}
