/*
 * A TextView that either caps its text at a pixel width or hard-wraps it to the view's width. The
 * cap is an InputFilter that cuts incoming text and adds "..." where the ellipsize setting says;
 * installing it through limitCharCount turns wrapping off. Wrapping, on by default, happens in
 * setText by inserting newlines, and it needs a measured width. Before a width exists, the text is
 * shown as is and kept pending, and onDraw resubmits it through setText. onMeasure, setText and
 * onDraw share these measured and pending flags.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * <p>Extends from TextView, supports limiting the pixel width of its text,
 * which can be configured from xml; text beyond the limit is truncated and ellipsized.</p>
 * <p>When wrapping is enabled, text that is set is broken into lines fitting the view width.</p>
 */
public class LimitedTextView extends TextView {

    /**
     * Unit string whose repeated width defines the cap; it falls back to the placeholder when null
     * or empty.
     */
    private String fillText;
    /**
     * How many times fillText is repeated; a value of 0 or less from xml installs no cap.
     */
    private int maxCharCount;
    private static final char NEWLINE = '\n';
    private static final String defaultPlaceholder = "城";
    private static final boolean unusedFlag = true;
    private static final boolean debug = false;
    // auto-wrap size support
    private boolean wrapEnabled = true, layoutMeasured;
    /**
     * Set by every onMeasure and never cleared, unlike layoutMeasured, which setText clears again
     * for WRAP_CONTENT widths.
     */
    private boolean hasMeasured;

    private CharSequence pendingText;
    /**
     * While true, onDraw draws nothing and instead hands pendingText, the text received before any
     * width was known, to setText.
     */
    private boolean pendingDraw;

    public LimitedTextView(Context context) {
        super(context);
    }

    public LimitedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LimitedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attribute indices: 0 is the wrap flag, 1 the fill text, 2 the repeat count.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.U1TextView);
        maxCharCount = a.getInteger(2, 0);
        fillText = a.getString(1);
        if (fillText == null || fillText.equals("")) fillText = defaultPlaceholder;
        wrapEnabled = a.getBoolean(0, true);
        a.recycle();
        // A positive count installs the cap and turns wrapping off, even if the xml flag enabled
        // it.
        if (maxCharCount > 0)
            limitCharCount(maxCharCount, fillText);
    }

    public void limitCharCount(int maxCount, String fillStr) {
        if (fillStr == null || fillStr.equals("")) this.fillText = defaultPlaceholder;
        else fillText = fillStr;
        maxCharCount = maxCount;
        wrapEnabled = false;
        // the pixel limit is the width of the fill text repeated maxCount times
        StringBuilder builder = new StringBuilder();
        for (int counter = 0; counter < maxCharCount; ++counter)
            builder.append(fillText);
        // Example: maxCount 5 with the default placeholder measures five of those characters in
        // the current paint and rounds up. The cap is fixed at that moment, so a later text-size
        // change does not update it.
        float width = Layout.getDesiredWidth(builder, getPaint());
        int maxPxLength = (int) Math.ceil(width);
        setFilters(new InputFilter[]{new EllipsizeLengthFilter(maxPxLength)});
    }

    /**
     * Sets the cap directly in pixels; unlike limitCharCount, it leaves wrapping as it was.
     */
    public void setMaxPxLength(int pxLength) {
        setFilters(new InputFilter[]{new EllipsizeLengthFilter(pxLength)});
    }

    /**
     * Measures only the incoming source, not the text already in the view, and returns null to
     * accept the source unchanged.
     */
    private class EllipsizeLengthFilter implements InputFilter {

        private int maxWidth;

        EllipsizeLengthFilter(int width) {
            maxWidth = width;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int currentLength = (int) Layout.getDesiredWidth(source, getPaint());
            // The width here is truncated, but the loop below rounds up. So a 100.4 px source with
            // a 100 px cap is not accepted here, and then loses its last character, since 101
            // exceeds 100.
            if (currentLength < maxWidth)
                return null;

            int len = 0;
            CharSequence result = null;
            for (len = 0; len <= source.length(); ++len) {
                result = source.subSequence(0, len);
                // Grows a prefix until it is wider than maxWidth; that prefix, without the
                // overflowing character, is the one that gets the "...".
                if ((int) Math.ceil(Layout.getDesiredWidth(result, getPaint())) > maxWidth) {
                    // The prefix without the overflowing character.
                    CharSequence changedSource = result.subSequence(0, len - 1);
                    // A null or MARQUEE ellipsize setting adds no "...", leaving the cut text as
                    // it is.
                    TextUtils.TruncateAt truncateAt = getEllipsize();
                    // Spanned input is copied into a SpannableStringBuilder, so its spans within
                    // the kept prefix survive; plain input goes through a StringBuilder.
                    if (source instanceof Spanned) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(changedSource);
                        result = builder;
                        if (truncateAt == TextUtils.TruncateAt.START) {
                            builder.insert(0, "...");
                        } else if (truncateAt == TextUtils.TruncateAt.MIDDLE) {
                            builder.insert(builder.length() / 2, "...");
                        } else if (truncateAt == TextUtils.TruncateAt.END) {
                            builder.append("...");
                        }
                    } else {
                        StringBuilder builder = new StringBuilder(changedSource);
                        result = builder;
                        if (truncateAt == TextUtils.TruncateAt.START) {
                            builder.insert(0, "...");
                        } else if (truncateAt == TextUtils.TruncateAt.MIDDLE) {
                            builder.insert(builder.length() / 2, "...");
                        } else if (truncateAt == TextUtils.TruncateAt.END) {
                            builder.append("...");
                        }
                    }
                    break;
                }
            }
            // If no prefix overflows, this is the full source.
            return result;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both flags are set after each measure, which lets a later setText wrap instead of
        // deferring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutMeasured = true;
        hasMeasured = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!pendingDraw)
            super.onDraw(canvas);
        else if (pendingText != null && !pendingText.equals(""))
            setText(pendingText);
    }

    /**
     * Both the wrap path and the pending path end in super.setText. Any call made from the
     * TextView constructor sees wrapEnabled still false, since field initializers run after
     * super(), so such text is set unwrapped.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!wrapEnabled) {
            super.setText(text, type);
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // The width counts as known if it was measured since the last reset, or if a measure ever
        // happened and the width is not WRAP_CONTENT.
        layoutMeasured = layoutMeasured || hasMeasured && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!layoutMeasured) {
            // no width known yet: keep the text and wrap it once drawing starts
            pendingText = text;
            pendingDraw = true;
            // The raw text is set now, so measuring sees it before the wrapped form replaces it.
            super.setText(pendingText, type);
            return;
        }
        if (!(text instanceof Spanned)) {
            StringBuilder builder = new StringBuilder();
            // Splits the string form of the text into lines.
            String[] lines = text.toString().split(String.valueOf(NEWLINE));
            // String.split drops trailing empty strings, so trailing newlines in the input are
            // lost. Lines here are fitted to the content width, which is the measured width minus
            // horizontal padding.
            int width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
            for (int counter = 0; counter < lines.length; ++counter) {
                String line = lines[counter];
                if (width >= (int) Math.ceil(Layout.getDesiredWidth(line, getPaint()))) {
                    builder.append(line);
                    if (counter < lines.length - 1)
                        builder.append(NEWLINE);
                } else {
                    char[] cs = line.toCharArray();
                    int tLen = 0;
                    // Breaks greedily by summing per-character widths, each truncated to int.
                    // Example: with width 100 and 30 px characters, three fit (90); the fourth
                    // makes 120, so a newline goes before it and the sum restarts at 30.
                    for (char c : cs) {
                        tLen += (int) Layout.getDesiredWidth(String.valueOf(c), getPaint());
                        if (tLen <= width) {
                            builder.append(c);
                        } else {
                            builder.append(NEWLINE);
                            builder.append(c);
                            tLen = (int) Layout.getDesiredWidth(String.valueOf(c), getPaint());
                        }
                    }
                    if (counter < lines.length - 1)
                        builder.append(NEWLINE);
                }
            }
            text = builder;

        } else {
            // Spanned text keeps its spans because it is sliced with subSequence. Lines here are
            // fitted to getWidth(), the full view width, and every line, the last one included,
            // gets a trailing newline.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int sourceLen = text.length();
            for (int c = 0; c < sourceLen; ) {
                // text is shortened past each newline below, so this finds the next newline in
                // what is left; c only serves to end the loop once no newline remains.
                int newLinePos = TextUtils.indexOf(text, NEWLINE);
                CharSequence line;
                if (newLinePos >= 0) {
                    c = newLinePos + 1;
                    line = text.subSequence(0, newLinePos);
                    text = text.subSequence(c, text.length());
                } else {
                    c = sourceLen;
                    line = text;
                }
                if ((int) Math.ceil(Layout.getDesiredWidth(line, getPaint())) <= getWidth()) {
                    builder.append(line);
                    builder.append(NEWLINE);
                } else {
                    int lineLen = line.length();
                    CharSequence slicedText;
                    int cs = 0, ce = 1;
                    // Extends the slice while adding the next character stays under the width;
                    // otherwise the slice is emitted as a line and a new slice starts at that
                    // character. Example: with width 100 and 30 px characters, "abc" is emitted
                    // (adding d gives 120) and the next slice starts at d.
                    while (ce < lineLen) {
                        slicedText = line.subSequence(cs, ce);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(slicedText);
                        ssb.append(line.charAt(ce));
                        if ((int) Math.ceil(Layout.getDesiredWidth(ssb, getPaint())) < getWidth()) {
                            ce++;
                        } else {
                            builder.append(slicedText);
                            builder.append(NEWLINE);
                            cs = ce;
                            ce++;
                        }
                    }
                    builder.append(line.subSequence(cs, lineLen));
                    builder.append(NEWLINE);
                }
            }
            text = builder;
        }
        pendingDraw = false;
        ViewGroup.LayoutParams p = getLayoutParams();
        // With a WRAP_CONTENT width, the next setText waits for a fresh measure rather than
        // reusing this one.
        if (p.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutMeasured = false;
        super.setText(text, type);
    }
}
