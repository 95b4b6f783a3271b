/*
 * Holds two PairedElement references in final fields; neither is checked for null.
 */
package app.model;

public final class ObjectPair {
    public final PairedElement first;
    public final PairedElement second;

    public ObjectPair(PairedElement first, PairedElement second) {
        this.first = first;
        this.second = second;
    }
}
