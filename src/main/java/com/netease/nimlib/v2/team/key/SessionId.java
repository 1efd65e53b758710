/*
 * Holds a session id that is either a string or an int, with a prefixed form kept alongside it.
 * parse turns C-prefixed text into a string id and L-prefixed text into a numeric id.
 */
package com.netease.nimlib.v2.team.key;

import unnamed.StringUtils;

public class SessionId {
    private final boolean stringBased;
    /**
     * For string ids numericId stays 0, and for numeric ids rawId stays null.
     */
    private int numericId;
    private String rawId;
    private final String prefixedId;

    public SessionId(String str) {
        this.stringBased = true;
        this.rawId = str;
        this.prefixedId = "C" + this.rawId;
    }

    /**
     * Returns null for null input, for text that starts with neither C nor L, and for an L id
     * whose rest is not an int. For example, "L12x" or a bare "L" fails parseInt and returns null,
     * while a bare "C" gives a string id with an empty raw part.
     */
    public static SessionId parse(String str) {
        if (str == null) {
            return null;
        }
        try {
            if (!str.startsWith("C") && !str.startsWith("L")) {
                return null;
            }
            if (str.startsWith("C")) {
                return new SessionId(str.substring(1));
            }
            return new SessionId(Integer.parseInt(str.substring(1)));
        } catch (Exception e) {
            return null;
        }
    }

    public int getNumericId() {
        return this.numericId;
    }

    public String getPrefixedId() {
        return this.prefixedId;
    }

    public String getRawId() {
        return this.rawId;
    }

    public SessionId(int i) {
        this.stringBased = false;
        this.numericId = i;
        this.prefixedId = StringUtils.concat(this.numericId, "L");
    }

    public boolean isStringBased() {
        return this.stringBased;
    }
}
