package asia.liquidinc.ekyc.applicant.termsofuse.ui;

/* SKELETON */
public class WebViewLoadListener {
}
