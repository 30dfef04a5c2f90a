package app.chip;

/* SKELETON */
public class PdfToJp2ConversionTask {
    public FragmentActivity activity;

    public PdfToJp2ConversionTask(FragmentActivity activity) {
        this.activity = activity;
    }

}
