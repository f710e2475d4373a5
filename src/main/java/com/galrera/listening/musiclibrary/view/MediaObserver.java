/*
 * Debounces content-change notifications. Each change with a URI cancels any pending delivery and
 * schedules this Runnable on the same Handler 500 ms later. Only the last URI of a burst then
 * reaches every registered listener.
 */
package com.galrera.listening.musiclibrary.view;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.HashSet;

public class MediaObserver extends ContentObserver implements Runnable {

  public final Handler handler;
  /**
   * A HashSet, so adding the same listener twice registers it once.
   */
  public final HashSet<MediaObserverListener> listeners = new HashSet<>();
  public Uri changedUri;

  @Override
  public void onChange(boolean selfChange) {
    // The one-argument variant passes a null URI, which the two-argument variant ignores, so only
    // notifications that carry a URI reach listeners.
    this.onChange(selfChange, null);
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    if (uri == null) {
      return;
    }

    // Remove any pending callbacks (used to prevent duplicate calls)
    this.handler.removeCallbacks(this);
    // Overwritten on each change, so a burst of changes within 500 ms delivers only the most
    // recent URI.
    this.changedUri = uri;
    // Call callbacks in 500ms
    this.handler.postDelayed(this, 500);
  }

  public MediaObserver(Handler handler) {
    super(handler);
    this.handler = handler;
  }

  public void removeMediaObserverListener(MediaObserverListener listener) {
    this.listeners.remove(listener);
  }

  /**
   * Runs on the Handler's thread and gives every listener the same stored URI.
   */
  public void run() {
    for (MediaObserverListener listener : listeners) {
      listener.onMediaChanged(this.changedUri);
    }
  }

  public void setMediaObserverListener(MediaObserverListener listener) {
    this.listeners.add(listener);
  }

  public interface MediaObserverListener {
    void onMediaChanged(Uri uri);
  }
}
