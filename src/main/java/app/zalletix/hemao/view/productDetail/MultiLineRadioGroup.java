/*
 * setSkuData rebuilds the group. It clears the views and both lists, then adds one button-less
 * check box per value, keeping viewList and childValues aligned by position. Taps and
 * setItemChecked both end in changed, which in single-choice mode unchecks the other boxes,
 * repaints and notifies the listener. Each box's tag records whether it can be bought, and paint
 * reads it together with the checked state to pick a text colour.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.hemao.view.productList.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one SKU property as check boxes that wrap onto as many lines as they need. In
 * single-choice mode checking one value unchecks the others, and tapping the checked value unchecks
 * it; each change is reported with the value's position.
 */
public class MultiLineRadioGroup extends FlowLayout implements View.OnClickListener {

    public interface OnCheckChangedListener {
        void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    /**
     * Boxes in display order; index i here matches index i in childValues.
     */
    private final List<View> viewList = new ArrayList<>();
    private final List<String> childValues = new ArrayList<>();
    private OnCheckChangedListener listener;
    /**
     * Defaults to single choice; with false, several boxes can be checked at once.
     */
    private boolean singleChoice = true;
    private int packageNum;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setPageageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setChoiceMode(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * One check box a value, its text the value's name; operatorType is the dialog's mode.
     */
    public void setSkuData(ProSkuPropsBean model, int operatorType) {
        removeAllViews();
        viewList.clear();
        childValues.clear();
        ProSkuPropsBean.Value[] values = model.getValues();
        // With no values the group stays empty and both lists stay cleared.
        if (values == null) {
            return;
        }
        // spacing comes from FlowLayout. Horizontal padding uses it whole and vertical padding
        // uses half, so spacing 20 gives 20 and 10.
        int padding = spacing;
        for (ProSkuPropsBean.Value value : values) {
            CheckBox box = new CheckBox(getContext());
            // Without the button drawable only the text shows, and paint colours it to show the
            // state.
            box.setButtonDrawable(null);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding / 2, padding, padding / 2);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            box.setText(value.getName());
            box.setOnClickListener(this);
            // Every new box starts unchecked and marked as buyable.
            setCbNormal(box);
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            viewList.add(box);
            childValues.add(value.getValueId());
        }
    }

    public List<View> getViewList() {
        return viewList;
    }

    /**
     * The value ids, in the order of the check boxes.
     */
    public List<String> getChildValues() {
        return childValues;
    }

    /**
     * Checks the value at position, as a tap on it would when it is not checked.
     */
    public void setItemChecked(int position) {
        // Out-of-range positions and boxes already checked are ignored, so a second call neither
        // toggles back nor notifies again.
        if (position >= 0 && position < viewList.size() && !((CheckBox) viewList.get(position)).isChecked()) {
            ((CheckBox) viewList.get(position)).setChecked(true);
            changed(position);
        }
    }

    public void checkItem(int position) {
        setItemChecked(position);
    }

    public void selectItem(int position) {
        setItemChecked(position);
    }

    /**
     * Draws the box as a value that cannot be bought now.
     */
    public void setCbenable(CheckBox box) {
        // The Boolean.FALSE tag only changes the colour; the box stays clickable and checkable.
        box.setTag(Boolean.FALSE);
        paint(box);
    }

    public void setCbNormal(CheckBox box) {
        box.setTag(Boolean.TRUE);
        paint(box);
    }

    /**
     * indexOf gives -1 for a view not in viewList, and changed ignores that.
     */
    @Override
    public void onClick(View v) {
        // The box has already toggled itself when its click listener runs.
        changed(viewList.indexOf(v));
    }

    private void changed(int position) {
        if (position < 0) {
            return;
        }
        CheckBox box = (CheckBox) viewList.get(position);
        // Only a box that is now checked clears the others. Unchecking leaves the rest alone, so
        // in single-choice mode at most one box is checked.
        if (box.isChecked() && singleChoice) {
            for (int i = 0; i < viewList.size(); i++) {
                CheckBox other = (CheckBox) viewList.get(i);
                if (i != position && other.isChecked()) {
                    // setChecked does not run the click listener, so onCheckChanged reports only
                    // the box at position.
                    other.setChecked(false);
                    paint(other);
                }
            }
        }
        paint(box);
        if (listener != null) {
            // Reports the new state: true after checking, false when a tap unchecked the box.
            listener.onCheckChanged(this, position, box.isChecked());
        }
    }

    /**
     * Checked values in the main colour, values that cannot be bought in the light one.
     */
    private void paint(CheckBox box) {
        // Checked wins over the not-buyable tag, so a checked unbuyable box still shows the main
        // colour.
        int color = box.isChecked() ? R.color.main_color : Boolean.FALSE.equals(box.getTag()) ? R.color.light_text_color : R.color.dark_text_color;
        box.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
