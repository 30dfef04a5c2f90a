package app.chip;

/* SKELETON */
public class ReaderStateMonitor {
    public CardFlowController chipData;

    public ReaderStateMonitor(CardFlowController chipData) {
        this.chipData = chipData;
    }

}
