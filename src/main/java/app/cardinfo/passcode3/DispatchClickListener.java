/*
 * Dialog button listener that sends one fixed event object to a dispatcher function, where the
 * kind chosen at construction picks the event and whether the dialog is dismissed first. The
 * events come from several screens: passcode change resume, OTP reset, start-setting cancel,
 * two-factor retry, code display dismissal, passcode auth back, CydeNix back and API completion, a
 * screen transition, and scan back. Only kinds 1, 6 and 8 to 13 call dismiss before dispatching.
 * The dispatcher is a raw Function1, so any event type passes without a type check and its result
 * is ignored.
 */
package app.cardinfo.passcode3;

import android.content.DialogInterface;

import app.cardinfo.otp2.OtpEvent;
import app.codedisplay.CodeDisplayEvent;
import app.googlepay.startsetting.Event;
import app.cydenix.CydeNixEvent;
import cardinfo.passcode.change.Intent2;
import kotlin.jvm.functions.Function1;
import otpinput.PasscodeAuthEvent;
import sqrc.scan.logic.ScanEvent;
import otpinput2.TwoFactorOTPInputEvent;
import ui.screen.ScreenTransition;

public final class DispatchClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 18 have their own case; 19, negatives and anything larger fall to the default
     * scan BackPressed event.
     */
    public final int kind;
    /**
     * Untyped function that receives the event; its return value is discarded.
     */
    public final Function1 dispatcher;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Computed on every click, but only kinds 15, 17 and 18 pass it on.
        ScreenTransition screenTransition = ScreenTransition.ENTER_PUSH;
        switch (this.kind) {
            case 0: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(Intent2.Resume.INSTANCE);
                return;
            }
            case 1: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                // Kinds 1 to 3 send the same ResetInputOTP(false) event and differ only in closing
                // the dialog.
                dispatcher.invoke(new OtpEvent.ResetInputOTP(false));
                return;
            }
            case 2: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(new OtpEvent.ResetInputOTP(false));
                return;
            }
            case 3: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(new OtpEvent.ResetInputOTP(false));
                return;
            }
            case 4: {
                Function1 dispatcher = this.dispatcher;
                // Kind 4 is the only OTP reset that passes true.
                dispatcher.invoke(new OtpEvent.ResetInputOTP(true));
                return;
            }
            case 5: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(Event.OnCancel.INSTANCE);
                return;
            }
            case 6: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(TwoFactorOTPInputEvent.Retry.INSTANCE);
                return;
            }
            case 7: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(CodeDisplayEvent.Dismissed.INSTANCE);
                return;
            }
            case 8: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                // Kinds 8 to 13 are identical: dismiss, then PasscodeAuthEvent.Back.
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 9: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 10: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 11: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 12: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 13: {
                Function1 dispatcher = this.dispatcher;
                dialog.dismiss();
                dispatcher.invoke(PasscodeAuthEvent.Back.INSTANCE);
                return;
            }
            case 14: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(CydeNixEvent.BackPressedEvent.INSTANCE);
                return;
            }
            case 15:
                // Kinds 15, 17 and 18 all send the same ENTER_PUSH transition instead of an event
                // object.
                this.dispatcher.invoke(screenTransition);
                return;
            case 16: {
                Function1 dispatcher = this.dispatcher;
                dispatcher.invoke(CydeNixEvent.ApiCompletedEvent.INSTANCE);
                return;
            }
            case 17:
                this.dispatcher.invoke(screenTransition);
                return;
            case 18:
                this.dispatcher.invoke(screenTransition);
                return;
            default: {
                Function1 dispatcher = this.dispatcher;
                // Reached by kind 19 and by any other value without its own case.
                dispatcher.invoke(ScanEvent.BackPressed.INSTANCE);
                return;
            }
        }
    }

    public DispatchClickListener(Function1 dispatcher, int i) {
        this.kind = i;
        // Every listed case and default share one branch, so the dispatcher is stored for every
        // kind and no value is rejected.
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
