/*
 * Pairs an optional label with an applink flag; toString gives "Applink" or "Unclassified" and,
 * when the label is non-null, appends it in parentheses through StringUtils2.
 */
package com.ixvonix.lib;

public class AppLinkInfo {
    public String label;
    public boolean applink;

    public AppLinkInfo(String label, boolean applink) {
        this.label = label;
        this.applink = applink;
    }

    @Override
    public String toString() {
        String ret;
        if (this.applink) {
            ret = "Applink";
        } else {
            ret = "Unclassified";
        }
        if (label != null) {
            ret = StringUtils2.appendAndBuild(StringUtils2.builderOf(ret, "("), label, ")");
        }
        return ret;
    }
}
