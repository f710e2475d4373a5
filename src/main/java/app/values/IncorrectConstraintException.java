/*
 * Carries the list of constraints that failed and builds its message from that list, for example
 * "IncorrectConstraintException: [a, b]".
 */
package app.values;

import java.util.ArrayList;

public final class IncorrectConstraintException extends Exception {
    public final ArrayList constraints;

    public IncorrectConstraintException(final ArrayList constraints) {
        super();
        this.constraints = constraints;
    }

    @Override
    public final String getMessage() {
        // The super constructor gets no message, so this override supplies one. A null constraints
        // list makes it throw NullPointerException.
        return this.toString();
    }

    @Override
    public final String toString() {
        return "IncorrectConstraintException: " + this.constraints.toString();
    }
}
