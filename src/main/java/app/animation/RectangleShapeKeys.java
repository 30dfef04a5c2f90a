/*
 * Three keys for selectName; callers switch on their declared positions.
 */
package app.animation;

import json.JsonReader;

public class RectangleShapeKeys {
    public static final JsonReader.Names rectKeys = JsonReader.Names.of("nm", "r", "hd");
}
