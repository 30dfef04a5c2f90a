package app.auth.state;

public final class ObjectAppender {
    /**
     * Appends obj then separator; the returned string holds everything in sb.
     */
    public static String appendAndBuild(StringBuilder sb, ServiceError obj, char separator) {
        sb.append(obj);
        sb.append(separator);
        return sb.toString();
    }
}
