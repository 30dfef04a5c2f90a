package jp.co.jaldevik.my.view.contract.top;

// P15-SKELETON
public class TopRootContract {
}
