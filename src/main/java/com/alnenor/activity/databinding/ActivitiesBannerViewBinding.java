/*
 * Binds the banner layout's views to typed final fields. inflate creates the layout, attaches it
 * to a parent only when asked, and passes the root to bind. bind looks up each required child by
 * id. It either returns a binding holding all of them or throws, naming the first id it could not
 * find. The root is a CoordinatorLayout, stored both as the private rootView returned by getRoot
 * and as the public clRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.activities.view.EventConstraintLayout;
import com.youth.banner.Banner;

/**
 * Simple ViewBinding implementation for activities_banner_view.xml layout
 * Provides type-safe view access for the banner layout
 */
public final class ActivitiesBannerViewBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView, because bind casts the root rather than searching for it as a
     * child.
     */
    @NonNull
    public final CoordinatorLayout clRoot;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final EventConstraintLayout clEventConstraintLayout;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final Banner ivCarouselView;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Parameter order differs from the field order. The call in bind must list the views in this
     * order, and the several ConstraintLayout parameters can be swapped without a compile error.
     */
    private ActivitiesBannerViewBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clContent,
            @NonNull EventConstraintLayout clEventConstraintLayout,
            @NonNull ConstraintLayout clHeader,
            @NonNull CoordinatorLayout clRoot,
            @NonNull Banner ivCarouselView,
            @NonNull ImageView ivHeader,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clContent = clContent;
        this.clEventConstraintLayout = clEventConstraintLayout;
        this.clHeader = clHeader;
        this.clRoot = clRoot;
        this.ivCarouselView = ivCarouselView;
        this.ivHeader = ivHeader;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitiesBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitiesBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false still lets the root take layout params from that
        // parent. Because the view is added by hand afterwards, a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.activities_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitiesBannerViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step sets id before its lookup, so a break leaves id holding the
        // missing view's id, and only a full pass reaches the return.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_eventConstraintLayout;
            EventConstraintLayout clEventConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (clEventConstraintLayout == null) {
                break missingId;
            }

            id = R.id.cl_header;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a CoordinatorLayout throws
            // ClassCastException instead of the missing-view error.
            CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

            id = R.id.iv_carousel_view;
            Banner ivCarouselView = ViewBindings.findChildViewById(rootView, id);
            if (ivCarouselView == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new ActivitiesBannerViewBinding((CoordinatorLayout) rootView, clContainer,
                    clContent, clEventConstraintLayout, clHeader, clRoot, ivCarouselView, ivHeader,
                    rvList);
        }
        // getResourceName returns package:type/entry, so a missing header gives a message ending
        // in id/cl_header. Lookups run container, content, event layout, header, carousel, header
        // image, then list, and the earliest absent one is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
