/*
 * Calls K twice, L once and K twice more on one composer, then returns its x().
 */
package app.campaign2;

import e0.g_2;
import e0.x1_2;

public final class ComposeUtils {
    public static x1_2 rememberState(g_2 composer) {
        composer.K();
        composer.K();
        composer.L();
        composer.K();
        composer.K();
        return composer.x();
    }
}
