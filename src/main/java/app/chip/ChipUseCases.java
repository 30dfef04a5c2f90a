package app.chip;

/* SKELETON */
public class ChipUseCases {
    public SessionUseCase currentState;
    public SessionUseCase clearError;

}
