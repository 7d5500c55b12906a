/*
 * Builds GradientDrawable backgrounds for views. Every public method funnels into shape(), which
 * makes one rounded rectangle with an optional stroke and sets it as the view's background; some
 * methods also set the text colour. Colours come from three places: the constants here, the
 * main_color and light_text_color resources read through the view's context on each call, or
 * caller values passed through resolve(). Many methods are plain aliases of another, so changing
 * one style changes it under all its names. The singleton holds no state.
 */
package app.zalletix.hemao.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * Gives views rounded backgrounds in the app's colours. Radii are in px; a colour may be given
 * as a colour or as a colour resource.
 */
public class ViewStyler {
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int LABEL_COLOR = 0xFFF5F5F5;
    /**
     * Corner radius in px for the pill styles. GradientDrawable clamps a radius to half the
     * shorter side, so ordinary views get fully round ends.
     */
    private static final int CORNER = 1000;

    private static final ViewStyler INSTANCE = new ViewStyler();

    public static ViewStyler getInstance() {
        return INSTANCE;
    }

    private ViewStyler() {
    }

    public void setRoundBackground(View view, float radius, int color) {
        // The colour may be a resource id or a literal ARGB value, and resolve decides which, so
        // the Res aliases below reuse this path unchanged.
        view.setBackground(shape(radius, resolve(view, color), 0, 0));
    }

    public void setRoundBackgroundRes(View view, float radius, int colorRes) {
        setRoundBackground(view, radius, colorRes);
    }

    public void setRoundedBackground(View view, float radius, int colorRes) {
        setRoundBackground(view, radius, colorRes);
    }

    public void setCornerBackground(View view, float radius, int color) {
        setRoundBackground(view, radius, color);
    }

    public void applyIndicatorStyle(View view, float radius, int colorRes) {
        setRoundBackground(view, radius, colorRes);
    }

    public void applyConfirmStyle(TextView view, float radius) {
        view.setBackground(shape(radius, mainColor(view), 0, 0));
        view.setTextColor(Color.WHITE);
    }

    public void applyCancelStyle(TextView view, float radius) {
        // Filled white with a 1 px outline in LINE_COLOR; the text colour is left as the view
        // already has it.
        view.setBackground(shape(radius, Color.WHITE, 1, LINE_COLOR));
    }

    public void setButtonStyle(TextView view, float radius) {
        applyConfirmStyle(view, radius);
    }

    public void applyButtonStyle(TextView view) {
        // Outline and text both take main_color, which is read from resources twice.
        view.setBackground(shape(CORNER, Color.WHITE, 1, mainColor(view)));
        view.setTextColor(mainColor(view));
    }

    public void setSelectedLabelStyle(TextView view) {
        view.setBackground(shape(CORNER, Color.WHITE, 1, mainColor(view)));
    }

    public void setNormalLabelStyle(TextView view) {
        view.setBackground(shape(CORNER, LABEL_COLOR, 0, 0));
    }

    public void applyStyle(TextView view) {
        setNormalLabelStyle(view);
    }

    public void applyUncollectedStyle(TextView view) {
        // The transparent fill lets the parent show through, so only the 1 px main-colour outline
        // marks the label.
        view.setBackground(shape(CORNER, Color.TRANSPARENT, 1, mainColor(view)));
    }

    public void applyCollectedStyle(TextView view) {
        view.setBackground(shape(CORNER, Color.TRANSPARENT, 1,
                ContextCompat.getColor(view.getContext(), R.color.light_text_color)));
    }

    private static GradientDrawable shape(float radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        // A width of 0 skips the stroke and strokeColor is ignored, which is why callers pass 0, 0
        // for fill-only shapes.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private static int mainColor(View view) {
        return ContextCompat.getColor(view.getContext(), R.color.main_color);
    }

    /**
     * A value in the app's resource range (0x7f......) that names a colour is read from the
     * resources; any other value is the colour itself.
     */
    private static int resolve(View view, int color) {
        // Resource ids of the app package have 0x7f as their top byte, so this test separates ids
        // from literal colours. An ARGB colour whose alpha byte is 0x7f also passes; when no
        // colour resource has that id, the catch returns the value unchanged.
        if ((color >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(view.getContext(), color);
            } catch (Resources.NotFoundException e) {
                return color;
            }
        }
        return color;
    }
}
