/*
 * Lists every VideoFilterType in declaration order, as a fixed-size list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FilterCatalog {
    public static List<VideoFilterType> getFilterTypes() {
        return Arrays.asList(VideoFilterType.values());
    }
}
