/*
 * Raw, untyped HashMap subtype with no members of its own, so keys and values go unchecked.
 */
package app.devicecontrol;

import java.util.HashMap;

public final class DeviceStatusMap extends HashMap {
}
