package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The app-usage repository; here only its shared set of allowed names (ResponseMapper2 4 tests membership). */
public final class AllowedSet {
    public static final Set<String> values = new LinkedHashSet<>();
}
