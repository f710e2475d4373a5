/*
 * Declares an abstract class that has no fields or methods.
 */
package firmware.update;

public abstract class EnumSwitchMaps {
}
