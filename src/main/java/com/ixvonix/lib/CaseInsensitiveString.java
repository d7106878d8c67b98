/*
 * Wraps a string so that equality and hashing ignore letter case, while toString still returns the
 * text exactly as given.
 */
package com.ixvonix.lib;

public final class CaseInsensitiveString {

    public final String content;
    public final int lowerHash;

    public CaseInsensitiveString(String content) {
        Checks.checkParameterNotNull(content, "content");
        this.content = content;
        String lowerCase = content.toLowerCase();
        Checks.checkValueNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
        // The hash of the lowercased text is computed once here, so "Abc" and "aBC" get the same
        // hash, which equals needs.
        this.lowerHash = lowerCase.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Any other type, and null, leaves result null, and only a TRUE result counts as equal.
        CaseInsensitiveString that = other instanceof CaseInsensitiveString ? (CaseInsensitiveString) other : null;
        Boolean result = null;
        if (that != null && that.content != null) {
            result = TextCompare.equals(that.content, this.content, true);
        }
        return Checks.areEqual(result, Boolean.TRUE);
    }

    @Override
    public int hashCode() {
        return this.lowerHash;
    }

    @Override
    public String toString() {
        return this.content;
    }
}
