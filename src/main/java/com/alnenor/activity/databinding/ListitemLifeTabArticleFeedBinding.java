/*
 * Binds the listitem_life_tab_article_feed layout, whose ConstraintLayout root contains two images
 * and four text views. Callers obtain an instance through inflate, which inflates the layout,
 * optionally attaches it to a parent and then delegates to bind. bind searches the root for each
 * child by id and constructs the binding only when all six exist. The fields are then fixed
 * references that callers fill with content; the binding itself sets no data.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class ListitemLifeTabArticleFeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Declared as RoundCornerImageView rather than ImageView, so the view at iv_cover in the
     * layout must be of that type or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final RoundCornerImageView ivCover;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewCount;

    /**
     * Private, so instances come only from bind, which passes it only non-null views.
     */
    private ListitemLifeTabArticleFeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull RoundCornerImageView ivCover,
            @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvTitle,
            @NonNull TextView tvViewCount) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvViewCount = tvViewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLifeTabArticleFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView keeps bind's input the inflated
     * root itself rather than the parent.
     */
    @NonNull
    public static ListitemLifeTabArticleFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_tab_article_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeTabArticleFeedBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: iv_avatar, iv_cover, tv_name, tv_tag, tv_title,
        // tv_view_count. id is updated before each one, so a break carries the first missing
        // view's id. For example, if tv_name and tv_view_count are both absent, only tv_name is
        // reported.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_count;
            TextView tvViewCount = ViewBindings.findChildViewById(rootView, R.id.tv_view_count);
            if (tvViewCount == null) {
                break missingId;
            }

            // Reached only when all six lookups return non-null. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ListitemLifeTabArticleFeedBinding((ConstraintLayout) rootView, ivAvatar,
                    ivCover, tvName, tvTag, tvTitle, tvViewCount);
        }
        // getResourceName converts the stored int id into a "package:id/name" string so the
        // message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
