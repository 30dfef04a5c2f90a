package jp.co.jaldevik.my.view.custom;

// P15-SKELETON
public class PinnedSectionListView {
}
