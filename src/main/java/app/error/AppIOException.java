/*
 * Checked I/O exception that carries only a message and no cause.
 */
package app.error;

import java.io.IOException;

public final class AppIOException extends IOException {
    public AppIOException(String message) {
        super(message);
    }
}
