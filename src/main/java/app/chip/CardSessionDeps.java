package app.chip;

/* SKELETON */
public class CardSessionDeps {
    public ChipReadPresenter cardHandler;
    public DetectionState sessionState;
    public ResultCallback2 networkClient;
    public ResultCallback2 networkResultProcessor;
    public MarkerInterface cardService;

    public CardSessionDeps(ChipReadPresenter cardHandler, DetectionState sessionState, ResultCallback2 networkClient, ResultCallback2 networkResultProcessor, MarkerInterface cardService) {
        this.cardHandler = cardHandler;
        this.sessionState = sessionState;
        this.networkClient = networkClient;
        this.networkResultProcessor = networkResultProcessor;
        this.cardService = cardService;
    }

}
