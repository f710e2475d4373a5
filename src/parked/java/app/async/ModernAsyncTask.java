/*
 * Base for tasks that run on one shared static pool and hand their results to the main thread.
 * postResult wraps the task and its result in a TaskParams and sends it as message 1 to a handler
 * on the main looper.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.ModernAsyncTask$Status;

import com.airbnb.lottie.v_2;

import gaia.LoaderTaskHandler;

import tasks.TaskWorker;

import threads.PoolThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ModernAsyncTask {
    public static LoaderTaskHandler mainHandler;
    /**
     * Keeps 5 core threads and queues up to 10 tasks; only a full queue lets the pool grow toward
     * 128 threads, which idle out after one second.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new PoolThreadFactory(1));
    public volatile ModernAsyncTask$Status status = ModernAsyncTask$Status.PENDING;
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final TaskWorker worker = new TaskWorker(this, 2);
    public final v_2 future = new v_2(this, worker, 1);

    public final void postResult(Object obj) {
        Handler handler;
        // Locking on the class makes the null check and the creation one step, so concurrent
        // callers end up sharing a single handler.
        synchronized (ModernAsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new LoaderTaskHandler(Looper.getMainLooper(), 4);
            }
            handler = mainHandler;
        }
        handler.obtainMessage(1, new TaskParams(this, obj)).sendToTarget();
    }
}
