package xa;

import m8.a_2;
import m8.i_2;

/**
 * Calls getToken() on the InstanceIdResult cast from task.n(). Any other result type throws ClassCastException.
 */
public final class k_2 implements a_2 {
    public static final a_2 d = new k_2();

    @Override
    public Object h(i_2 task) {
        return ((InstanceIdResult) task.n()).getToken();
    }
}
