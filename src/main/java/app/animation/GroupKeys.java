/*
 * Three keys for selectName; the matched index follows this declared order.
 */
package app.animation;

import json.JsonReader;

public class GroupKeys {
    public static final JsonReader.Names groupKeys = JsonReader.Names.of("nm", "hd", "it");
}
