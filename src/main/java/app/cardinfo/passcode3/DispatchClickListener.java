package app.cardinfo.passcode3;

import android.content.DialogInterface;

import app.cardinfo.otp2.OtpEvent;
import app.codedisplay.CodeDisplayEvent;
import app.googlepay.startsetting.Event;
import app.cydenix.CydeNixEvent;
import cardinfo.passcode.change.Intent2;
import functions.Dispatcher;
import otpinput.PasscodeAuthEvent;
import sqrc.scan.logic.ScanEvent;
import otpinput2.TwoFactorOTPInputEvent;
import ui.screen.ScreenTransition;

/**
 * One listener class for many dialogs; kind picks the event passed to the dispatcher.
 */
public final class DispatchClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Dispatcher dispatcher;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The ENTER_PUSH transition is shared by kinds 15, 17 and 18.
        ScreenTransition screenTransition = ScreenTransition.ENTER_PUSH;
        switch (this.kind) {
            case 0: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(Intent2.Dialog.Confirm.INSTANCE);
                return;
            }
            case 1: {
                Dispatcher dispatcher = this.dispatcher;
                // Kinds 1, 6 and 8 to 13 close the dialog before dispatching, so any handler sees
                // it already closed. All other kinds dispatch while it is still open.
                dialog.dismiss();
                // Kinds 1 to 3 send the same Refresh(false, 1) event and differ only in closing
                // the dialog.
                dispatcher.dispatch(new OtpEvent.Refresh(false, 1));
                return;
            }
            case 2: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(new OtpEvent.Refresh(false, 1));
                return;
            }
            case 3: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(new OtpEvent.Refresh(false, 1));
                return;
            }
            case 4: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(OtpEvent.Close.INSTANCE);
                return;
            }
            case 5: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(Event.Close.INSTANCE);
                return;
            }
            case 6: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(TwoFactorOTPInputEvent.DialogClosed.INSTANCE);
                return;
            }
            case 7: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(CodeDisplayEvent.Close.INSTANCE);
                return;
            }
            case 8: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 9: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 10: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 11: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 12: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 13: {
                Dispatcher dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.dispatch(PasscodeAuthEvent.DialogClosed.INSTANCE);
                return;
            }
            case 14: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(CydeNixEvent.Close.INSTANCE);
                return;
            }
            case 15:
                this.dispatcher.dispatch(screenTransition);
                return;
            case 16: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(CydeNixEvent.Retry.INSTANCE);
                return;
            }
            case 17:
                this.dispatcher.dispatch(screenTransition);
                return;
            case 18:
                this.dispatcher.dispatch(screenTransition);
                return;
            // Kind 19 and any value not listed fall through to a back-press scan event.
            default: {
                Dispatcher dispatcher = this.dispatcher;
                dispatcher.dispatch(ScanEvent.BackPressed.INSTANCE);
                return;
            }
        }
    }

    /**
     * Every kind stores the same dispatcher, so kind has no effect on construction.
     */
    public DispatchClickListener(Dispatcher dispatcher, int i) {
        this.kind = i;
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            default:
                this.dispatcher = dispatcher;
                return;
        }
    }
}
