/*
 * Holds references to the child views of the layout_reset_recording layout under a
 * ConstraintLayout root. It has the same field names and types as LayoutDeleteItemBinding but
 * binds a different layout resource, so the two classes cannot stand in for each other. inflate
 * creates the tree and hands the root to bind. bind requires all six children and throws with the
 * first missing id's name.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

/**
 * Implements ViewBinding; getRoot returns the ConstraintLayout root, while the public fields give
 * direct child access.
 */
public final class LayoutResetRecordingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An image view, unlike the other buttons here, which are AppCompatTextView; the layout must
     * match each declared type.
     */
    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnDelete;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Typed only as View, so callers get no subclass-specific methods from it.
     */
    @NonNull
    public final View vCenter;

    /**
     * Private; bind is the only constructor call, so no instance can hold a null view.
     */
    private LayoutResetRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDelete,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHeader, @NonNull View vCenter) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.tvContent = tvContent;
        this.tvHeader = tvHeader;
        this.vCenter = vCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutResetRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form gives the inflater no parent, so the root's layout_ attributes are
        // not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResetRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, since attachToRoot is false; the real
        // attach is the addView below.
        View root = inflater.inflate(R.layout.layout_reset_recording, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child throws after the root may
        // already be in the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutResetRecordingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Six lookups in the order btnBack, btnCancel, btnDelete, tvContent, tvHeader, vCenter;
        // the first null ends the block and later ids are not checked.
        missingId: {
            id = R.id.btnBack;
            // The lookup searches below rootView and casts the result to the declared type on
            // assignment, so a class mismatch throws ClassCastException before the null test.
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.vCenter;
            View vCenter = ViewBindings.findChildViewById(rootView, id);
            if (vCenter == null) {
                break missingId;
            }

            // rootView is cast only after every child is found; a root of another type then fails
            // with ClassCastException.
            return new LayoutResetRecordingBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnDelete,
                    tvContent, tvHeader, vCenter);
        }
        // getResourceName gives package:type/entry, e.g. com.brarario.filter:id/tvHeader when
        // tvHeader is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
