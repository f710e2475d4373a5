/*
 * A runnable task bound to one AsyncTaskLoader: each run clears its cancelled2 flag and then calls
 * the loader's f method.
 */
package app.async;

import androidx.loader.content.AsyncTaskLoader;

import java.util.concurrent.CountDownLatch;

public final class AsyncLoaderTask extends ModernAsyncTask implements Runnable {
    public boolean cancelled2;
    public final AsyncTaskLoader loader;
    public final CountDownLatch doneLatch;

    public AsyncLoaderTask(AsyncTaskLoader asyncTaskLoader) {
        // Created with a count of one, so a single countDown releases anything waiting on it.
        this.doneLatch = new CountDownLatch(1);
        this.loader = asyncTaskLoader;
    }

    @Override
    public final void run() {
        this.cancelled2 = false;
        this.loader.f();
    }
}
