/*
 * Reads an animated point value from JSON into keyframes. parseKeyframes accepts either an array
 * of keyframes, each wrapped in a KeyframeHolder with the composition, or one bare value that
 * becomes a single keyframe. parsePosition walks a position object and prefers its "k" keyframes;
 * when "k" is absent it builds a SplitPosition from separate "x" and "y" values. String values for
 * "x" or "y" are skipped and only raise a composition warning.
 */
package app.animation;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import image.ImageUtils;

import animatable.AnimatableFloat;
import animatable.AnimatablePoint;
import animatable.SplitPosition;

import keyframe.KeyframeHolder;

import utils.FloatParserFactory;

import value.Keyframe;

import viewmodel.PointKeyframes;

import json.JsonException;
import json.JsonReader;

import composition.Source;

public class PathKeyframeParser {
    /**
     * Indices 0, 1 and 2 are the cases switched on in parsePosition.
     */
    public static final JsonReader.Names keyframeKeys = JsonReader.Names.of("k", "x", "y");

    public static PointKeyframes parseKeyframes(
            JsonReader reader, Source composition)
            throws JsonException {
        List keyframes = new ArrayList<>();

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // Records whether this element is itself an object and hands that flag to the
                // keyframe parser unchanged.
                boolean isPlainMap = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe<PointF> keyframe =
                        FaceFrameContainer.parse(
                                reader,
                                composition,
                                FloatParserFactory.create(),
                                BannerData.valueParser,
                                isPlainMap,
                                false);
                keyframes.add(new KeyframeHolder(composition, keyframe));
            }
            reader.endArray();
            ChipState.validate(keyframes);
        } else {
            // A non-array value is wrapped as a single keyframe built from the point alone.
            keyframes.add(new Keyframe<PointF>(ShapePointParser.parseValue(reader, FloatParserFactory.create())));
        }
        return new PointKeyframes(keyframes);
    }

    /**
     * Parses a position either as keyframes or as separate x and y values.
     */
    public static AnimatablePoint<PointF, PointF> parsePosition(JsonReader reader, Source composition)
            throws JsonException {
        PointKeyframes keyframesPath = null;
        AnimatableFloat animationX = null;
        AnimatableFloat animationY = null;
        boolean hasSplitDimensions = false;

        reader.beginObject();
        // Loops until the closing brace rather than using hasNext; unknown keys have both their
        // name and value skipped.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(keyframeKeys)) {
                case 0:
                    keyframesPath = parseKeyframes(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasSplitDimensions = true;
                    } else {
                        animationX =
                                ImageUtils.decodeWithDefaults(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasSplitDimensions = true;
                    } else {
                        animationY =
                                ImageUtils.decodeWithDefaults(reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Only warns; an axis whose value was a string stays null in the result.
        if (hasSplitDimensions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // When "k" was present it wins over any "x" and "y" that were read. With none of the three
        // keys, this falls through to a SplitPosition whose two axes are both null.
        if (keyframesPath != null) {
            return keyframesPath;
        }
        // Otherwise the position is made of separate x and y values.
        return new SplitPosition(animationX, animationY);
    }
}
