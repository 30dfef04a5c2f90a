/*
 * Reads a two-number scale, optionally in an array, and returns it as a ScaleVector of fractions
 * multiplied by the given scale factor.
 */
package app.animation;

import json.JsonException;
import json.JsonReader;

import value.ScaleVector;

public class ScaleValueParser implements ValueParser {
    public static final ScaleValueParser INSTANCE = new ScaleValueParser();

    @Override
    public Object parse(JsonReader reader, float scale)
            throws JsonException {
        boolean closedArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (closedArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (closedArray) {
            reader.endArray();
        }

        // Values are percentages: [50, 200] at scale 1 gives (0.5, 2.0); at scale 2 it gives (1.0,
        // 4.0).
        return new ScaleVector((x / 100f) * scale, (y / 100f) * scale);
    }
}
