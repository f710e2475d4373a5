/*
 * Android Handler whose message handling is fixed by a mode chosen once at construction. The
 * no-argument constructor uses the calling thread's Looper, and the other constructor takes an
 * explicit Looper.
 */
package gaia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LoaderTaskHandler extends Handler
{
    @Override
    public void handleMessage(Message message)
    {
        // Modes 0 to 3 drop every message, and any other mode, including the default
        // constructor's 5, goes to Handler's own handling.
        switch (mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            {
                return;
            }

            default:
            {
                super.handleMessage(message);
                return;
            }
        }
    }

    /**
     * Final and read on every message, so a handler's behaviour cannot change after it is built.
     */
    public final int mode;

    public LoaderTaskHandler()
    {
        super();
        this.mode = 5;
    }

    public LoaderTaskHandler(Looper looper, int mode)
    {
        super(looper);
        this.mode = mode;
    }

    private void handleCancel(Message message)
    {
    }

    private void handleCommit(Message message)
    {
    }

    private void handleFailure(Message message)
    {
    }

    private void handleResult(Message message)
    {
    }
}
