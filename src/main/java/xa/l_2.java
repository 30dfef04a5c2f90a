/*
 * Holds an executor together with a map keyed by pairs of strings, whose values are i_2 tasks
 * typed to InstanceIdResult.
 */
package xa;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.Executor;

import m8.i_2;

import n.a_2;

public class l_2 {
    public final Map<Pair<String, String>, i_2<InstanceIdResult>>
            b = new a_2<>();
    public final Executor a;

    public l_2(Executor executor) {
        this.a = executor;
    }
}
