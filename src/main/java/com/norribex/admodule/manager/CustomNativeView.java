/*
 * A FrameLayout that inflates a native-ad template into itself and keeps references to the
 * template's asset views for the ad managers to fill. Styling read from the XML attributes is
 * stored in fields. That styling is applied again each time setTemplateType swaps the template, so
 * a template set in code gets the same look. The dismiss-button size and the dismiss callback also
 * live on this view and carry over across template changes.
 */
package com.norribex.admodule.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norribex.admodule.R;
import com.norribex.admodule.data.PlacementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holder of a native ad template: it inflates the template layout into itself and hands its asset
 * views to the ad managers. Written in Java with a getter and setter for every property, because
 * its callers use both the accessor form (setTemplateType(...)) and the property form
 * (templateType = ...).
 */
public class CustomNativeView extends FrameLayout {
    /**
     * Color 0 marks an unset color, so a color attribute set to fully transparent 0 is also
     * ignored.
     */
    private static final int NO_COLOR = 0;

    /**
     * Layout resource of the current template.
     */
    @LayoutRes
    private int templateType;
    /**
     * Dismiss-button size in dp; 0 or less leaves the template's own size.
     */
    private int sizeButtonDismiss;
    /**
     * Stored for callers; nothing in this view reads it.
     */
    @Nullable
    private PlacementItem placementItem;
    /**
     * Read when the button is tapped, so it can be set before or after the template.
     */
    @Nullable
    private Function0<Unit> dismissClick;

    // Styling from the XML attributes, applied to each template inflated.
    private int backgroundTintColor = NO_COLOR;
    /**
     * Corner radius in px; -1 sets no radius.
     */
    private int btnInstallColor = NO_COLOR;
    private float btnInstallCorner = -1f;
    /**
     * Here and for the spacing below, -1 means the attribute was absent, so the template's value
     * stays.
     */
    private int btnInstallHeight = -1;
    private int spaceBtnInstallHor = -1;

    /**
     * The template root when it is a NativeAdView, else null.
     */
    @Nullable
    private NativeAdView nativeAdView;
    @Nullable
    private TextView primaryView;
    @Nullable
    private TextView tertiaryView;
    @Nullable
    private TextView callToActionView;
    @Nullable
    private ImageView iconView;
    @Nullable
    private MediaView mediaView;
    @Nullable
    private View imgClose;
    @Nullable
    private View dismissButton;
    @Nullable
    private ViewGroup backgroundContainer;

    /**
     * Views created in code get the default template and no styling.
     */
    public CustomNativeView(Context context) {
        this(context, null);
    }

    public CustomNativeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is passed to obtainStyledAttributes, so a theme attribute can also supply these
     * values.
     */
    public CustomNativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default template when the XML names none.
        int template = R.layout.native_view_banner_medium;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomNativeView, defStyleAttr, 0);
            // recycle in finally releases the TypedArray even if reading an attribute throws.
            try {
                template = a.getResourceId(R.styleable.CustomNativeView_ad_view_layout, template);
                backgroundTintColor = a.getColor(R.styleable.CustomNativeView_backgroundTintColor, NO_COLOR);
                btnInstallColor = a.getColor(R.styleable.CustomNativeView_btnInstallColor, NO_COLOR);
                btnInstallCorner = a.getDimension(R.styleable.CustomNativeView_btnInstallCorner, -1f);
                btnInstallHeight = a.getDimensionPixelSize(R.styleable.CustomNativeView_btnInstallHeight, -1);
                spaceBtnInstallHor = a.getDimensionPixelSize(R.styleable.CustomNativeView_space_btn_install_hor, -1);
            } finally {
                a.recycle();
            }
        }
        // Inflating through setTemplateType also applies the styling read above.
        setTemplateType(template);
    }

    public int getTemplateType() {
        return templateType;
    }

    /**
     * Replaces the current template with the given layout and finds its asset views again.
     */
    public void setTemplateType(@LayoutRes int layoutRes) {
        templateType = layoutRes;
        // The old template is removed, so only one root is ever a child.
        removeAllViews();
        // With attachToRoot false, root is the template's own top view, which can be checked
        // against NativeAdView; addView then attaches it.
        View root = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(root);
        nativeAdView = root instanceof NativeAdView ? (NativeAdView) root : null;
        // Each asset view is null when the template lacks that id, and callers must handle those
        // gaps.
        primaryView = root.findViewById(R.id.primary);
        tertiaryView = root.findViewById(R.id.body);
        callToActionView = root.findViewById(R.id.cta);
        iconView = root.findViewById(R.id.icon);
        mediaView = root.findViewById(R.id.media_view);
        imgClose = root.findViewById(R.id.imgViewClose);
        dismissButton = root.findViewById(R.id.imvDismiss);
        backgroundContainer = root.findViewById(R.id.background);
        // The listener reads dismissClick when tapped, so a later setDismissClick still takes
        // effect.
        if (dismissButton != null) {
            dismissButton.setOnClickListener(v -> {
                if (dismissClick != null) dismissClick.invoke();
            });
        }
        // The new views carry none of the styling yet, so both styling and size are applied again
        // here.
        applyStyle();
        applySizeButtonDismiss();
    }

    public int getSizeButtonDismiss() {
        return sizeButtonDismiss;
    }

    /**
     * Size in dp of the template's dismiss button; 0 keeps the template's own size.
     */
    public void setSizeButtonDismiss(int dp) {
        // Stored as well, so later templates get the same size.
        sizeButtonDismiss = dp;
        applySizeButtonDismiss();
    }

    @Nullable
    public PlacementItem getPlacementItem() {
        return placementItem;
    }

    public void setPlacementItem(@Nullable PlacementItem placementItem) {
        this.placementItem = placementItem;
    }

    @Nullable
    public Function0<Unit> getDismissClick() {
        return dismissClick;
    }

    /**
     * Run when the template's dismiss button is tapped.
     */
    public void setDismissClick(@Nullable Function0<Unit> dismissClick) {
        this.dismissClick = dismissClick;
    }

    @Nullable
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Nullable
    public TextView getPrimaryView() {
        return primaryView;
    }

    @Nullable
    public TextView getTertiaryView() {
        return tertiaryView;
    }

    @Nullable
    public TextView getCallToActionView() {
        return callToActionView;
    }

    @Nullable
    public ImageView getIconView() {
        return iconView;
    }

    @Nullable
    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * No template has a rating bar.
     */
    @Nullable
    public RatingBar getRatingBar() {
        return null;
    }

    @Nullable
    public View getImgClose() {
        return imgClose;
    }

    /**
     * The template's background container, emptied when another network renders its own view.
     */
    @Nullable
    public ViewGroup getBackgroundContainer() {
        return backgroundContainer;
    }

    private void applySizeButtonDismiss() {
        // Nothing to do when the template has no dismiss button or no size was set.
        if (dismissButton == null || sizeButtonDismiss <= 0) return;
        // Converts dp to px: 24 dp at density 2.75 gives 66 px, and the cast drops any fraction.
        int px = (int) (sizeButtonDismiss * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = dismissButton.getLayoutParams();
        params.width = px;
        params.height = px;
        dismissButton.setLayoutParams(params);
    }

    private void applyStyle() {
        // The background is tinted, not replaced, so the template's shape stays.
        if (backgroundContainer != null && backgroundTintColor != NO_COLOR) {
            backgroundContainer.setBackgroundTintList(ColorStateList.valueOf(backgroundTintColor));
        }
        // Without a call-to-action view, all button styling is skipped.
        if (callToActionView == null) return;
        if (btnInstallColor != NO_COLOR) {
            // A new solid shape replaces the button's background; it gets rounded corners only
            // when btnInstallCorner was given.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(btnInstallColor);
            if (btnInstallCorner >= 0) shape.setCornerRadius(btnInstallCorner);
            callToActionView.setBackground(shape);
        }
        // Height and margins change only when their attribute was given, and margins only when the
        // params support them.
        ViewGroup.LayoutParams params = callToActionView.getLayoutParams();
        if (btnInstallHeight >= 0) params.height = btnInstallHeight;
        if (spaceBtnInstallHor >= 0 && params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMarginStart(spaceBtnInstallHor);
            ((MarginLayoutParams) params).setMarginEnd(spaceBtnInstallHor);
        }
        // Setting the params again makes the layout pick up the changes.
        callToActionView.setLayoutParams(params);
    }
}
