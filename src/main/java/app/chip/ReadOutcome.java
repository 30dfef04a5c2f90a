package app.chip;

/* SKELETON */
public class ReadOutcome {
    public Object errorCode;
    public Object errorMessage;
    public ReadOutcome result;
    public ChipReadState readState;

    public ReadOutcome(ChipReadState readState) {
        this.readState = readState;
    }

}
