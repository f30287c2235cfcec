/*
 * Binds item_number, whose root is itself a TextView with no children to look up. Both inflate
 * overloads inflate the layout detached, optionally add it to the parent, and call bind. bind
 * wraps the given view, so tvViewNumber and getRoot return the same TextView.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.filter.R;

public final class ItemNumberBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvViewNumber;

  private ItemNumberBinding(@NonNull TextView rootView, @NonNull TextView tvViewNumber) {
    this.rootView = rootView;
    this.tvViewNumber = tvViewNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the TextView is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise fail only at first use. This explicit
    // check throws immediately, with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so this cast and the one in the constructor call throw
    // ClassCastException if the layout root is not a TextView.
    TextView tvViewNumber = (TextView) rootView;

    return new ItemNumberBinding((TextView) rootView, tvViewNumber);
  }
}
