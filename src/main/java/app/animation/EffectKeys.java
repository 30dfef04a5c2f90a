/*
 * Name tables for JsonReader.selectName: one holding "ef", one holding "ty" and "v".
 */
package app.animation;

import json.JsonReader;

public class EffectKeys {
    public static final JsonReader.Names effectKeys = JsonReader.Names.of("ef");
    public static final JsonReader.Names typeValueKeys = JsonReader.Names.of("ty", "v");
}
