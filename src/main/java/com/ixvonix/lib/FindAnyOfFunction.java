/*
 * Finds the earliest position, at or after a start index, where any string from a list occurs in a
 * character sequence, and returns a pair of that index and the matched string's length, or null
 * when nothing matches. A single case-sensitive string takes an indexOf fast path; otherwise every
 * index from the start up to the sequence length is tried in turn, and at each index the strings
 * are tested in list order, so the lowest index wins and ties go to the earlier list entry.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

public final class FindAnyOfFunction extends Lambda implements TwoArgFunction {

    public final List strings;
    public final boolean ignoreCase;

    public FindAnyOfFunction(List strings, boolean ignoreCase) {
        super(2);
        this.strings = strings;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Object invoke2(Object receiver, Object startIndexValue) {
        CharSequence sequence = (CharSequence) receiver;
        int startIndex = ((Number) startIndexValue).intValue();
        List strings = this.strings;
        boolean ignoreCase = this.ignoreCase;
        Pair3 result = null;
        Pair3 found;
        // Labeled block: a match at any index breaks out of both loops at once with found set.
        search:
        {
            if (!ignoreCase && strings.size() == 1) {
                String string = (String) CollectionUtils.single(strings);
                int index = StringsKt.indexOf(sequence, string, startIndex, false, 4);
                if (index >= 0) {
                    Integer position = index;
                    found = new Pair3<>(position, string);
                } else {
                    found = null;
                }
            } else {
                // Negative starts are clamped to 0 in the general path.
                if (startIndex < 0) {
                    startIndex = 0;
                }
                // The range includes the length itself, so the final index can only match an empty
                // string; a start past the length gives an empty range and a null result.
                IntProgression indices = new IntRange(startIndex, sequence.length());
                // Strings use the String regionMatches overload; any other CharSequence goes
                // through regionMatchesImpl in an identical loop.
                if (sequence instanceof String) {
                    int last = indices.last;
                    int step = indices.step;
                    if (step >= 0 ? startIndex <= last : startIndex >= last) {
                        // Example: "abcab" with strings ["ca", "b"] from 0: index 0 matches
                        // neither, index 1 matches "b", giving (1, "b").
                        while (true) {
                            Iterator iterator = strings.iterator();
                            Object candidate;
                            String string;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                string = (String) candidate;
                            } while (!StringsKt.regionMatches(string, 0, (String) sequence, startIndex, string.length(), ignoreCase));
                            String matched = (String) candidate;
                            if (matched != null) {
                                Integer position = startIndex;
                                found = new Pair3<>(position, matched);
                                break search;
                            }
                            // Stops after trying last so the index is never stepped beyond the
                            // range.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        found = null;
                    } else {
                        found = null;
                    }
                } else {
                    int last = indices.last;
                    int step = indices.step;
                    if (step >= 0 ? startIndex <= last : startIndex >= last) {
                        while (true) {
                            Iterator iterator = strings.iterator();
                            Object candidate;
                            String string;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                string = (String) candidate;
                            } while (!StringsKt.regionMatchesImpl(string, 0, sequence, startIndex, string.length(), ignoreCase));
                            String matched = (String) candidate;
                            if (matched != null) {
                                Integer position = startIndex;
                                found = new Pair3<>(position, matched);
                                break search;
                            }
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        found = null;
                    } else {
                        found = null;
                    }
                }
            }
        }

        // Converts (index, string) into (index, length); (1, "b") becomes (1, 1), and an
        // empty-string match gives length 0.
        if (found != null) {
            Object first = found.first;
            Integer length = ((String) found.second).length();
            result = new Pair3<>(first, length);
        }

        return result;
    }
}
