/*
 * Describes a companion ad: its width and height, click destination, non-video resource, click
 * trackers and string-keyed sets of event trackers. Equality, hashing and the string form each
 * cover every one of these fields in the same order.
 */
package com.ixvonix.lib;

import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VastCompanionAd {
    public int width;
    public int height;
    public Uri destinationUri;
    public NonVideoResource nonVideoResource;
    /**
     * Both tracker collections start empty, so a new instance has them non-null. They are public,
     * though, and may be set to null, which equals and hashCode handle.
     */
    public Set<Tracker> clickTrackers = new HashSet();
    public Map<String, Set<Tracker>> eventTrackers = new HashMap();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VastCompanionAd)) {
            return false;
        }
        VastCompanionAd other = (VastCompanionAd) obj;
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        // A null field equals only null; a non-null field compares through its own equals.
        Uri uri = destinationUri;
        if (uri != null) {
            if (!uri.equals(other.destinationUri)) {
                return false;
            }
        } else if (other.destinationUri != null) {
            return false;
        }
        NonVideoResource nonVideoResource2 = nonVideoResource;
        if (nonVideoResource2 != null) {
            if (!nonVideoResource2.equals(other.nonVideoResource)) {
                return false;
            }
        } else if (other.nonVideoResource != null) {
            return false;
        }
        Set<Tracker> set = clickTrackers;
        if (set != null) {
            if (!set.equals(other.clickTrackers)) {
                return false;
            }
        } else if (other.clickTrackers != null) {
            return false;
        }
        // The result of the last field's comparison is returned directly.
        Map<String, Set<Tracker>> map = eventTrackers;
        Map<String, Set<Tracker>> map2 = other.eventTrackers;
        if (map != null) {
            return map.equals(map2);
        }
        if (map2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern over the fields in equals order, with 0 for null, so
        // equal instances hash alike. Example: width 2 and height 3 give (2*31+3)*31 = 2015 before
        // the other fields are added.
        int i = ((width * 31) + height) * 31;
        Uri uri = destinationUri;
        int i2 = 0;
        int hashCode = (i + (uri != null ? uri.hashCode() : 0)) * 31;
        NonVideoResource nonVideoResource2 = nonVideoResource;
        int hashCode2 = (hashCode + (nonVideoResource2 != null ? nonVideoResource2.hashCode() : 0)) * 31;
        Set<Tracker> set = clickTrackers;
        int hashCode3 = (hashCode2 + (set != null ? set.hashCode() : 0)) * 31;
        Map<String, Set<Tracker>> map = eventTrackers;
        if (map != null) {
            i2 = map.hashCode();
        }
        return hashCode3 + i2;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.builderOf("VastCompanionAd{width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", destinationUri=");
        // The URI, resource, set and map are printed through their own toString, so null fields
        // show as null.
        builder.append(destinationUri);
        builder.append(", nonVideoResource=");
        builder.append(nonVideoResource);
        builder.append(", clickTrackers=");
        builder.append(clickTrackers);
        builder.append(", eventTrackers=");
        builder.append(eventTrackers);
        builder.append('}');
        return builder.toString();
    }
}
