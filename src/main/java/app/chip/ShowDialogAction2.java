/*
 * Shows the automatic verification restart dialog for a dialog type and optional OCR error
 * details. launch packs the type's name and, if details are given, the keys of the selected fields
 * into arguments, then shows the dialog only if one is not already present. Both branches of the
 * switch on kind build the same arguments and dialog.
 */
package app.chip;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShowDialogAction2 implements FragmentLauncher {
    public final AutoVerificationRestartDialogType type;
    public final OcrFieldSelector errorInfo;
    public final int kind;

    public ShowDialogAction2(AutoVerificationRestartDialogType dialogType, OcrFieldSelector errorInfo, int kind) {
        this.kind = kind;
        this.type = dialogType;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void launch(Activity activity, FragmentManager fragmentManager) {
        switch (kind) {
            case 0: {
                AutoVerificationRestartDialogType type = this.type;
                OcrFieldSelector errorInfo = this.errorInfo;
                int flags = DocumentVerificationFragment3.DEFAULT_FLAGS;

                Bundle args = new Bundle();
                // The type is stored by its enum name, so the dialog side can look the constant up
                // again by name.
                args.putString("name", type.name());
                // Without error details no "reasons" key is written at all; with details but no
                // selected fields an empty list is written.
                if (errorInfo != null) {
                    ArrayList ids = new ArrayList();
                    Iterator iter = errorInfo.selected.iterator();
                    // Keys are added in the selection's iteration order, so the dialog sees
                    // reasons in that order.
                    while (iter.hasNext()) {
                        OcrFieldSelector.OcrField field = (OcrFieldSelector.OcrField) iter.next();
                        ids.add(field.key);
                    }
                    args.putStringArrayList("reasons", ids);
                }
                AutoVerificationRestartDialogFragment dialog = new AutoVerificationRestartDialogFragment();
                dialog.setArguments(args);
                // showIfAbsent avoids stacking a second copy when launch runs again while the
                // dialog is shown.
                dialog.showIfAbsent(fragmentManager);
                break;
            }
            default: {
                AutoVerificationRestartDialogType type = this.type;
                OcrFieldSelector errorInfo = this.errorInfo;
                int flags = DocumentVerificationFragment2.DEFAULT_FLAGS;

                Bundle args = new Bundle();
                args.putString("name", type.name());
                if (errorInfo != null) {
                    ArrayList ids = new ArrayList();
                    Iterator iter = errorInfo.selected.iterator();
                    while (iter.hasNext()) {
                        OcrFieldSelector.OcrField field = (OcrFieldSelector.OcrField) iter.next();
                        ids.add(field.key);
                    }
                    args.putStringArrayList("reasons", ids);
                }
                AutoVerificationRestartDialogFragment dialog = new AutoVerificationRestartDialogFragment();
                dialog.setArguments(args);
                dialog.showIfAbsent(fragmentManager);
            }
        }
    }
}
