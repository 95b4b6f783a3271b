/*
 * Lets an owner tear down an ad host without knowing its concrete type.
 */
package app.model;

/** Something that hosts an ad and can be torn down. */
public interface AdHost {
    void destroy();
}
