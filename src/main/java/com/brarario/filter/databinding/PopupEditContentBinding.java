/*
 * Binds the popup_edit_content layout: a ConstraintLayout root and twenty-seven children, each
 * kept in a public final field. inflate builds the view tree from the layout and hands its root to
 * bind. bind searches for the children one id at a time, in field order, and builds the object
 * only when every one is present. A missing id aborts with a NullPointerException carrying that
 * id's resource name, so removing or renaming any of these ids in the layout breaks every caller
 * of bind at once rather than at a later field access. The fields reference the views of the
 * inflated tree, so changes made through them act on the views that are shown.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;
import com.brarario.filter.ui.custom.CornerImageView;
import com.brarario.filter.ui.custom.RoundedImageView;

public final class PopupEditContentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is bind's argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatTextView btnSaveEdit;

  @NonNull
  public final ConstraintLayout ctlImage;

  @NonNull
  public final ConstraintLayout ctlOption;

  @NonNull
  public final ConstraintLayout ctlPreviewText;

  @NonNull
  public final ConstraintLayout ctlText;

  /**
   * The one field typed as AppCompatEditText; the assignment in bind casts to this type, so a view
   * of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edtInputContent;

  /**
   * RoundedImageView and CornerImageView are classes from the app's ui.custom package; the layout
   * must declare these classes or subclasses for these ids, or the casts in bind fail.
   */
  @NonNull
  public final RoundedImageView imgBgColor;

  @NonNull
  public final AppCompatImageView imgImage;

  @NonNull
  public final CornerImageView imgPreview;

  @NonNull
  public final AppCompatImageView imgTest;

  @NonNull
  public final RoundedImageView imgTextColor;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final AppCompatTextView tvAddNew;

  @NonNull
  public final AppCompatTextView tvBackground;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCountInput;

  @NonNull
  public final AppCompatTextView tvImage;

  @NonNull
  public final AppCompatTextView tvNotion;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvShowPreview;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTextColor;

  /**
   * Declared as plain View, so any view class under this id is accepted and only a missing id can
   * make its lookup fail.
   */
  @NonNull
  public final View vCenter;

  /**
   * Typed as plain View, like vCenter.
   */
  @NonNull
  public final View vTop;

  /**
   * Takes twenty-eight arguments, the root first and then the children in field order; bind passes
   * them by position, and most of them share a type, for example the ten AppCompatTextView fields
   * starting with tvAddNew, so reordering the parameters without the call would silently swap
   * views between fields.
   */
  private PopupEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatTextView btnSaveEdit,
      @NonNull ConstraintLayout ctlImage, @NonNull ConstraintLayout ctlOption,
      @NonNull ConstraintLayout ctlPreviewText, @NonNull ConstraintLayout ctlText,
      @NonNull AppCompatEditText edtInputContent, @NonNull RoundedImageView imgBgColor,
      @NonNull AppCompatImageView imgImage, @NonNull CornerImageView imgPreview,
      @NonNull AppCompatImageView imgTest, @NonNull RoundedImageView imgTextColor,
      @NonNull LinearLayout llSwitch, @NonNull AppCompatTextView tvAddNew,
      @NonNull AppCompatTextView tvBackground, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvCountInput, @NonNull AppCompatTextView tvImage,
      @NonNull AppCompatTextView tvNotion, @NonNull AppCompatTextView tvPreview,
      @NonNull AppCompatTextView tvShowPreview, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTextColor, @NonNull View vCenter, @NonNull View vTop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnSaveEdit = btnSaveEdit;
    this.ctlImage = ctlImage;
    this.ctlOption = ctlOption;
    this.ctlPreviewText = ctlPreviewText;
    this.ctlText = ctlText;
    this.edtInputContent = edtInputContent;
    this.imgBgColor = imgBgColor;
    this.imgImage = imgImage;
    this.imgPreview = imgPreview;
    this.imgTest = imgTest;
    this.imgTextColor = imgTextColor;
    this.llSwitch = llSwitch;
    this.tvAddNew = tvAddNew;
    this.tvBackground = tvBackground;
    this.tvContent = tvContent;
    this.tvCountInput = tvCountInput;
    this.tvImage = tvImage;
    this.tvNotion = tvNotion;
    this.tvPreview = tvPreview;
    this.tvShowPreview = tvShowPreview;
    this.tvText = tvText;
    this.tvTextColor = tvTextColor;
    this.vCenter = vCenter;
    this.vTop = vTop;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no ViewGroup to be resolved
   * against; the caller attaches the returned root itself.
   */
  @NonNull
  public static PopupEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params and is not attached to here; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditContentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id it tried, and the
    // code after the block turns that id into the error; a full pass returns before reaching it.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSaveEdit;
      AppCompatTextView btnSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEdit == null) {
        break missingId;
      }

      id = R.id.ctlImage;
      ConstraintLayout ctlImage = ViewBindings.findChildViewById(rootView, id);
      if (ctlImage == null) {
        break missingId;
      }

      id = R.id.ctlOption;
      ConstraintLayout ctlOption = ViewBindings.findChildViewById(rootView, id);
      if (ctlOption == null) {
        break missingId;
      }

      id = R.id.ctlPreviewText;
      ConstraintLayout ctlPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (ctlPreviewText == null) {
        break missingId;
      }

      id = R.id.ctlText;
      ConstraintLayout ctlText = ViewBindings.findChildViewById(rootView, id);
      if (ctlText == null) {
        break missingId;
      }

      // A view under this id that is not an AppCompatEditText fails at the assignment with
      // ClassCastException, not with the NullPointerException used for a missing id.
      id = R.id.edtInputContent;
      AppCompatEditText edtInputContent = ViewBindings.findChildViewById(rootView, id);
      if (edtInputContent == null) {
        break missingId;
      }

      id = R.id.imgBgColor;
      RoundedImageView imgBgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgBgColor == null) {
        break missingId;
      }

      id = R.id.imgImage;
      AppCompatImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      CornerImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgTest;
      AppCompatImageView imgTest = ViewBindings.findChildViewById(rootView, id);
      if (imgTest == null) {
        break missingId;
      }

      id = R.id.imgTextColor;
      RoundedImageView imgTextColor = ViewBindings.findChildViewById(rootView, id);
      if (imgTextColor == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tvAddNew;
      AppCompatTextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      AppCompatTextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountInput;
      AppCompatTextView tvCountInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCountInput == null) {
        break missingId;
      }

      id = R.id.tvImage;
      AppCompatTextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvNotion;
      AppCompatTextView tvNotion = ViewBindings.findChildViewById(rootView, id);
      if (tvNotion == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvShowPreview;
      AppCompatTextView tvShowPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPreview == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextColor;
      AppCompatTextView tvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      // vCenter and vTop are looked up as View, the widest type, so absence is the only way these
      // two lookups can fail.
      id = R.id.vCenter;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twenty-seven lookups, so a root
      // of another class passes every lookup and then fails with ClassCastException.
      return new PopupEditContentBinding((ConstraintLayout) rootView, btnClose, btnDelete, btnSave,
          btnSaveEdit, ctlImage, ctlOption, ctlPreviewText, ctlText, edtInputContent, imgBgColor,
          imgImage, imgPreview, imgTest, imgTextColor, llSwitch, tvAddNew, tvBackground, tvContent,
          tvCountInput, tvImage, tvNotion, tvPreview, tvShowPreview, tvText, tvTextColor, vCenter,
          vTop);
    }
    // id holds the last value assigned before the break: if, for example, tvNotion is missing
    // while all earlier ids exist, the message ends with the resource name of R.id.tvNotion, and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
