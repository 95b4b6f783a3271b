/*
 * Holds a task's ProtoBuilder in one final field fixed at construction.
 */
package app.model;

/** Names where a task keeps its result: the builder of its message. */
public final class TaskKey {
    public final ProtoBuilder builder;

    public TaskKey(ProtoBuilder builder) {
        this.builder = builder;
    }
}
