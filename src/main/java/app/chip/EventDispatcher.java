/*
 * Maps each verification state update to a KPI event and logs it through the host logger.
 * dispatch() picks a branch from the state's initial step and reads that branch's active step. For
 * most steps it sends a numbered event through logKpiEvent(), which turns the code into an event
 * id and a JSON message and writes a "kpi" log entry. Three flags on the state pair a start event
 * with a later closing event, so the closing one is logged once per start. The last branch rates
 * the result count and logs it with its level.
 */
package app.chip;

import app.analytics2.RequestTask;
import java.util.ArrayList;
import java.util.HashMap;
import kpi.KpiConfig;
import logging.ErrorMessages;
import logging.LogDispatch;
import text.Strings;

public final class EventDispatcher {
    public RequestTask tracker;
    /**
     * Cast to EventLogger on every logging path, so a host of any other type fails with
     * ClassCastException at the first event.
     */
    public ChipLogMarker host;

    public EventDispatcher(RequestTask analytics, ChipLogMarker earlyStartMonitorUseCase) {
        tracker = analytics;
        host = earlyStartMonitorUseCase;
    }

    public final void dispatch(VerifyState state) {
        RequestTask event;
        VerificationStep2 initStep = state.initStep;
        // The active step is cast to the enum that belongs to the selected branch, so the state
        // must hold a step of that type whenever its initial step selects the branch.
        Flow flow = state.getActiveStep();
        switch (initStep.ordinal()) {
            default: {
                break;
            }

            case 2: {
                switch (((FaceFlowStep) flow).ordinal()) {
                    default: {
                        break;
                    }
                    case 1: {
                        logKpiEvent(7);
                        break;
                    }
                    case 0: {
                        // Setting the flag at START arms the closing event below; it stays true
                        // until FACE_FRAME_ON consumes it.
                        state.hasCamera = true;
                        logKpiEvent(5);
                        break;
                    }
                    case 3: {
                        // Without a prior START the closing event is skipped, and clearing the
                        // flag means a repeated FACE_FRAME_ON logs code 9 only once.
                        if (!state.hasCamera) break;
                        state.hasCamera = false;
                        logKpiEvent(9);
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (((FlowState) flow).ordinal()) {
                    default: {
                        break;
                    }
                    case 1: {
                        logKpiEvent(11);
                        break;
                    }
                    case 0: {
                        state.hasNfc = true;
                        logKpiEvent(10);
                        break;
                    }
                    case 3: {
                        // Same pairing as the face branch: code 13 is logged once for each step-0
                        // event that set hasNfc.
                        if (!state.hasNfc) break;
                        state.hasNfc = false;
                        logKpiEvent(13);
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (((CaptureFlowState) flow).ordinal()) {
                    default: {
                        break;
                    }
                    case 2: {
                        logKpiEvent(15);
                        break;
                    }
                    case 0: {
                        state.hasNetwork = true;
                        logKpiEvent(14);
                        break;
                    }
                    case 4: {
                        // Code 17 is logged only after step 0 set hasNetwork, and at most once
                        // until the next step 0.
                        if (!state.hasNetwork) break;
                        state.hasNetwork = false;
                        logKpiEvent(17);
                        break;
                    }
                }
                break;
            }
            case 5: {
                logKpiEvent(19);
                break;
            }
            case 7: {
                ArrayList<Integer> experienceLevelList = new ArrayList<Integer>();
                for (int i : state.result.values) {
                    int level = i;
                    experienceLevelList.add(level);
                }
                // The level is added only when the result values contain both 1 and 2; otherwise
                // the event carries the error payload for code 3.
                if (experienceLevelList.contains(1) && experienceLevelList.contains(2)) {
                    PackedData limitedResult = state.result;
                    ArrayList<KeyValuePair> params = new ArrayList<KeyValuePair>();
                    params.add(new KeyValuePair("selfieIDDocResult", Integer.toString(limitedResult.count)));
                    int totalExperience = limitedResult.count;
                    int[] levelArray = ResultLevels.levels(3);
                    int level = 0;
                    for (int i : levelArray) {
                        // Level 1 covers counts up to 331, level 2 covers 332 to 387 and level 3
                        // covers 388 and above. The ranges do not overlap, so the first match is
                        // the only one. For a count of 350 the loop stops at level 2 and the label
                        // is "Mid".
                        int lower = i == 1 ? Integer.MIN_VALUE : (i == 2 ? 332 : (i == 3 ? 388 : null));
                        boolean inRangeLower = lower <= totalExperience;
                        int upper = i == 1 ? 331 : (i == 2 ? 387 : (i == 3 ? Integer.MAX_VALUE : null));
                        boolean inRangeUpper = totalExperience <= upper;
                        if (inRangeLower && inRangeUpper) {
                            level = i;
                            break;
                        }
                    }
                    String levelStr = level == 1 ? "Low" : (level == 2 ? "Mid" : (level == 3 ? "High" : null));
                    // If no entry of the level array covers the count, level stays 0, there is no
                    // label, and dispatch stops with this exception before anything is logged.
                    if (levelStr == null) {
                        throw new NullPointerException();
                    }
                    params.add(new KeyValuePair("selfieIDDocResultLevel", levelStr));
                    String value = ChipUtils2.getYoCode(3);
                    event = new RequestTask("eventId", value, params);
                } else {
                    KeyValuePair param = ChipUtils2.createErrorPayload(3, null);
                    String value = ChipUtils2.getYoCode(3);
                    event = new RequestTask("eventId", value, param);
                }
                ((EventLogger) host).logKpi(event);
                break;
            }
        }
    }

    // Builds the KPI event JSON for the given event code and sends it as a "kpi" log entry.
    private void logKpiEvent(int eventCode) {
        KeyValuePair param = ChipUtils2.createErrorPayload(eventCode, null);
        String eventId = ChipUtils2.getYoCode(eventCode);
        ArrayList list = ListUtils.listOf(param);
        EventLogger logger = (EventLogger) host;
        KpiConfig config = logger.kpiConfig;
        String message;
        try {
            // The builder throws FlowException without declaring it; this lets the catch below compile.
            if (false) {
                throw (FlowException) null;
            }
            // The pairs are copied into a map because the JSON builder takes its attributes as a
            // map.
            HashMap map = new HashMap<>();
            for (KeyValuePair pair : (ArrayList<KeyValuePair>) list) {
                map.put(pair.key, pair.value);
            }
            message = ((SessionMarker2) config.eventJsonBuilder).buildEventJson("eventId", eventId, map);
        } catch (FlowException e) {
            // A failed JSON build still produces a log entry: the message becomes the error text
            // prefixed with the event id, so the failure is logged in place of the event.
            message = ErrorMessages.append(e, Strings.concat("eventId:", eventId, ", error: "));
        }
        String timestamp = EventLogger.timestamp();
        String sessionId = logger.sessionId();
        LogEntry.Builder builder = new LogEntry.Builder("", 2, timestamp, sessionId);
        builder.message = message;
        builder.category = "kpi";
        LogDispatch.send(logger, new LogEntry(builder), logger.sink);
    }
}
