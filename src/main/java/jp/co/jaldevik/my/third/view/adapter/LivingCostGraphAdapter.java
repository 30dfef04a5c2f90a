package jp.co.jaldevik.my.third.view.adapter;

// P15-SKELETON
public class LivingCostGraphAdapter {
}
