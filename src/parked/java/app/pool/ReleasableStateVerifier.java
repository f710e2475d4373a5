/*
 * Keeps a released flag set through a, and makes throwIfRecycled throw IllegalStateException once
 * it is true; volatile lets other threads see the change.
 */
package app.pool;

import com.bumptech.glide.util.pool.StateVerifier;

public final class ReleasableStateVerifier extends StateVerifier {
    public volatile boolean released;

    @Override
    public final void a(boolean released) {
        this.released = released;
    }

    @Override
    public final void throwIfRecycled() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
