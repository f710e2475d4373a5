package retrofit2;

public final class a_2 implements Runnable {
    public final int c;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 e;
    public final Callback h;
    public final Object i;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object payload, int kind) {
        this.c = kind;
        this.e = call;
        this.h = callback;
        this.i = payload;
    }

    @Override
    public final void run() {
        // Kind 0 means the payload is a Response and goes to b. Any other kind casts the payload
        // to Throwable for a, so a mismatched kind and payload throws ClassCastException.
        switch (this.c) {
            case 0:
                Response response = (Response) this.i;
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.e, this.h, response);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.e, this.h, (Throwable) this.i);
                return;
        }
    }
}
