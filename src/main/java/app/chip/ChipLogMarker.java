package app.chip;

/**
 * Receives the SDK's client log events: screen starts, steps, errors and KPI results.
 */
public interface ChipLogMarker {
    /** A verification screen started: 1 document, 2 face, 3 IC chip. */
    void logReadStep(int step);

    void logStep(String eventId);

    void logError(String eventId, String text);

    void logException(String eventId, Throwable cause);

    void logKpi(KpiLog kpi);

    void logKpiResult(KpiResult kpiResult);

    /** Logs an already built JSON document under the category (for example "kpiTermsOfUse"). */
    void logJson(String category, String json);
}
