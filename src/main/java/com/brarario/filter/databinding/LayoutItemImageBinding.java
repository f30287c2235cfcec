/*
 * Binds the layout_item_image layout, exposing a nested selection container, a corner-styled image
 * view and a shimmer wrapper under a ConstraintLayout root. The inflate overloads create the tree
 * and delegate to bind. bind looks the three ids up in sequence and builds the binding only if all
 * exist; otherwise it reports the first id that is absent.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brarario.filter.R;
import com.brarario.filter.ui.custom.CornerImageView;

public final class LayoutItemImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout separate from rootView; both have the same type, but this one is found by
     * id, while the root is the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout ctlSelected;

    /**
     * Typed as the app's CornerImageView, so the layout must declare that exact class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final CornerImageView imgImage;

    /**
     * A ShimmerFrameLayout found by its id; bind needs it present like the other two children.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    private LayoutItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlSelected,
            @NonNull CornerImageView imgImage, @NonNull ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.ctlSelected = ctlSelected;
        this.imgImage = imgImage;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, the explicit addView below does
        // the attaching, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run as ctlSelected, imgImage, then shimmer; if both imgImage and shimmer are
        // absent, the error names only imgImage.
        missingId: {
            id = R.id.ctlSelected;
            ConstraintLayout ctlSelected = ViewBindings.findChildViewById(rootView, id);
            if (ctlSelected == null) {
                break missingId;
            }

            id = R.id.imgImage;
            CornerImageView imgImage = ViewBindings.findChildViewById(rootView, id);
            if (imgImage == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            // The root cast happens only after all three children are found; a root of another
            // type then throws ClassCastException.
            return new LayoutItemImageBinding((ConstraintLayout) rootView, ctlSelected, imgImage, shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
