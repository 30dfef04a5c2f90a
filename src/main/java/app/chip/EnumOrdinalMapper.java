package app.chip;

/* SKELETON */
public class EnumOrdinalMapper {
}
