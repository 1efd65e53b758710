/*
 * Decides the writing direction at the start and end of text and wraps the text with marks for a
 * left-to-right or right-to-left context. The two scans walk a DirectionalityScanner forward or
 * backward and track embedding depth from direction codes. Each returns 1 for right-to-left, -1
 * for left-to-right, or 0 if it finds no answer. unicodeWrap combines those results with the
 * TextDirections heuristics. An instance holds only its context direction, so the two shared
 * defaults can be reused.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final BidiFormatter DEFAULT_LTR;
    public static final BidiFormatter DEFAULT_RTL;
    public final boolean isRtlContext;
    public static final String LRM_STRING;
    public static final String RLM_STRING;

    static {
        CallbackHandler defaultHeuristic = TextDirections.DEFAULT_HEURISTIC;
        // Single-character marks that unicodeWrap puts before or after the text; both are built
        // once, when the class loads.
        LRM_STRING = Character.toString((char) 8206);
        RLM_STRING = Character.toString((char) 8207);
        DEFAULT_LTR = new BidiFormatter(false);
        DEFAULT_RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtlContext) {
        CallbackHandler ltrHeuristic = TextDirections.LTR;
        this.isRtlContext = isRtlContext;
    }

    /**
     * A char with a fixed direction at depth 0 decides the result at once. Otherwise the first
     * content char inside an embedding decides it, through the opener that encloses it. Example:
     * an opener of code 16 followed by the letter 'a' sets depth 1 and levelDirection 1; 'a' then
     * sets firstNonEmptyLevel to 1, and the method returns 1.
     */
    public static int getEntryDirectionality(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.charIndex = 0;
        int firstNonEmptyLevel = 0;
        int levelDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = scanner.charIndex;
            // The loop ends at the end of the text, or once a char inside an embedding has been
            // seen, which is the only case where firstNonEmptyLevel becomes nonzero.
            if (index >= scanner.length || firstNonEmptyLevel != 0) {
                break;
            }
            CharSequence text = scanner.text;
            char current = text.charAt(index);
            scanner.lastChar = current;
            byte direction;
            // A surrogate pair is read as one code point, so the index moves past both chars.
            if (Character.isHighSurrogate(current)) {
                int codePoint = Character.codePointAt(text, scanner.charIndex);
                scanner.charIndex += Character.charCount(codePoint);
                direction = Character.getDirectionality(codePoint);
            } else {
                scanner.charIndex++;
                char lastChar = scanner.lastChar;
                if (lastChar < '\u0700') {
                    direction = DirectionalityScanner.DIR_TYPE_CACHE[lastChar];
                } else {
                    direction = Character.getDirectionality(lastChar);
                }
            }
            // At depth 0, code 0 returns -1 and codes 1 or 2 return 1. Inside an embedding these
            // codes fall through and end the forward scan.
            if (direction == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
            } else if (direction == 1 || direction == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (direction == 9) {
                continue;
            } else {
                // Codes 14 to 17 open an embedding and note its direction. Code 18 closes one and
                // clears that direction, which leaves the backward scan to recover the enclosing
                // direction.
                switch (direction) {
                    case 14:
                    case 15:
                        embeddingLevel++;
                        levelDirection = -1;
                        continue;
                    case 16:
                    case 17:
                        embeddingLevel++;
                        levelDirection = 1;
                        continue;
                    case 18:
                        embeddingLevel--;
                        levelDirection = 0;
                        continue;
                    default:
                        break;
                }
            }
            firstNonEmptyLevel = embeddingLevel;
        }
        if (firstNonEmptyLevel != 0) {
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Walks back from where the forward scan stopped. A close raises the depth, an opener
            // at the first content char's depth gives the answer, and a deeper opener only lowers
            // the count.
            while (scanner.charIndex > 0) {
                switch (scanner.dirTypeBackward()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirectionality, scanning back from the end. Each restart of scan sets
     * lastNonEmptyLevel to the depth of the newest content char found. Example: going back over a
     * close of code 18, the letters 'c', 'b', 'a' and an opener of code 16, the close lifts the
     * depth to 1. Then 'c' restarts the scan with lastNonEmptyLevel 1, and the opener at that
     * depth returns 1.
     */
    public static int getExitDirectionality(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.charIndex = scanner.length;
        int embeddingLevel = 0;
        scan:
        while (true) {
            int lastNonEmptyLevel = embeddingLevel;
            while (scanner.charIndex > 0) {
                byte direction = scanner.dirTypeBackward();
                if (direction == 0) {
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        continue scan;
                    }
                } else if (direction == 1 || direction == 2) {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        continue scan;
                    }
                } else if (direction != 9) {
                    switch (direction) {
                        case 14:
                        case 15:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            break;
                        case 16:
                        case 17:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            break;
                        case 18:
                            embeddingLevel++;
                            break;
                        default:
                            if (lastNonEmptyLevel == 0) {
                                continue scan;
                            }
                            break;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null input. The default heuristic fixes isRtl for the whole text. The
     * leading mark, the optional embedding and the trailing mark then follow in that order.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        CallbackHandler heuristic = TextDirections.DEFAULT_HEURISTIC;
        if (charSequence == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean startIsRtl = (isRtl ? TextDirections.RTL : TextDirections.LTR).isRtl(charSequence.length(), charSequence);
        String str = "";
        boolean isRtlContext = this.isRtlContext;
        // In a left-to-right context, LRM_STRING goes first when the text starts right-to-left. In
        // a right-to-left context, RLM_STRING goes first when the text starts left-to-right.
        // Otherwise nothing is added.
        spannableStringBuilder.append(!isRtlContext && (startIsRtl || getEntryDirectionality(charSequence) == 1) ? LRM_STRING
                : isRtlContext && (!startIsRtl || getEntryDirectionality(charSequence) == -1) ? RLM_STRING : "");
        // The text is enclosed between an opening char picked by isRtl and char 8236 only when its
        // direction differs from the context.
        if (isRtl != isRtlContext) {
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean endIsRtl = (isRtl ? TextDirections.RTL : TextDirections.LTR).isRtl(charSequence.length(), charSequence);
        // The trailing mark follows the same rule as the leading one, but is judged by
        // getExitDirectionality.
        if (!isRtlContext && (endIsRtl || getExitDirectionality(charSequence) == 1)) {
            str = LRM_STRING;
        } else if (isRtlContext && (!endIsRtl || getExitDirectionality(charSequence) == -1)) {
            str = RLM_STRING;
        }
        spannableStringBuilder.append((CharSequence) str);
        return spannableStringBuilder;
    }

}
