/*
 * Declares an annotation with no elements, kept at default class retention.
 */
package unnamed;

public @interface Marker {
}
