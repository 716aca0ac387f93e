package text.regex;

import java.util.Collection;

import markers.CollectionMarker;

/**
 * A raw Collection of matches; get(int) adds indexed access typed as MatchItem.
 */
public interface MatchCollection extends Collection, CollectionMarker {

    MatchItem get(int index);

}
