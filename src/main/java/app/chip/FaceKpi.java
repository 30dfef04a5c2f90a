/*
 * Maps the face screen's event numbers to their event ids and builds the optional error-code
 * attribute.
 */
package app.chip;

/** The face screen's KPI events: 1 to 20, "yo01" to "yo89". */
public final class FaceKpi {
    private static final String[] EVENT_IDS = {"yo01", "yo09", "yo91", "yo99", "yo11", "yo12", "yo13", "yo14", "yo15",
            "yo21", "yo23", "yo24", "yo25", "yo31", "yo33", "yo34", "yo35", "yo41", "yo81", "yo89"};

    private FaceKpi() {
    }

    public static String eventIdOf(int event) {
        // Events are 1-based: 1 gives yo01 and 20 gives yo89, while 0 or 21 throws
        // ArrayIndexOutOfBoundsException.
        return EVENT_IDS[event - 1];
    }

    /** The event's attribute: its error code, if it has one. */
    public static KpiParam param(int event, String errorCode) {
        return errorCode == null ? new KpiParam(null, null) : new KpiParam("errorCode", errorCode);
    }
}
