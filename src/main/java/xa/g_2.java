package xa;

/**
 * Immutable f_2 whose a() returns the token passed to the constructor.
 */
public final class g_2 implements f_2 {

    public final String a;

    public g_2(String subtype, String token) {
        this.a = token;
    }

    @Override
    public String a() {
        return a;
    }
}
