/*
 * Holds five values fixed at construction; none of them can change afterwards.
 */
package app.model;

/** What ConnectionState.fromConfig reads: three flags and two values. */
public final class ConnectionConfig {
    public final boolean failed;
    public final boolean suspended;
    public final boolean idle;
    public final int primary;
    public final int secondary;

    /**
     * Arguments are stored in the order given. The three booleans share a type, as do the two
     * ints, so swapping them compiles without notice.
     */
    public ConnectionConfig(boolean failed, boolean suspended, boolean idle, int primary, int secondary) {
        this.failed = failed;
        this.suspended = suspended;
        this.idle = idle;
        this.primary = primary;
        this.secondary = secondary;
    }
}
