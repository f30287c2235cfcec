/*
 * Binds the layout_option_choose layout, exposing a preview image, a title, a divider and three
 * action rows with their icons under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves eight child ids one after another and stops at
 * the first that is missing. It then throws with that id's resource name; only when all eight are
 * found does it create the binding. The binding never changes the views itself; it just holds the
 * references.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;
import com.brarario.filter.ui.custom.CornerImageView;

public final class LayoutOptionChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An icon found by its own id, separate from the row llDuplicate; the two are independent
     * fields even if one sits inside the other in the layout.
     */
    @NonNull
    public final AppCompatImageView imgCopy;

    /**
     * An icon distinct from the llDelete row; bind requires both to exist.
     */
    @NonNull
    public final AppCompatImageView imgDelete;

    /**
     * Uses the app's CornerImageView, so the layout's declared class must be compatible or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CornerImageView imgPreview;

    /**
     * Typed as the framework LinearLayout, unlike llEditFilter, which is a LinearLayoutCompat; the
     * layout must match each declared type.
     */
    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llDuplicate;

    @NonNull
    public final LinearLayoutCompat llEditFilter;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * A plain View, so no type narrower than View is assumed for it.
     */
    @NonNull
    public final View vLine;

    /**
     * Nine references, all set once; the private constructor is reached only from bind after every
     * lookup has succeeded.
     */
    private LayoutOptionChooseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCopy,
            @NonNull AppCompatImageView imgDelete, @NonNull CornerImageView imgPreview,
            @NonNull LinearLayout llDelete, @NonNull LinearLayout llDuplicate,
            @NonNull LinearLayoutCompat llEditFilter, @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.imgCopy = imgCopy;
        this.imgDelete = imgDelete;
        this.imgPreview = imgPreview;
        this.llDelete = llDelete;
        this.llDuplicate = llDuplicate;
        this.llEditFilter = llEditFilter;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOptionChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent or attach, so the caller owns placing getRoot in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOptionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false; if attachToParent is true, the addView below attaches the root,
        // and a null parent would throw there.
        View root = inflater.inflate(R.layout.layout_option_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOptionChooseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Order is imgCopy, imgDelete, imgPreview, llDelete, llDuplicate, llEditFilter, tvTitle,
        // vLine; e.g. with llDelete and vLine both absent, the error names llDelete and vLine is
        // never looked up.
        missingId: {
            id = R.id.imgCopy;
            AppCompatImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.imgDelete;
            AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgPreview;
            CornerImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.llDuplicate;
            LinearLayout llDuplicate = ViewBindings.findChildViewById(rootView, id);
            if (llDuplicate == null) {
                break missingId;
            }

            id = R.id.llEditFilter;
            // The generic lookup is cast to LinearLayoutCompat on assignment, so a plain
            // LinearLayout in the layout throws ClassCastException here.
            LinearLayoutCompat llEditFilter = ViewBindings.findChildViewById(rootView, id);
            if (llEditFilter == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes only after all eight children are found, so a
            // wrong root type surfaces as ClassCastException.
            return new LayoutOptionChooseBinding((ConstraintLayout) rootView, imgCopy, imgDelete, imgPreview, llDelete,
                    llDuplicate, llEditFilter, tvTitle, vLine);
        }
        // The id holds the failed lookup's value; for a missing tvTitle the message would be
        // "Missing required view with ID: com.brarario.filter:id/tvTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
