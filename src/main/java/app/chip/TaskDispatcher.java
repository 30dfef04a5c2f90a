package app.chip;

import android.graphics.Rect;
import android.util.Base64;



import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.flow.task.MultiTask;

/**
 * One class for several small jobs, chosen by the constructor that created it: a runnable, a
 * result subscriber, a holder of a rectangle or a value, or the cipher made from the server key.
 */
public class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run() and onSuccess/onError; each constructor sets it.
     */
    public final int kind;
    public final Object target;
    public Object payload;
    public Object value;

    @Override
    public void run() {
        int currentKind = kind;
        switch (currentKind) {
            case 0:
                ((DocumentVerificationFragment3) this.target).pendingTask.execute();
                return;
            case 1:
                ((DocumentVerificationFragment) this.target).pendingTask.execute();
                return;
            case 8:
                // Resets the calling thread to the default priority before running the wrapped
                // Runnable.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            default:
                return;
        }
    }

    /**
     * A holder; kind 0 starts with an empty rectangle in payload.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        this.target = null;
        if (kind == 0) {
            this.payload = new Rect();
        }
    }

    public TaskDispatcher(int kind, Object value) {
        this.kind = kind;
        this.target = null;
        this.value = value;
    }

    /**
     * Kind 30: the RSA cipher that encrypts session keys for the server, made from its Base64
     * X.509 public key.
     */
    public TaskDispatcher(String serverKey) {
        this.kind = 30;
        this.target = serverKey;
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(serverKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            this.payload = cipher;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    public TaskDispatcher(Cipher cipher) {
        this.kind = 30;
        this.target = null;
        this.payload = cipher;
    }

    public TaskDispatcher(Runnable runnable) {
        kind = 8;
        this.target = runnable;
    }

    public TaskDispatcher(DocumentVerificationFragment3 fragment) {
        kind = 0;
        target = fragment;
    }

    public TaskDispatcher(DocumentVerificationFragment fragment) {
        kind = 1;
        target = fragment;
    }

}
