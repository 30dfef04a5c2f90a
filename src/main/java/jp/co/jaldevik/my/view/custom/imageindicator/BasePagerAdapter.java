package jp.co.jaldevik.my.view.custom.imageindicator;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the pager adapters of the image indicator.
 */
abstract class BasePagerAdapter extends PagerAdapter {
}
