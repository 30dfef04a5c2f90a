package app.chip;

/* SKELETON */
public class CategoryCounts {
    public CategoryCounts statuses;
    public CategoryCounts names;

}
