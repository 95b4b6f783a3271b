package app.model;

/** A callback handed to a task. */
public interface TaskCallback {
}
