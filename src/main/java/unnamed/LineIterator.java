/*
 * Lazily splits a string into lines, treating \r\n, a lone \n and a lone \r each as one
 * terminator. hasNext scans from position to the next terminator and caches the line end and the
 * terminator length; next returns that line and moves position past the terminator. state is 0
 * when nothing is cached, 1 when a line is ready and 2 once the text is exhausted.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator
{
    public final String text;
    public int state;
    public int position;
    public int lineEnd;
    public int nextOffset;

    public LineIterator(final String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        final int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        final int nextOffset = this.nextOffset;
        // length of the line terminator: 2 for "\r\n", 1 for a single '\n' or '\r', -1 at end of text
        int delimiterLength = 2;
        // A negative value means the previous line ran to the end of the text. So a then \n yields
        // a and then an empty line, and an empty text yields one empty line.
        if (nextOffset < 0) {
            this.state = 2;
            return false;
        }
        final String text = this.text;
        int lineEnd = text.length();
        int i = this.position;
        final int length = text.length();
        while (true) {
            if (i >= length) {
                delimiterLength = -1;
                break;
            }
            final char ch = text.charAt(i);
            if (ch != '\n' && ch != '\r') {
                ++i;
                continue;
            }
            int afterCr;
            if (ch != '\r' || (afterCr = i + 1) >= text.length() || text.charAt(afterCr) != '\n') {
                delimiterLength = 1;
            }
            lineEnd = i;
            break;
        }
        this.state = 1;
        this.nextOffset = delimiterLength;
        this.lineEnd = lineEnd;
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 0;
            final int lineEnd = this.lineEnd;
            final int position = this.position;
            // At the end of the text nextOffset is -1, which leaves position one before the end,
            // but hasNext stops before position is read again.
            this.position = this.nextOffset + lineEnd;
            return this.text.subSequence(position, lineEnd).toString();
        }
        Assertions.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
