package app.chip;

/* SKELETON */
public class ChipGuideFragment {
    public ChipGuideFragment headerView;
    public ChipGuideFragment presenter;

}
