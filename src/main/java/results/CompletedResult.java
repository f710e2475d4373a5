/*
 * Pending result that already holds its Result, bound either to the main Looper (mode 0) or to a
 * GoogleApiClient (mode 1) by the chosen constructor. For a failed result, mode 0 returns the
 * stored result only when the status code matches the stored result's code, and otherwise throws.
 * Mode 1 returns the stored result for any status.
 */
package results;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class CompletedResult extends BasePendingResult
{
    @Override
    public final Result createFailedResult(Status status)
    {
        switch (mode)
        {
            case 0:
            {
                if (status.getStatusCode() != result.getStatus().getStatusCode())
                {
                    throw new UnsupportedOperationException("Creating failed results is not supported");
                }
                return result;
            }

            default:
            {
                return result;
            }
        }
    }

    public final int mode;
    public final Result result;

    public CompletedResult(Result result)
    {
        super(Looper.getMainLooper());
        this.mode = 0;
        this.result = result;
    }

    public CompletedResult(Result result, GoogleApiClient googleApiClient)
    {
        super(googleApiClient);
        this.mode = 1;
        this.result = result;
    }
}
