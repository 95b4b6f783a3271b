/*
 * Records an id together with its construction time in milliseconds since the epoch; only id can
 * change afterwards.
 */
package app.model;

/** An identifier and when it was obtained. */
public final class IdentityInfo {
    public String id;
    public final long timestamp = System.currentTimeMillis();
    public final String label = "";
    public final String source = "";
    public final String metadata = "";

    public IdentityInfo(String id) {
        this.id = id;
    }
}
