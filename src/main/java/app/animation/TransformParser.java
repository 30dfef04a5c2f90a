/*
 * Reads a layer transform from JSON into a TransformSpec. Each recognized key goes to a matching
 * helper: anchor keyframes through PathKeyframeParser.parseKeyframes, position through
 * parsePosition, scale through ScaleValueParser, and the other numeric components through
 * ImageUtils decoders. After the loop, components that are static at their neutral value are
 * replaced by null, so TransformSpec gets null for both absent and neutral anchor, position,
 * rotation, scale, skew and skew angle. Opacity, start and end are passed on as parsed, null when
 * absent.
 */
package app.animation;

import android.graphics.PointF;

import java.util.List;

import image.ImageUtils;

import animatable.AnimatableFloat;
import animatable.AnimatableInteger;
import animatable.AnimatablePoint;
import animatable.AnimatableScale;
import animatable.SplitPosition;
import animatable.TransformSpec;

import value.Keyframe;
import value.ScaleVector;

import viewmodel.PointKeyframes;

import json.JsonException;
import json.JsonReader;

import composition.Source;

public class TransformParser {
    /**
     * Case numbers in parseTransform are positions in this list: 0 anchor, 1 position, 2 scale, 3
     * and 4 rotation, 5 opacity, 6 and 7 start and end, 8 skew, 9 skew angle.
     */
    public static final JsonReader.Names transformKeys =
            JsonReader.Names.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static final JsonReader.Names keyframeKeys = JsonReader.Names.of("k");

    public static TransformSpec parseTransform(JsonReader reader, Source composition)
            throws JsonException {
        PointKeyframes anchor = null;
        AnimatablePoint<PointF, PointF> position = null;
        AnimatableScale scale = null;
        AnimatableFloat rotation = null;
        AnimatableInteger opacity = null;
        AnimatableFloat start = null;
        AnimatableFloat end = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;

        // The enclosing object is optional; without it, keys are read from the reader's current
        // object and no endObject is issued.
        boolean hasObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (hasObject) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(transformKeys)) {
                case 0:
                    // The anchor is a nested object; only its "k" entry is kept and every other
                    // entry is skipped.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(keyframeKeys)) {
                            case 0:
                                anchor = PathKeyframeParser.parseKeyframes(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = PathKeyframeParser.parsePosition(reader, composition);
                    break;
                case 2:
                    scale =
                            new AnimatableScale(
                                    ImageUtils.decodeWithTypeC(
                                            reader, composition, ScaleValueParser.INSTANCE),
                                    1);
                    break;
                case 3:
                    // No break: after the warning, "rz" falls through and is parsed exactly like
                    // "r"; if both appear, the later one wins.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case 4:
                    rotation =
                            ImageUtils.decodeWithOptions(
                                    reader, composition, false);
                    // Guarantees rotation has a first keyframe with a non-null value: an empty
                    // list gets a static zero keyframe and a null first value is replaced by one,
                    // which the neutral check below relies on.
                    if (((List) rotation.keyframes).isEmpty()) {
                        ((List) rotation.keyframes).add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.dpScale));
                    } else if (((Keyframe) ((List) rotation.keyframes).get(0)).value == null) {
                        ((List) rotation.keyframes).set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.dpScale));
                    }
                    break;
                case 5:
                    opacity =
                            ImageUtils.decodeWithTypeB(reader, composition);
                    break;
                case 6:
                    start =
                            ImageUtils.decodeWithOptions(reader, composition, false);
                    break;
                case 7:
                    end =
                            ImageUtils.decodeWithOptions(reader, composition, false);
                    break;
                case 8:
                    skew =
                            ImageUtils.decodeWithOptions(reader, composition, false);
                    break;
                case 9:
                    skewAngle =
                            ImageUtils.decodeWithOptions(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        if (hasObject) {
            reader.endObject();
        }

        // Components that only hold their default value are dropped.
        boolean isAnchorDefault = anchor == null || anchor.isStatic() && ((PointF) ((Keyframe) anchor.keyframes.get(0)).value).equals(0f, 0f);
        anchor = isAnchorDefault ? null : anchor;
        // A SplitPosition is never dropped, even when both of its axes are static zero.
        boolean isPositionDefault =
                position == null
                        || (!(position instanceof SplitPosition)
                        && position.isStatic()
                        && ((PointF) ((Keyframe) position.getKeyframes().get(0)).value).equals(0f, 0f));
        position = isPositionDefault ? null : position;
        boolean isRotationDefault =
                rotation == null || rotation.isStatic() && ((Float) ((Keyframe) ((List) rotation.keyframes).get(0)).value).floatValue() == 0f;
        rotation = isRotationDefault ? null : rotation;
        // Neutral scale is (1, 1), which ScaleValueParser yields from 100 and 100 at a scale
        // factor of 1.
        boolean isScaleDefault = scale == null || scale.isStatic()
                && ((ScaleVector) ((Keyframe) ((List) scale.keyframes).get(0)).value).x == 1f
                && ((ScaleVector) ((Keyframe) ((List) scale.keyframes).get(0)).value).y == 1f;
        scale = isScaleDefault ? null : scale;
        boolean isSkewDefault = skew == null || skew.isStatic() && ((Float) ((Keyframe) ((List) skew.keyframes).get(0)).value).floatValue() == 0f;
        skew = isSkewDefault ? null : skew;
        boolean isSkewAngleDefault =
                skewAngle == null || skewAngle.isStatic() && ((Float) ((Keyframe) ((List) skewAngle.keyframes).get(0)).value).floatValue() == 0f;
        skewAngle = isSkewAngleDefault ? null : skewAngle;
        // Argument order puts scale before rotation, unlike the local declarations.
        return new TransformSpec(anchor, position, scale, rotation, opacity, start, end, skew, skewAngle);
    }
}
