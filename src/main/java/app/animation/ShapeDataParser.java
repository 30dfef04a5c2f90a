/*
 * Builds a ShapeData path from a JSON object holding a closed flag, vertex points and per-vertex
 * in and out tangents, the object optionally wrapped in an array. The lists come from
 * ShapePointParser with the given scale, then each neighbouring pair of vertices becomes one cubic
 * curve, plus a closing curve when the shape is closed. The first vertex becomes the path's start
 * point.
 */
package app.animation;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.JsonException;
import json.JsonReader;

import curve.CubicCurveData;
import shape.ShapeData;
import utils.PointMath;

public class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Index order matches the cases in parse: 0 closed flag, 1 vertices, 2 in tangents, 3 out
     * tangents.
     */
    public static final JsonReader.Names pathKeys = JsonReader.Names.of("c", "v", "i", "o");

    /*
     * The tangents are added to their vertices to build the curve control points.
     */
    @Override
    public Object parse(JsonReader reader, float scale)
            throws JsonException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // The shape may be wrapped in an array.
            reader.beginArray();
        }
        reader.beginObject();

        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (reader.hasNext()) {
            switch (reader.selectName(pathKeys)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = ShapePointParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = ShapePointParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = ShapePointParser.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            // Closes the optional wrapping array.
            reader.endArray();
        }

        // All three lists are required even for an empty path; a missing one ends parsing with an
        // unchecked exception rather than JsonException.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        ShapeData shapeData;
        // No vertices yields a path starting at the origin, open, with no curves, whatever the
        // closed flag said.
        if (pointsArray.isEmpty()) {
            shapeData = new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int length = pointsArray.size();
            PointF firstPoint = pointsArray.get(0);
            List<CubicCurveData> curves = new ArrayList<>(length);
            // Each tangent list must be at least as long as the point list, or get throws
            // IndexOutOfBoundsException. Example: vertices (0,0) and (10,0), out tangent (3,0) at
            // the first and in tangent (-3,0) at the second give control points (3,0) and (7,0)
            // ending at (10,0).
            for (int i = 1; i < length; i++) {
                PointF point = pointsArray.get(i);
                PointF previousPoint = pointsArray.get(i - 1);

                PointF cp1 = previousPoint;
                PointF cp2 = outTangents.get(i - 1);
                PointF cp3 = inTangents.get(i);

                PointF vertex1 = PointMath.sum(cp1, cp2);
                PointF vertex2 = PointMath.sum(point, cp3);
                curves.add(new CubicCurveData(vertex1, vertex2, point));
            }
            // The closing curve runs from the last vertex back to the first, so a closed path of n
            // vertices has n curves and an open one has n - 1.
            if (closed) {
                PointF point = pointsArray.get(0);
                PointF previousPoint = pointsArray.get(length - 1);

                PointF cp1 = previousPoint;
                PointF cp2 = outTangents.get(length - 1);
                PointF cp3 = inTangents.get(0);

                PointF vertex1 = PointMath.sum(cp1, cp2);
                PointF vertex2 = PointMath.sum(point, cp3);
                curves.add(new CubicCurveData(vertex1, vertex2, point));
            }
            shapeData = new ShapeData(firstPoint, closed, curves);
        }

        return shapeData;
    }
}
