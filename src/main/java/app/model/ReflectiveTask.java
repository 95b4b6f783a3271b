/*
 * Finds a public method by name when constructed, and keeps the environment and the key's builder
 * for subclasses to use in refreshIdentity.
 */
package app.model;

import java.lang.reflect.Method;

/**
 * A task that calls a static method found by reflection and keeps what it learns in a message builder.
 */
public abstract class ReflectiveTask {
    public final TaskEnvironment environment;
    /** The reflected method, or null when the class or method can't be found. */
    public final Method method;
    public final ProtoBuilder builder;

    protected ReflectiveTask(TaskEnvironment environment, String className, String methodName, TaskKey key,
                             int secret, int taskId) {
        this.environment = environment;
        this.method = find(className, methodName);
        // Keeps the key's own builder object, so anything the task stores there is also seen
        // through the key.
        this.builder = key.builder;
    }

    /**
     * getMethods includes inherited public methods. With overloads, the first one listed under the
     * name wins, and that order isn't specified. Class.forName also initializes the class.
     */
    private static Method find(String className, String methodName) {
        try {
            for (Method candidate : Class.forName(className).getMethods()) {
                if (candidate.getName().equals(methodName)) {
                    return candidate;
                }
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        return null;
    }

    /** Calls the method and stores its answer. */
    public abstract void refreshIdentity();
}
