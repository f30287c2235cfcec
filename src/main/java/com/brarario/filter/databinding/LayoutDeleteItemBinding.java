/*
 * Holds final references to the child views of the layout_delete_item layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate that layout and pass its root
 * to bind. bind resolves each required child id in a fixed order and creates an instance only when
 * every lookup succeeds. Otherwise it throws with the resource name of the first view it could not
 * find.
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
 * Implements ViewBinding, so getRoot is the one accessor that hands out the whole inflated tree;
 * the public fields expose only its named children.
 */
public final class LayoutDeleteItemBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout; bind
     * produces that type by casting the root it receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
     * Declared as a plain View, so callers get only generic View operations on it, whatever class
     * the layout uses.
     */
    @NonNull
    public final View vCenter;

    /**
     * Private, so the only way to get an instance is bind, directly or through inflate; every
     * field is therefore non-null once construction finishes.
     */
    private LayoutDeleteItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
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
    public static LayoutDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to build layout params from and the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeleteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given with attachToRoot false: the inflater can build matching layout
        // params from it, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_delete_item, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so if a required view is missing the exception comes after the
        // root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutDeleteItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnBack;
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

            // The cast runs only after all six lookups succeed; a root that is not a
            // ConstraintLayout then fails with ClassCastException, not the missing-view error.
            return new LayoutDeleteItemBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnDelete, tvContent,
                    tvHeader, vCenter);
        }
        // getResourceName turns the id into package:type/entry form; if btnCancel were absent, the
        // message would read "Missing required view with ID: com.brarario.filter:id/btnCancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
