/*
 * A single check by which an implementing page reports whether it is attachable.
 */
package jp.co.jaldevik.my.view.fragment;

/**
 * A page of the top screen that a menu link can be handed to once the page is attached.
 */
public interface Attachable {
    boolean isAttachable();
}
