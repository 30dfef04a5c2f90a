/*
 * Appends value and then separator to sb, and returns all of sb's contents as a string.
 */
package app.auth.state;

import app.model.ServiceStatus3;

public final class ValueAppender {
    public static String appendAndBuild(StringBuilder sb, ServiceStatus3 value, char separator) {
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }
}
