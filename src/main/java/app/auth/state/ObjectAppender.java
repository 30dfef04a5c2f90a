package app.auth.state;

public final class ObjectAppender {
    /**
     * Appends error then separator; the returned string holds everything in sb.
     */
    public static String appendAndBuild(StringBuilder sb, ServiceError error, char separator) {
        sb.append(error);
        sb.append(separator);
        return sb.toString();
    }
}
