/*
 * Picks and wires one AudioRoutingStrategy. On Oreo or later, or on any device whose manufacturer
 * string equals "google" (case-insensitive), it builds a MediaRouterStrategy that listens for
 * live-audio routes. Every other device gets a TreeMapRoutingStrategy that records connected
 * outputs itself. Fields are assigned directly, so each strategy is complete only once this method
 * has set them.
 */
package com.galrera.listening.connection;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.galrera.listening.connection.devices.bluetooth.activedevice.AudioRoutedDevice;
import com.galrera.listening.helper.SdkHelper;

import java.util.TreeMap;

import routing.RouteCallback;

public class AudioRoutingStrategyFactory {
    @NonNull
    public static AudioRoutingStrategy createDeviceRoutingStrategy(Context context) {
        AudioRoutingStrategy routingStrategy;
        if (SdkHelper.isAtleastOreo() || Build.MANUFACTURER.equalsIgnoreCase("google")) {
            MediaRouterStrategy mediaRouterStrategy = new MediaRouterStrategy();
            // The media-router strategy starts out reporting the speaker until a route callback
            // says otherwise.
            mediaRouterStrategy.currentDeviceType = ConnectionManager.DeviceType.DEVICE_SPEAKER;
            mediaRouterStrategy.deviceNames = new TreeMap<>();
            mediaRouterStrategy.routedDevice = new AudioRoutedDevice(new AudioRouteFinderImpl());
            MediaRouter mediaRouter = MediaRouter.getInstance(context);
            mediaRouterStrategy.mediaRouter = mediaRouter;
            if (mediaRouter == null) {
                // On this path no callback is registered, so the strategy never receives route
                // updates from MediaRouter.
                Log.e("MediaRouterStrategy", "Cannot get MediaRouter");
            } else {
                // The callback is kept on the strategy as well as being registered with
                // MediaRouter, so the strategy holds a reference to what it listens with.
                RouteCallback routeCallback = mediaRouterStrategy.routeCallback = new RouteCallback(mediaRouterStrategy);
                mediaRouter.addCallback(new MediaRouteSelector.Builder()
                        .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO).build(), routeCallback);
            }
            routingStrategy = mediaRouterStrategy;
        } else {
            // Older devices keep track of connected outputs themselves
            TreeMapRoutingStrategy treeMapStrategy = new TreeMapRoutingStrategy();
            // TreeMapRoutingStrategy dereferences this map without a null check, so the map must
            // exist before any add, remove or lookup.
            treeMapStrategy.connectedDevices = new TreeMap<>();
            routingStrategy = treeMapStrategy;
        }
        return routingStrategy;
    }
}
