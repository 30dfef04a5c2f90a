package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

/* SKELETON */
public class ExtraneousChipMyNumberCardView {
}
