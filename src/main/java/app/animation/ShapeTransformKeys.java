/*
 * Five keys for selectName; reordering them changes the indices callers switch on.
 */
package app.animation;

import json.JsonReader;

public class ShapeTransformKeys {
    public static final JsonReader.Names transformKeys = JsonReader.Names.of("nm", "c", "o", "tr", "hd");
}
