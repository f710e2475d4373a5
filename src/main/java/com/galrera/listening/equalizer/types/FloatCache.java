/*
 * Memoises a float function of a non-negative integer index by filling a fixed array lazily, from
 * the lowest uncomputed slot up to the requested index. Indices past the array's capacity go to a
 * chained cache of the same capacity whose base index is offset, so the chain grows by one segment
 * per capacity block. invalidate() resets the filled range along the whole chain, which forces
 * recomputation on the next access.
 */
package com.galrera.listening.equalizer.types;

public class FloatCache {
    private int baseIndex;
    private float[] cache;
    private int lastIndex;
    private FloatCache overflowCache;
    private FloatFunction fun;

    public FloatCache(int capacity, FloatFunction fun) {
        this.cache = new float[capacity];
        this.fun = fun;
        invalidate();
    }

    public void invalidate() {
        this.lastIndex = -1;
        if (overflowCache != null) {
            overflowCache.invalidate();
        }
    }

    public float getValueAt(int atIndex) {
        if (atIndex < 0) {
            throw new IndexOutOfBoundsException("FloatCache: Negative index:" + atIndex);
        }
        if (atIndex < cache.length) {
            // Fills every slot between the last computed one and atIndex, so values inside a
            // segment are computed in ascending order.
            if (atIndex > lastIndex) {
                for (int i = lastIndex + 1; i <= atIndex; i++) {
                    cache[i] = fun.calculateForX(baseIndex + i);
                }
                lastIndex = atIndex;
            }
            return cache[atIndex];
        }
        if (overflowCache == null) {
            overflowCache = new FloatCache(cache.length, fun);
            // With capacity 100, index 250 goes to a segment based at 100 as local index 150. That
            // segment forwards it to one based at 200 as local index 50, which computes fun(200)
            // through fun(250).
            overflowCache.baseIndex = this.baseIndex + cache.length;
        }
        return overflowCache.getValueAt(atIndex - cache.length);
    }

    public interface FloatFunction {
        float calculateForX(int x);
    }
}
