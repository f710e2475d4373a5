/*
 * Lazily memoises a float function of a non-negative integer index in a fixed-size array,
 * extending to further equally sized caches chained for indices past the end. invalidate marks
 * every link as empty without freeing the arrays, so later reads recompute values.
 */
package com.galrera.listening.equalizer2.view.eq_graph.types;

import app.util.CommonUtils;

public class FloatCache {

    private final float[] cache;
    private final FloatFunction fun;
    private int baseIndex;
    private int lastIndex;
    private FloatCache overflowCache;

    public FloatCache(int cacheSize, FloatFunction fun) {
        cache = new float[cacheSize];
        this.fun = fun;
        invalidate();
    }

    public float getValueAt(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException(CommonUtils.concatWithInt(index, "FloatCache: Negative index:"));
        } else if (index < cache.length) {
            // All missing slots up to index are filled in order, so lastIndex always marks a
            // contiguous computed prefix.
            if (index > lastIndex) {
                for (int i = lastIndex + 1; i <= index; i++) {
                    cache[i] = fun.calculateForX(baseIndex + i);
                }
                lastIndex = index;
            }
            return cache[index];
        } else {
            // For size 100 and index 250, the chain reaches the second overflow with index 50 and
            // baseIndex 200, computing fun(250).
            if (overflowCache == null) {
                overflowCache = new FloatCache(cache.length, fun);
                overflowCache.baseIndex = baseIndex + cache.length;
            }
            return overflowCache.getValueAt(index - cache.length);
        }
    }

    public void invalidate() {
        lastIndex = -1;
        if (overflowCache != null) {
            overflowCache.invalidate();
        }
    }

    public interface FloatFunction {
        float calculateForX(int i);
    }
}
