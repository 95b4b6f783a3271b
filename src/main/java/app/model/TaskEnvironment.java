/*
 * Combines settings fixed at construction with two fields that tasks change as identity info is
 * fetched.
 */
package app.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** What the tasks share: whether a fallback id may be used, an executor, and the identity info last fetched. */
public final class TaskEnvironment {
    public final boolean fallbackAllowed;
    public final ExecutorService executor;
    /** The fetch of cachedInfo, while it runs. */
    public Future<?> pendingInfo;
    /**
     * Starts as null, as pendingInfo does.
     */
    public IdentityMessage cachedInfo;

    public TaskEnvironment(boolean fallbackAllowed, ExecutorService executor) {
        this.fallbackAllowed = fallbackAllowed;
        this.executor = executor;
    }
}
