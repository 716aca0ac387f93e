package text.regex;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.MatchGroup;

/**
 * A raw Collection of matches; get(int) adds indexed access typed as MatchGroup.
 */
public interface MatchCollection extends Collection, KMappedMarker {

    MatchGroup get(int index);

}
