/*
 * Gives typed access to the child views of the layout_need_permission layout: two text actions, a
 * back image and a content text under a ConstraintLayout root. inflate creates the view tree and
 * passes its root to bind. bind resolves the four ids in a set order and constructs the binding
 * only if each is present. If one is not, it throws an exception naming the first absent id.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class LayoutNeedPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain TextView rather than an AppCompat subclass, so only TextView methods are
     * available without a cast.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnGoToSetting;

    /**
     * The one AppCompat-typed child here; the layout must use AppCompatImageView or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; instances come only from bind, after every argument has been checked non-null.
     */
    private LayoutNeedPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnGoToSetting, @NonNull AppCompatImageView imgBack, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnGoToSetting = btnGoToSetting;
        this.imgBack = imgBack;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNeedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNeedPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, because attachToRoot is false; attaching is
        // done by the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_need_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNeedPermissionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checks run as btnCancel, btnGoToSetting, imgBack, tvContent; with the last two both
        // missing, the message names imgBack.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById returns a generic type that is cast on assignment, so a class
            // mismatch fails with ClassCastException before the null test.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnGoToSetting;
            TextView btnGoToSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToSetting == null) {
                break missingId;
            }

            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root cast follows the four lookups, so a non-ConstraintLayout root is reported
            // by ClassCastException, not by the missing-view message.
            return new LayoutNeedPermissionBinding((ConstraintLayout) rootView, btnCancel, btnGoToSetting, imgBack,
                    tvContent);
        }
        // The id still holds the value of the lookup that failed, because each step assigns id
        // before searching and breaks before the next assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
