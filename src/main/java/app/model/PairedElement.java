package app.model;

/** Either element of an ObjectPair. */
public interface PairedElement {
}
