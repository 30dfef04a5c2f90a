package app.chip;

/* SKELETON */
public class StartTask {
    public CardFlowController controller;
    public int liquidDocumentType;
    public int verificationMethod;
    public Object arg3;
    public boolean nfcEnabled;

    public StartTask(CardFlowController controller, int liquidDocumentType, int verificationMethod, Object arg3, boolean nfcEnabled) {
        this.controller = controller;
        this.liquidDocumentType = liquidDocumentType;
        this.verificationMethod = verificationMethod;
        this.arg3 = arg3;
        this.nfcEnabled = nfcEnabled;
    }

}
