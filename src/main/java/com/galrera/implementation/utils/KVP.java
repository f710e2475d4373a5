/*
 * Holds a fixed key and value. Two KVP objects are equal when both their keys and their values are
 * equal, and the hash is the XOR of the two parts' hashes, so equal pairs always hash alike.
 */
package com.galrera.implementation.utils;

public class KVP<K, V> {

    public final Object key;
    public final Object value;

    public KVP(K one, V two) {
        super();
        key = one;
        value = two;
    }

    @Override
    public boolean equals(Object v) {
        if (v instanceof KVP) {
            return key.equals(((KVP<?, ?>) v).getKey())
                && value.equals(((KVP<?, ?>) v).getValue());
        }

        return false;
    }

    public K getKey() {
        return (K)key;
    }

    public V getValue() {
        return (V)this.value;
    }

    @Override
    public int hashCode() {
        int keyHash = key.hashCode();
        return value.hashCode() ^ keyHash;
    }

}
