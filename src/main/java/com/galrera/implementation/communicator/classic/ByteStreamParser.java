/*
 * Declares one call that takes a received byte buffer, its count of valid bytes, and the listeners
 * that packets go to.
 */
package com.galrera.implementation.communicator.classic;

import androidx.annotation.NonNull;

import com.galrera.implementation.communicator.Communicator;

import java.util.ArrayList;

public interface ByteStreamParser {
    void parseByteStream(@NonNull byte[] buffer, @NonNull int len, @NonNull  ArrayList<Communicator.ConnectionListener> listeners);
}
