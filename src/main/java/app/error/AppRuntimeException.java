/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.error;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
