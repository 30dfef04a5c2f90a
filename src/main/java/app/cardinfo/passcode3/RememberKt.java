/*
 * Opens and immediately closes a composer group under the given key, then returns a new
 * UnexpectedOrdinalException to the caller without throwing it.
 */
package app.cardinfo.passcode3;

import composition.UiComposer;
import errors.UnexpectedOrdinalException;

public final class RememberKt {

    public static UnexpectedOrdinalException rememberState(UiComposer composer, int groupKey) {
        composer.startGroup(groupKey);
        composer.endGroup();
        final UnexpectedOrdinalException retval = new UnexpectedOrdinalException();
        return retval;
    }
}
