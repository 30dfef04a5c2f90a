package jp.co.jaldevik.my.view.adapter;

// P15-SKELETON
public class ServiceListAdapter {
}
