/*
 * An immutable StartupTime that holds three long readings. They are set once in the constructor
 * without checks and returned unchanged by the getters, with value-based toString, equals and
 * hashCode.
 */
package app.firebase;

import com.google.firebase.StartupTime;

public final class StartupTimeValue extends StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTimeValue(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the StartupTime getters rather than the fields, so any StartupTime with
        // the same three readings is equal to this one, whatever its concrete class.
        if (o instanceof StartupTime) {
            StartupTime that = (StartupTime) o;
            if (this.epochMillis == that.getEpochMillis() && this.elapsedRealtime == that.getElapsedRealtime() && this.uptimeMillis == that.getUptimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Folds each long into an int by XOR of its high and low 32-bit halves, then mixes the
        // three in order with the 1000003 multiplier. For example, 0x100000005 folds to 5 ^ 1 = 4.
        // The multiplications wrap silently on int overflow, and swapping two readings generally
        // changes the result.
        return ((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)));
    }
}
