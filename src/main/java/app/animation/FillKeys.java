/*
 * Six keys for selectName, whose returned index follows this declared order.
 */
package app.animation;

import json.JsonReader;

public class FillKeys {
    public static final JsonReader.Names fillKeys = JsonReader.Names.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
