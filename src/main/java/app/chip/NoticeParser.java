package app.chip;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the maintenance notice that the server sends as the detail of a 503 answer: a title, a
 * text and the ISO 8601 start and end of the maintenance.
 */
public final class NoticeParser {

    public static ChipCommandProcessor parse(String detail) throws DataException {
        if (detail == null) {
            throw new DataException("no maintenance notice");
        }
        try {
            JSONObject json = new JSONObject(detail);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
            Date start = format.parse(json.getString("startDate"));
            Date end = format.parse(json.getString("endDate"));
            return new ChipCommandProcessor(json.getString("title"), json.getString("message"), start, end);
        } catch (JSONException | ParseException e) {
            throw new DataException(e.getMessage());
        }
    }
}
