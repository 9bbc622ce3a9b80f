/*
 * Lazily splits input into tokens at each occurrence of one character, taken from the
 * UnicodeCharMatcher held by owner. hasNext computes the next token and caches it in nextToken;
 * next hands it out and resets state to 2, so the following hasNext computes again. Options can
 * drop empty tokens and cap the token count, with the last allowed token taking the rest of the
 * input.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

import java.util.Iterator;

public final class SplitIterator implements Iterator {
    public String nextToken;
    public final DelegateHolder owner;
    /**
     * Set to 1 after a token is cached, 3 when the input runs out, 2 by next after handing a token
     * out, and 4 while a token is computed. An exception during that computation leaves 4, so
     * later hasNext calls throw IllegalStateException.
     */
    public int state;
    public int position;
    public final CharMatcher tokenListener;
    public final boolean skipEmpty;
    /**
     * When it reaches 1 the current token runs to the end of the input; for example, a limit of 2
     * splits a,b,c into a and b,c.
     */
    public int remaining;
    public final String input;

    public SplitIterator(final DelegateHolder owner, final SplitOptions options, final String input) {
        this.owner = owner;
        this.state = 2;
        this.position = 0;
        this.tokenListener = (CharMatcher) options.trimmer;
        this.skipEmpty = options.omitEmpty;
        this.remaining = options.limit;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        final int n = this.state;
        if (n == 4) {
            throw new IllegalStateException();
        }
        final int n2 = EnumUtils.ordinal(n);
        if (n2 == 0) {
            return true;
        }
        if (n2 != 2) {
            this.state = 4;
            // A token starts at position; position -1 marks that the last token has been taken.
            int start = this.position;
            String next;
            while (true) {
                int end = this.position;
                if (end == -1) {
                    this.state = 3;
                    next = null;
                    break;
                }
                final UnicodeCharMatcher unicodeCharMatcher = (UnicodeCharMatcher) this.owner.delegate;
                final String input = this.input;
                final int length = input.length();
                // position must lie within 0..length, else IndexOutOfBoundsException is thrown.
                Preconditions.checkPositionIndex(end, length);
                // search for the next separator starting at the current position
                while (true) {
                    if (end >= length) {
                        end = -1;
                        break;
                    }
                    if (input.charAt(end) == unicodeCharMatcher.ch) {
                        break;
                    }
                    end++;
                }
                // Without a further separator the token runs to the end of the input and position
                // becomes -1. So a trailing separator still yields a final empty token: a, gives a
                // and an empty string, and an empty input gives one empty token.
                if (end == -1) {
                    end = input.length();
                    this.position = -1;
                } else {
                    this.position = end + 1;
                }
                int position = this.position;
                if (position == start) {
                    position++;
                    this.position = position;
                    if (position > input.length()) {
                        this.position = -1;
                    }
                    continue;
                }
                final CharMatcher tokenListener = this.tokenListener;
                if (start < end) {
                    input.charAt(start);
                    tokenListener.getClass();
                }
                if (end > start) {
                    input.charAt(end - 1);
                    tokenListener.getClass();
                }
                // With skipEmpty, a,,b yields a and b; without it, an empty token comes between
                // them.
                if (this.skipEmpty && start == end) {
                    start = this.position;
                    continue;
                }
                final int remaining = this.remaining;
                if (remaining == 1) {
                    end = input.length();
                    this.position = -1;
                    if (end > start) {
                        input.charAt(end - 1);
                        tokenListener.getClass();
                    }
                } else {
                    this.remaining = remaining - 1;
                }
                next = input.subSequence(start, end).toString();
                break;
            }
            this.nextToken = next;
            if (this.state == 3) {
                return false;
            }
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 2;
            final String nextToken = this.nextToken;
            // Clearing the cache drops the reference to the token just returned.
            this.nextToken = null;
            return nextToken;
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
