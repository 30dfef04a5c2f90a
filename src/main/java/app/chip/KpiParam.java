/*
 * Immutable key and value given as a single attribute of a KPI event.
 */
package app.chip;

/** One attribute of a KPI event; a null key adds nothing. */
public final class KpiParam {
    public final String key;
    public final String value;

    public KpiParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
