/*
 * Parses the JSON body of a maintenance answer into an immutable notice, turning every parse
 * failure into a DataException.
 */
package app.chip;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The maintenance notice the server sends as the body of a 503 answer:
 * {"title", "message", "startDate", "endDate"} with ISO 8601 dates.
 */
public final class MaintenanceNotice {
    public final String title;
    public final String text;
    public final Date startDate;
    public final Date endDate;

    public MaintenanceNotice(String title, String text, Date startDate, Date endDate) {
        this.title = title;
        this.text = text;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * @throws DataException when the detail is missing or not such a notice
     */
    public static MaintenanceNotice parse(String detail) throws DataException {
        // A null detail is reported the same way as a malformed one, so callers need to catch only
        // DataException.
        if (detail == null) {
            throw new DataException("no maintenance notice");
        }
        try {
            JSONObject json = new JSONObject(detail);
            // A new formatter is made per call because SimpleDateFormat keeps mutable state; the
            // XXX pattern accepts offsets such as +09:00 or Z, while fractional seconds after ss
            // make the parse fail.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
            Date start = format.parse(json.getString("startDate"));
            Date end = format.parse(json.getString("endDate"));
            // The JSON key "message" fills the text field; a missing title or message throws
            // JSONException, which becomes a DataException.
            return new MaintenanceNotice(json.getString("title"), json.getString("message"), start, end);
        } catch (JSONException | ParseException e) {
            // Only the message is kept; the original exception is not attached as a cause.
            throw new DataException(e.getMessage());
        }
    }
}
