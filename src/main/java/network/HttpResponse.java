/*
 * Carries a single HttpURLConnection field, fixed at construction, through which callers read the
 * response.
 */
package network;

import java.net.HttpURLConnection;

/** A response whose connection has been opened; it owns the connection. */
public final class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
