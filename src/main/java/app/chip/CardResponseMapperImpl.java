package app.chip;

/* SKELETON */
public class CardResponseMapperImpl {
}
