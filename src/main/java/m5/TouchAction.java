package m5;

/**
 * What a touch on the volume view is doing.
 */
public enum TouchAction {
    NONE,
    VOLUME
}
