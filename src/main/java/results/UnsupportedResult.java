/*
 * Pending result tied to a GoogleApiClient that cannot produce a failure value: every
 * createFailedResult call throws UnsupportedOperationException, whatever the status.
 */
package results;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class UnsupportedResult extends BasePendingResult
{
    @Override
    public final Result createFailedResult(Status status)
    {
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

    public UnsupportedResult(GoogleApiClient googleApiClient)
    {
        super(googleApiClient);
    }
}
