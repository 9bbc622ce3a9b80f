package unnamed;

import com.google.common.base.CharMatcher;

/**
 * How a string is split: the trimmer (SplitIterator was built for one that trims nothing), whether
 * empty parts are left out, and the most parts.
 */
public final class SplitOptions {
    public final CharMatcher trimmer;
    public final boolean omitEmpty;
    public final int limit;

    public SplitOptions(CharMatcher trimmer, boolean omitEmpty, int limit) {
        this.trimmer = trimmer;
        this.omitEmpty = omitEmpty;
        this.limit = limit;
    }
}
