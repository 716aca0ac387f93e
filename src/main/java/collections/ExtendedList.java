/*
 * Declares a raw List subtype that also carries Kotlin's mapped-collection marker, and adds no
 * members.
 */
package collections;

import java.util.List;

public interface ExtendedList extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
