/*
 * Reads three or four numbers, optionally in an array, into an Android ARGB color int; without a
 * fourth number alpha stays 255.
 */
package app.animation;

import android.graphics.Color;

import json.JsonException;
import json.JsonReader;

public class ColorParser implements ValueParser {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws JsonException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();

        double a = 255;
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }

        if (isArray) {
            reader.endArray();
        }

        // If r, g and b are all at most 1 they are fractions: [1, 0.5, 0] gives 255, 127, 0, as
        // the int cast truncates 127.5.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
