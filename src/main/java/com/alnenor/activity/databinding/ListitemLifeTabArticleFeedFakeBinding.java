/*
 * Binds the listitem_life_tab_article_feed_fake layout, whose root is a ShimmerFrameLayout
 * containing two plain placeholder views for a cover and a title. inflate produces the root and
 * passes it to bind, which requires both placeholders to be present. The root is exposed twice,
 * through getRoot and through the shimmerContainer field, and both refer to the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnenor.activity.R;

public final class ListitemLifeTabArticleFeedFakeBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View fakeCover;

    @NonNull
    public final View fakeTitle;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * rootView and shimmerContainer receive the same object from bind, so a change made through
     * either field is visible through the other.
     */
    private ListitemLifeTabArticleFeedFakeBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull View fakeCover, @NonNull View fakeTitle,
            @NonNull ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.fakeCover = fakeCover;
        this.fakeTitle = fakeTitle;
        this.shimmerContainer = shimmerContainer;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLifeTabArticleFeedFakeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * unconditionally.
     */
    @NonNull
    public static ListitemLifeTabArticleFeedFakeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_tab_article_feed_fake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeTabArticleFeedFakeBinding bind(@NonNull View rootView) {
        // Only the two placeholder views need lookups, in the order fake_cover then fake_title. id
        // records which one is pending, so a failed lookup reports that view.
        int id;
        missingId: {
            id = R.id.fake_cover;
            View fakeCover = ViewBindings.findChildViewById(rootView, R.id.fake_cover);
            if (fakeCover == null) {
                break missingId;
            }

            id = R.id.fake_title;
            View fakeTitle = ViewBindings.findChildViewById(rootView, R.id.fake_title);
            if (fakeTitle == null) {
                break missingId;
            }

            // The container is the root itself rather than a child, so it needs no lookup and
            // cannot be missing. The cast still throws ClassCastException if the layout root is
            // not a ShimmerFrameLayout.
            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

            return new ListitemLifeTabArticleFeedFakeBinding((ShimmerFrameLayout) rootView,
                    fakeCover, fakeTitle, shimmerContainer);
        }
        // Reached only through a break, so id names a placeholder that was not found under the
        // root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
