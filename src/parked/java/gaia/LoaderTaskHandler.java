package gaia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.CountDownLatch;

public final class LoaderTaskHandler extends Handler
{
    @Override
    public void handleMessage(Message message)
    {
        // Only mode 4 handles messages. Modes 0 to 3 drop every message, and any other mode,
        // including the default constructor's 5, goes to Handler's own handling.
        switch (mode)
        {
            case 4:
            {
                final s0.c_2 taskParams = (s0.c_2)message.obj;

                switch (message.what)
                {
                    case 1:
                    {
                        final s0.d_2 task = taskParams.a;

                        final Object result = taskParams.b[0];

                        // When task.i is set, the result is never delivered. It is passed to
                        // onCanceled, and the loader is reset only if this task is still loader.l.
                        if (task.i.get())
                        {
                            // Flagged task: the result is handed over as a cancellation
                            final s0.a_2 loaderTask = (s0.a_2)task;
                            final CountDownLatch doneLatch = loaderTask.m;

                            try
                            {
                                final AsyncTaskLoader loader = loaderTask.o;
                                loader.onCanceled(result);
                                // Another task may have taken loader.l since, so this task must
                                // not reset state it no longer owns.
                                if (loader.l == loaderTask)
                                {
                                    loader.rollbackContentChanged();
                                    loader.n = SystemClock.uptimeMillis();
                                    loader.l = null;
                                    loader.deliverCancellation();
                                    loader.f();
                                }
                            }
                            finally
                            {
                                // The countdown is in finally so threads waiting on the latch are
                                // released even when a loader callback throws.
                                doneLatch.countDown();
                            }
                        }
                        else
                        {
                            // Every task reaching here must be an s0.a_2.
                            final s0.a_2 loaderTask = (s0.a_2)task;
                            final AsyncTaskLoader loader = loaderTask.o;

                            try
                            {
                                // A result from a task that is no longer loader.k is stale and
                                // takes the cancellation path.
                                if (loader.k != loaderTask)
                                {
                                    loader.onCanceled(result);
                                    if (loader.l == loaderTask)
                                    {
                                        loader.rollbackContentChanged();
                                        loader.n = SystemClock.uptimeMillis();
                                        loader.l = null;
                                        loader.deliverCancellation();
                                        loader.f();
                                    }
                                }
                                else if (loader.isAbandoned())
                                {
                                    loader.onCanceled(result);
                                }
                                else
                                {
                                    // Content changes are committed before the result is
                                    // delivered, and loader.k is cleared before delivery.
                                    loader.commitContentChanged();
                                    loader.n = SystemClock.uptimeMillis();
                                    loader.k = null;
                                    loader.deliverResult(result);
                                }
                            }
                            finally
                            {
                                loaderTask.m.countDown();
                            }
                        }

                        // The status is set after both paths, once the latch has already been
                        // released.
                        task.h = ModernAsyncTask$Status.FINISHED;

                        return;
                    }

                    case 2:
                    {
                        final s0.d_2 task = taskParams.a;

                        return;
                    }

                    default:
                    {
                        return;
                    }
                }
            }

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
