/*
 * Bundles a call, its callback and one payload into a Runnable, so an executor can perform the
 * hand-off later. kind picks which of two static helpers receives the payload.
 */
package retrofit2;

public final class ExecutorCallbackRunnable implements Runnable {
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Object payload;

    public ExecutorCallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object payload, int kind) {
        this.kind = kind;
        this.call = call;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 0 casts the payload to a Response and passes it to b. Any other kind casts it to a
        // Throwable and passes it to a.
        switch (this.kind) {
            case 0:
                Response response = (Response) this.payload;
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.call, this.callback, response);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.call, this.callback, (Throwable) this.payload);
                return;
        }
    }
}
