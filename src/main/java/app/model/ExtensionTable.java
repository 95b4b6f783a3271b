package app.model;

/** The extensions a parse may meet; the messages here declare none. */
public final class ExtensionTable {
}
