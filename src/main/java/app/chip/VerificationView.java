package app.chip;

/* SKELETON */
public class VerificationView {
    public StateDispatcher binding;
    public DocumentVerificationFragment2 fragment3;
    public DocumentType3 arg1;

    public VerificationView(DocumentVerificationFragment2 fragment3, DocumentType3 arg1) {
        this.fragment3 = fragment3;
        this.arg1 = arg1;
    }

}
