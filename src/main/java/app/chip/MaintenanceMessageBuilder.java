/*
 * Builds the maintenance notice text from a message and a maintenance window. The parts are joined
 * with blank lines: the message, a fixed heading line, the window rendered through a formatted
 * string resource, and a closing line. The text ends with two newlines.
 */
package app.chip;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import jp.co.jaldevik.my.R;


public final class MaintenanceMessageBuilder {
    public final Context context;

    public MaintenanceMessageBuilder(Context context) {
        this.context = context;
    }

    public final String buildMessage(String message, Date start, Date end) {
        StringBuilder builder = new StringBuilder().append(message).append("\n\n").append(this.context.getString(R.string.fatal_maintenance_message_2))
                .append("\n");
        // Both dates use the same resource pattern with the device's default locale and time zone,
        // so the window is shown in local time.
        DateFormat formatter = new SimpleDateFormat(this.context.getString(R.string.fatal_maintenance_message_3_date_format),
                Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        String startText = formatter.format(start);
        DateFormat formatter2 = new SimpleDateFormat(this.context.getString(R.string.fatal_maintenance_message_3_date_format),
                Locale.getDefault());
        formatter2.setTimeZone(TimeZone.getDefault());
        String endText = formatter2.format(end);
        return builder.append(this.context.getString(R.string.fatal_maintenance_message_3, startText, endText)).append("\n\n")
                .append(this.context.getString(R.string.fatal_maintenance_message_4)).append("\n\n").toString();
    }
}
