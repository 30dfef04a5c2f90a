package app.chip;

/* SKELETON */
public class StartFlowTask {
    public CardFlowController flow;
    public int documentType;
    public int verificationMethod;
    public SerializableHolder extraneousChipDataResponse;
    public boolean arg4;

    public StartFlowTask(CardFlowController flow, int documentType, int verificationMethod, SerializableHolder extraneousChipDataResponse, boolean arg4) {
        this.flow = flow;
        this.documentType = documentType;
        this.verificationMethod = verificationMethod;
        this.extraneousChipDataResponse = extraneousChipDataResponse;
        this.arg4 = arg4;
    }

}
