/*
 * Chained setters collect the image, text and button settings, and build turns them into a centred
 * vertical LinearLayout. The button is made in the constructor rather than in build, so getButton
 * can hand it out for a click listener before or after building. Sizes given in dp are turned into
 * pixels with the display density.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the view that a list shows when it is empty: an image, a text and an optional button.
 */
public class EmptyViewBuilder {
    private final Context context;
    /**
     * build adds this one instance to its layout, and addView refuses a child that already has a
     * parent, so build can run only once per builder.
     */
    private final Button button;
    /**
     * 0 means no image, and build then adds no ImageView.
     */
    private int imageRes;
    private CharSequence text;
    private int buttonBackground;
    private CharSequence buttonText;
    private boolean buttonVisible;

    public EmptyViewBuilder(Context context) {
        this.context = context;
        this.button = new Button(context);
    }

    public EmptyViewBuilder setImage(@DrawableRes int res) {
        imageRes = res;
        return this;
    }

    /**
     * setIcon, setTitle and setTip are other names for the image and text fields, so the last call
     * wins.
     */
    public EmptyViewBuilder setIcon(@DrawableRes int res) {
        return setImage(res);
    }

    public EmptyViewBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public EmptyViewBuilder setTitle(CharSequence title) {
        return setText(title);
    }

    public EmptyViewBuilder setTip(CharSequence tip) {
        return setText(tip);
    }

    public EmptyViewBuilder setButtonBackground(@DrawableRes int res) {
        buttonBackground = res;
        return this;
    }

    public EmptyViewBuilder setButtonText(CharSequence text) {
        buttonText = text;
        return this;
    }

    public EmptyViewBuilder setButtonVisible(boolean visible) {
        buttonVisible = visible;
        return this;
    }

    /**
     * The button of the built view, for its click handler.
     */
    public Button getButton() {
        return button;
    }

    public View build() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            root.addView(image);
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        // 12 dp of space above the text, which is 36 px at density 3.0.
        textView.setPadding(0, Math.round(12 * density), 0, 0);
        textView.setText(text);
        root.addView(textView);
        // A zero resource keeps the Button's own background.
        if (buttonBackground != 0) {
            button.setBackgroundResource(buttonBackground);
        }
        button.setText(buttonText);
        // GONE is the default, so the button takes no room unless setButtonVisible(true) was
        // called.
        button.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 16 dp above the button, which is 48 px at density 3.0.
        lp.topMargin = Math.round(16 * density);
        root.addView(button, lp);
        return root;
    }
}
