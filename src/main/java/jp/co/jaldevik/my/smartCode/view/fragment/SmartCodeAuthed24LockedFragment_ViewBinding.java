/*
 * Binds the locked fragment's subtitle text view and clears it again on unbind, which throws if
 * called twice.
 */
package jp.co.jaldevik.my.smartCode.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class SmartCodeAuthed24LockedFragment_ViewBinding implements Unbinder {

    private SmartCodeAuthed24LockedFragment target;

    public SmartCodeAuthed24LockedFragment_ViewBinding(SmartCodeAuthed24LockedFragment target, View source) {

        this.target = target;

        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.smart_code_authed_24h_subtitle, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SmartCodeAuthed24LockedFragment target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubtitle = null;
    }
}
