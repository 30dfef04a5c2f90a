package app.chip;

/* SKELETON */
public class ChipSubmitter {
    public ResultCallback2 chipMainProcessor;
    public ResultCallback2 chipSub1Processor;
    public ResultCallback2 chipSub2Processor;
    public ResultCallback2 chipImageProcessor;
    public CardService cardService;
    public MultiTask multiTask;
    public RequestLog requestLog;
    public ViewState viewState;
    public ChipLogMarker logMarker;

    public ChipSubmitter(ResultCallback2 chipMainProcessor, ResultCallback2 chipSub1Processor, ResultCallback2 chipSub2Processor, ResultCallback2 chipImageProcessor, CardService cardService, MultiTask multiTask, RequestLog requestLog, ViewState viewState, ChipLogMarker logMarker) {
        this.chipMainProcessor = chipMainProcessor;
        this.chipSub1Processor = chipSub1Processor;
        this.chipSub2Processor = chipSub2Processor;
        this.chipImageProcessor = chipImageProcessor;
        this.cardService = cardService;
        this.multiTask = multiTask;
        this.requestLog = requestLog;
        this.viewState = viewState;
        this.logMarker = logMarker;
    }

}
