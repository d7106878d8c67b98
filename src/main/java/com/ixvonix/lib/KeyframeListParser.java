/*
 * Parses the k property of a Lottie animated value into keyframes. An array that starts with a
 * number becomes one non-animated keyframe, an array of objects becomes one animated keyframe per
 * element, and any other value becomes one keyframe. A string value is treated as an expression:
 * it adds a warning and returns an empty list. After parsing, linkKeyframes fills each keyframe's
 * end frame and end value from the next one.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class KeyframeListParser {

    /**
     * Only the name k is selected, and every other key is skipped.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("k");

    // Links each keyframe to the next one and drops an incomplete last keyframe
    public static <T> void linkKeyframes(List<? extends Keyframe<T>> list) {
        T t;
        // Needs at least one keyframe. For keyframes [A, B, C], A ends at B.startFrame and B ends
        // at C.startFrame, and C is removed if it lacks a start or end value.
        int size = list.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe<T> keyframe = list.get(i);
            i++;
            Keyframe<T> keyframe2 = list.get(i);
            keyframe.endFrame = keyframe2.startFrame;
            // An existing end value is kept, and only a missing one is taken from the next start
            // value. Path keyframes rebuild their path after the change.
            if (!(keyframe.endValue != null || (t = keyframe2.startValue) == null)) {
                keyframe.endValue = t;
                if (keyframe instanceof AnimationPathKeyframe) {
                    ((AnimationPathKeyframe) keyframe).rebuildPath();
                }
            }
        }
        Keyframe<T> keyframe3 = list.get(i);
        // A lone keyframe is always kept, even when it is incomplete.
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && list.size() > 1) {
            list.remove(keyframe3);
        }
    }

    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonReader, LottieComposition composition, float f, ValueParser<T> valueParser) throws IOException {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.peekToken() == JsonReader.TokenType.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader.openObject();
        while (jsonReader.hasNextItem()) {
            if (jsonReader.selectName(NAMES) != 0) {
                jsonReader.skipEntry();
            } else if (jsonReader.peekToken() == JsonReader.TokenType.BEGIN_ARRAY) {
                jsonReader.openArray();
                // A number right after [ means the array itself is one value, so it is parsed as a
                // single keyframe with the animated flag false.
                if (jsonReader.peekToken() == JsonReader.TokenType.NUMBER) {
                    arrayList.add(SingleKeyframeParser.parse(jsonReader, composition, f, valueParser, false));
                } else {
                    while (jsonReader.hasNextItem()) {
                        // Otherwise each array element is parsed as an animated keyframe object.
                        arrayList.add(SingleKeyframeParser.parse(jsonReader, composition, f, valueParser, true));
                    }
                }
                jsonReader.closeArray();
            } else {
                arrayList.add(SingleKeyframeParser.parse(jsonReader, composition, f, valueParser, false));
            }
        }
        jsonReader.closeObject();
        linkKeyframes(arrayList);
        return arrayList;
    }
}
