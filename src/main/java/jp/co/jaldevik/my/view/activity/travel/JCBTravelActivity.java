package jp.co.jaldevik.my.view.activity.travel;

// P15-SKELETON
public class JCBTravelActivity {
}
