/*
 * Four keys for selectName; unlike the other tables this field is not final, so it can be
 * reassigned.
 */
package app.animation;

import json.JsonReader;

public class ShapeGroupKeys {
    public static JsonReader.Names shapeGroupKeys = JsonReader.Names.of("nm", "ind", "ks", "hd");
}
