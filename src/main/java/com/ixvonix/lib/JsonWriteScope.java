/*
 * Tracks nesting while JSON is written. Each scope links to its parent and keeps one child that
 * openArray or openObject reuses through reset, so opening a new child overwrites the previous one
 * at that depth. writeName and writeValue enforce that each object value follows exactly one name
 * and return status codes for the caller, and an optional DupDetector rejects repeated field
 * names.
 */
package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.DupDetector;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;

public class JsonWriteScope extends JsonWriteContext {
    public JsonWriteScope child;

    public final JsonWriteScope parent;

    public String currentName;

    public DupDetector keyTracker;

    public boolean nameWritten;

    public JsonWriteScope(int type, JsonWriteScope parent, DupDetector keyTracker) {
        this.type = type;
        this.parent = parent;
        this.keyTracker = keyTracker;
        _index = -1;
    }

    @Override
    public final String getCurrentName() { return currentName; }

    public JsonWriteScope getParent() { return parent; }

    public JsonWriteScope openArray() {
        if (child == null) {
            // The child's DupDetector is derived from this scope's, or stays null when this scope
            // has none.
            return child = new JsonWriteScope(1, this, keyTracker == null ? null : keyTracker.child());
        }
        return child.reset(1);

    }

    public JsonWriteScope openObject() {
        if (child == null) {
            return child = new JsonWriteScope(2, this, keyTracker == null ? null : keyTracker.child());
        }
        return child.reset(2);
    }

    /**
     * Clears the duplicate-tracking state too, so names from the previous object at this depth are
     * not counted against the new one.
     */
    public JsonWriteScope reset(int type) {
        this.type = type;
        _index = -1;
        currentName = null;
        nameWritten = false;
        if (keyTracker != null) {
            keyTracker.firstName = null;
            keyTracker.secondName = null;
            keyTracker.seenNames = null;
        }
        return this;
    }

    // Returns a status code for the caller describing how the name may be written
    public int writeName(String name) throws JsonProcessingException {
        // Returns 4 outside an object or when a name is already waiting for its value, e.g. two
        // names in a row.
        if (type != 2 || nameWritten) {
            return 4;
        }
        nameWritten = true;
        currentName = name;

        // The name is recorded before the duplicate check, so after a throw the scope already
        // holds it as current.
        if (keyTracker != null && keyTracker.isDuplicate(name)) {
            Object srcRef = keyTracker.source;
            throw new JsonGenerationException(Analytics2.concat("Duplicate field '", name, "'"), srcRef instanceof JsonGenerator ? (JsonGenerator) srcRef : null);
        }
        // Returns 0 for the first field and 1 for later ones, since _index advances only in
        // writeValue; e.g. for {"a":1,"b":2}, "a" gives 0 and "b" gives 1.
        return (_index < 0) ? 0 : 1;
    }

    // Returns a status code for the caller describing how the value may be written
    public int writeValue() {
        if (type == 2) {
            if (!nameWritten) {
                return 5;
            }
            nameWritten = false;
            ++_index;
            return 2;
        }
        if (type == 1) {
            // Post-increment: the first array value sees -1 and returns 0, and each later value
            // returns 1.
            return (_index++ >= 0) ? 1 : 0;
        }
        // At root the first value returns 0 and every further one returns 3.
        _index++;
        return (_index == 0) ? 0 : 3;
    }
}
