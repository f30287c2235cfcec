/*
 * Wraps the layout_face_bounds layout and exposes its single required child, an image view, next
 * to the root. inflate builds the tree and delegates to bind. bind checks for that one child
 * before it constructs the binding.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class LayoutFaceBoundsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference; bind refuses to build an instance without it.
     */
    @NonNull
    public final AppCompatImageView imgPreview;

    private LayoutFaceBoundsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgPreview) {
        this.rootView = rootView;
        this.imgPreview = imgPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFaceBoundsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFaceBoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true; the root is added by the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_face_bounds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFaceBoundsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgPreview;
            // The lookup searches below rootView for the id, and the generic result is cast to
            // AppCompatImageView at assignment; a view of another class throws ClassCastException
            // here instead of reaching the null check.
            AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so binding any other root type fails here even
            // when imgPreview exists.
            return new LayoutFaceBoundsBinding((ConstraintLayout) rootView, imgPreview);
        }
        // Only reached through the break, so id here always holds R.id.imgPreview, the one lookup
        // in this block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
