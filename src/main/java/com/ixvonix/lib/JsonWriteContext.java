/*
 * Base for JSON writing contexts, using the type codes 0 for root, 1 for array and 2 for object,
 * with _index counting entries and subclasses supplying the current property name. toString
 * renders the context as a path step: "/" for root, "[i]" for an array and {"name"} for an object,
 * with the name escaped by CharEscapes.
 */
package com.ixvonix.lib;

public abstract class JsonWriteContext {
    public int  type;

    /**
     * Index of the currently processed entry; advanced each time a new
     * entry is started.
     */
    public int _index;

    public final boolean isRoot() { return type == 0; }
    public final boolean isArray() { return type == 1; }
    public final boolean isObject() { return type == 2; }

    public String getTypeName() {
        switch (type) {
            case 0:
                return "root";
            case 1:
                return "Array";
            case 2:
                return "Object";
            default:
                return "?";
        }
    }

    /**
     * Method that allows accessing name associated with this context.
     *
     * @return Property name associated with this context, if any
     */
    public abstract String getCurrentName();

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        // The default branch covers type 2 and any other code, so an unexpected type renders like
        // an object.
        switch (type) {
            case 0:
                sb.append("/");
                break;
            case 1:
                sb.append('[');
                // A negative index, meaning no entry has started yet, prints as 0, e.g. -1 gives
                // "[0]" and 3 gives "[3]".
                sb.append(_index >= 0 ? _index : 0);
                sb.append(']');
                break;
            default:
                sb.append('{');
                String currentName = getCurrentName();
                if (currentName != null) {
                    sb.append('"');
                    // Escape characters marked in the escape table; negative entries use the \\u00XX form
                    int[] escapes = CharEscapes.outputEscapes;
                    int escapeCount = escapes.length;
                    for (int i = 0, len = currentName.length(); i < len; i++) {
                        char c = currentName.charAt(i);
                        // Characters at or beyond the escape table's length are appended
                        // unchanged.
                        if (c < escapeCount && escapes[c] != 0) {
                            sb.append('\\');
                            int escape = escapes[c];
                            if (escape < 0) {
                                sb.append('u');
                                sb.append('0');
                                sb.append('0');
                                char[] hex = CharEscapes.hexChars;
                                // High nibble first, then low; e.g. char 0x1F looks up hex[1] and
                                // then hex[15] after the "u00" prefix.
                                sb.append(hex[c >> 4]);
                                sb.append(hex[c & 0xF]);
                            } else {
                                // A positive entry is the character written after the backslash,
                                // e.g. an entry holding 'n' gives \n.
                                sb.append((char) escape);
                            }
                        } else {
                            sb.append(c);
                        }
                    }
                    sb.append('"');
                } else {
                    // A null name prints as "{?}".
                    sb.append('?');
                }
                sb.append('}');
                break;
        }
        return sb.toString();
    }
}
