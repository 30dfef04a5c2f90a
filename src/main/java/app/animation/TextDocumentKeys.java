/*
 * Two name tables for selectName: four text keys, and a separate table holding only "a".
 */
package app.animation;

import json.JsonReader;

public class TextDocumentKeys {
    public static final JsonReader.Names textKeys = JsonReader.Names.of("fc", "sc", "sw", "t");
    public static final JsonReader.Names alphaKeys = JsonReader.Names.of("a");
}
