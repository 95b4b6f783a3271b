/*
 * Immutable connection state built from a kind code and two integer values. fromConfig checks the
 * config flags in priority order: failed gives kind 3, suspended kind 2, idle kind 0, and
 * otherwise kind 1 carrying the config's two values.
 */
package app.model;

/**
 * State made of a kind code and two values. Kind 3 is the terminal state.
 */
public final class ConnectionState {

    public final int kind;
    public final int primary;
    public final int secondary;

    public ConnectionState(int kind, int primary, int secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    public final boolean isTerminal() {
        return kind == 3;
    }

    public static ConnectionState fromConfig(ConnectionConfig config) {
        // A failed config wins even when suspended or idle is also set.
        if (config.failed)
            return new ConnectionState(3, 0, 0);

        if (config.suspended)
            return new ConnectionState(2, 0, 0);

        if (config.idle)
            return normal();

        return ofValues(config.primary, config.secondary);
    }

    public static ConnectionState normal() {
        return new ConnectionState(0, 0, 0);
    }

    public static ConnectionState ofValues(int primary, int secondary) {
        return new ConnectionState(1, primary, secondary);
    }
}
