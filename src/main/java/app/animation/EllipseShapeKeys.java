/*
 * Name table for selectName; each key's matched index is its position here.
 */
package app.animation;

import json.JsonReader;

public class EllipseShapeKeys {
    public static final JsonReader.Names ellipseKeys = JsonReader.Names.of("nm", "p", "s", "hd", "d");
}
