package app.chip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of one "/client_logs" upload: {"logs": [{message, logLevel, data, dataJson, time,
 * appUuid, category}, ...]}. Free text data is cut to {@link #MAX_DATA_BYTES} UTF-8 bytes.
 */
public final class LogBatch {
    public static final int MAX_DATA_BYTES = 200000;

    public final List<KpiEvent> logs;

    public LogBatch(List<KpiEvent> logs) {
        this.logs = new ArrayList<>(logs);
    }

    public String toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (KpiEvent entry : logs) {
            JSONObject item = new JSONObject();
            item.put("message", entry.message);
            item.put("logLevel", entry.levelName());
            if (entry.data != null) {
                item.put("data", truncate(entry.data));
            }
            if (entry.dataJson != null) {
                item.put("dataJson", entry.dataJson);
            }
            if (entry.time != null) {
                item.put("time", entry.time);
            }
            if (entry.appUuid != null) {
                item.put("appUuid", entry.appUuid);
            }
            if (entry.category != null) {
                item.put("category", entry.category);
            }
            array.put(item);
        }
        return new JSONObject().put("logs", array).toString();
    }

    /** Cuts text to MAX_DATA_BYTES UTF-8 bytes; a character split at the cut is dropped. */
    static String truncate(String text) {
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = text.getBytes(charset);
        if (bytes.length <= MAX_DATA_BYTES) {
            return text;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, MAX_DATA_BYTES);
        CharsetDecoder decoder = charset.newDecoder();
        decoder.onMalformedInput(CodingErrorAction.IGNORE);
        try {
            return decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }
}
