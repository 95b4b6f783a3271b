package app.model;

/** A callback that can let go of what it hosts. */
public interface HostCallback {
    void release();
}
