/*
 * Wraps an Appendable and writes two spaces before output that starts a new line. atLineStart
 * begins true, so the first write is indented, and it is set again whenever a write ends with a
 * newline.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable out;

    public IndentingAppendable(Appendable appendable) {
        this.out = appendable;
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) throws IOException {
        boolean z;
        boolean wasAtLineStart = this.atLineStart;
        Appendable appendable = this.out;
        if (wasAtLineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // Only a newline arms the indent for the next write; a newline written at line start still
        // gets the two spaces first.
        if (c == '\n') {
            z = true;
        } else {
            z = false;
        }
        this.atLineStart = z;
        appendable.append(c);
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        boolean z;
        if (charSequence == null) {
            charSequence = "";
        }
        boolean wasAtLineStart = this.atLineStart;
        Appendable appendable = this.out;
        if (wasAtLineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // Only the last character of the range is checked, so one call writing a, a newline and
        // then b indents only the a line. An empty range at line start still writes the indent and
        // clears the flag.
        if (end <= start || charSequence.charAt(end - 1) != '\n') {
            z = false;
        } else {
            z = true;
        }
        this.atLineStart = z;
        appendable.append(charSequence, start, end);
        return this;
    }
}
