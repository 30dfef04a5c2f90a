package xa;

/**
 * Deprecated. a() yields the string held by implementers such as g_2.
 */
@Deprecated
public interface f_2 {
    String a();
}
