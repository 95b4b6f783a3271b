package app.model;

/** Something that holds a value; KeyedValue is one. */
public interface ValueSource {
}
