/*
 * Shows a FatalErrorDialogFragment built from a FatalErrorType. The arguments are the constant's
 * name plus its title and message text. Both mode branches do the same work, so every mode value
 * shows the same dialog.
 */
package app.chip;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class ShowDialogAction implements FragmentLauncher {
  public final int mode;
  public final FatalErrorType data;

  public ShowDialogAction(FatalErrorType data, int mode) {
    this.mode = mode;
    this.data = data;
  }

  @Override
  public final void launch(Activity activity, FragmentManager fragmentManager) {
    switch (this.mode) {
      case 0: {
        FatalErrorType dialogData = this.data;
        int configuredCode = FatalErrorDialogFragment.DEFAULT_CODE;
        Bundle args = new Bundle();

        args.putString("name", dialogData.name());
        args.putString("additional_data_title", dialogData.titleText);
        args.putString("additional_data_message", dialogData.messageText);

        FatalErrorDialogFragment dialog = new FatalErrorDialogFragment();

        // Arguments are set before showDialog, so the fragment has them when it is created, and
        // Android restores them if the fragment is recreated.
        dialog.setArguments(args);
        dialog.showDialog(fragmentManager);
        return;
      }
      default: {
        FatalErrorType dialogData = this.data;
        int configuredCode = FatalErrorDialogFragment.DEFAULT_CODE;
        Bundle args = new Bundle();

        args.putString("name", dialogData.name());
        args.putString("additional_data_title", dialogData.titleText);
        args.putString("additional_data_message", dialogData.messageText);

        FatalErrorDialogFragment dialog = new FatalErrorDialogFragment();

        dialog.setArguments(args);
        dialog.showDialog(fragmentManager);
        return;
      }
    }
  }
}
