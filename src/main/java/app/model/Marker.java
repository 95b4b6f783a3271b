/*
 * Empty interface with no methods, so implementing it only adds a type.
 */
package app.model;

public interface Marker {

}
