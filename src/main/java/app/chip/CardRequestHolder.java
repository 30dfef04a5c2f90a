/*
 * Holds four collaborators that are passed in together. Each is a public, mutable field that the
 * constructor sets once, without checks or copies.
 */
package app.chip;

import app.analytics2.RequestTask;

public final class CardRequestHolder {
    public FaceTracker cardSpec;
    public RequestTask keyInfo;
    public ActionTask cardInfo;
    public VibratorHelper cardSettings;

    public CardRequestHolder(FaceTracker cardSpec, RequestTask keyInfo, ActionTask cardInfo, VibratorHelper cardSettings) {
        this.cardSpec = cardSpec;
        this.keyInfo = keyInfo;
        this.cardInfo = cardInfo;
        this.cardSettings = cardSettings;
    }
}
