/*
 * Declares one no-argument subscribe method, the same shape as BaseFragment.subscribe.
 */
package com.galrera.listening.musiclibrary;

public interface MediaSubscribe {
    void subscribe();
}
