package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import overlay.ThemeOverlay;
import resources.ResourceIds;
import resources.ThemeAttrs;
import themes.ThemeAttributes;
import themes.ThemeResources;

/**
 * A text view that takes its line height from its text appearance when the view itself sets none.
 */
public class StyledTextView extends AppCompatTextView {

    /**
     * Passes the platform textViewStyle as the default style attribute, so theme-wide TextView
     * styling still applies when no style is given in XML.
     */
    public StyledTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /** Applies the line height styled attribute from the provided style, if present. */
    private void applyTextAppearance(@NonNull Resources.Theme theme, int styleResId) {
        TypedArray appearance = theme.obtainStyledAttributes(styleResId, ResourceIds.textAppearanceAttrs);
        int lineHeight = findFirstAttrValue(
            getContext(),
            appearance,
            ResourceIds.textAppearancePrimaryLineHeight,
            ResourceIds.textAppearanceFallbackLineHeight);
        // Recycle only after the dimension has been read, because reading a recycled TypedArray is
        // not allowed.
        appearance.recycle();

        // A negative value means neither attribute was set in the appearance, so the current line
        // height is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    /** Checks whether the theme enables taking the line height from the text appearance. */
    private static boolean isStyleEnabled(Context context) {
        // Defaults to true, so the behaviour stays on unless the theme turns it off.
        return ThemeAttributes.resolveBoolean(context, ThemeAttrs.textAppearanceLineHeightEnabled, true);
    }

    /** Resolves the style resource id from the incoming attribute set, or -1 when missing. */
    private static int resolveStyleResId(@NonNull Resources.Theme theme,
                                         @Nullable AttributeSet attrs,
                                         int defStyleAttr,
                                         int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        // -1 marks "no textAppearance", and applyStyleFromAttrs checks for exactly that value.
        int styleResId = typedArray.getResourceId(ResourceIds.textViewTextAppearance, -1);
        typedArray.recycle();
        return styleResId;
    }

    /**
     * If line height is not specified, apply the line height of the textAppearance style.
     */
    private void applyStyleFromAttrs(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        if (!isStyleEnabled(context)) {
            return;
        }

        final Resources.Theme theme = context.getTheme();
        // A line height set on the view or its style wins, so the appearance is consulted only
        // when none was given.
        if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }

        int styleResId = resolveStyleResId(theme, attrs, defStyleAttr, defStyleRes);
        if (styleResId != -1) {
            applyTextAppearance(theme, styleResId);
        }
    }

    /** Returns the first dimension found among the given attribute indices, or -1 when none is set. */
    private static int findFirstAttrValue(@NonNull Context context,
                                          @NonNull TypedArray array,
                                          @NonNull int... indices) {
        int value = -1;
        // Stops at the first index that yields a non-negative size. With {primary, fallback} and
        // primary set to 12px, the fallback is never read. Empty indices return -1.
        for (int index = 0; index < indices.length && value < 0; index++) {
            value = ThemeResources.getDimensionPixelSize(context, array, indices[index], -1);
        }
        return value;
    }

    /** Checks whether the caller already supplied a line height value in attributes or a style. */
    private static boolean hasLineHeightAttr(@NonNull Context context,
                                             @NonNull Resources.Theme theme,
                                             @Nullable AttributeSet attrs,
                                             int defStyleAttr,
                                             int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        int lineAttr = findFirstAttrValue(
            context,
            typedArray,
            ResourceIds.textViewPrimaryLineHeight,
            ResourceIds.textViewFallbackLineHeight);


        typedArray.recycle();
        // Zero counts as set, so a line height of 0px still blocks the appearance value.
        return lineAttr != -1;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resId) {
        // Unlike construction, this does not check the view's own attributes, so a line height in
        // the new appearance replaces any existing one.
        super.setTextAppearance(context, resId);
        if (isStyleEnabled(context)) {
            applyTextAppearance(context.getTheme(), resId);
        }
    }

    public StyledTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The wrapped context reaches super, so getContext() in applyStyleFromAttrs resolves
        // against the overlay theme.
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyleFromAttrs(attrs, defStyleAttr, 0);
    }
}
