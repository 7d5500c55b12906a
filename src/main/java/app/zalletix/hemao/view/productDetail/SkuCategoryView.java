/*
 * Shows one SKU property as a title plus a multi-line group of checkable values, and tracks which
 * value is picked. A caller sets the operator type, package number, listener and ignore-stock
 * flag, then calls setData, which fills the radio group and may auto-select a lone value. Each
 * later check change becomes "id:valueId" and "name:valueName" strings that callers read back, and
 * is reported to SkuSelectListener. applyItemState switches single items between two checkbox
 * styles from a per-item buy limit.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.module.network.LogUtil;

/**
 * sku选择项目
 */

public class SkuCategoryView extends LinearLayout {

    TextView categoryNameView;
    MultiLineRadioGroup skuRadioGroup;
    /**
     * Text form of the bean's prop id, set in setData and used as the prefix of selectedIdGroup.
     */
    private String categoryId;
    private String categoryName;
    /**
     * Selected value as "categoryId:valueId", e.g. prop 12 and value 34 give "12:34"; null until a
     * value is chosen and "" after it is unchecked.
     */
    private String selectedIdGroup;
    private String selectedNameGroup;

    /**
     * When true, values with zero stock still react to checks.
     */
    private boolean ignoreStoreCount;

    /**
     * Read in setData, where 3 limits the single-value auto-select to group-activity values, and
     * passed to the radio group there, so it must be set before setData.
     */
    private int operatorType;

    // 选择状态：0 已选，1 未选
    private int selectState=-1;

    private Context context;

    /**
     * Set only in setData when a lone value may not be auto-selected under type 3; nothing in this
     * class clears it.
     */
    private boolean selectionLocked=false;

    public ProSkuPropsBean getModel() {
        return model;
    }

    private ProSkuPropsBean model;

    private ProSkuItemInfoBean skuItemInfo;

    private SkuSelectListener skuSelectListener;

    private int packageId = 0;

    public SkuCategoryView(Context context) {
        this(context, null);
    }

    public SkuCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);
        categoryNameView = (TextView) findViewById(R.id.tv_sku_category_name);
        skuRadioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);
        setupCheckListener();
    }

    private void setupCheckListener() {
        skuRadioGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked) {
                LogUtil.error("onItemChecked","position:"+position+"checked:"+isChecked);
                // position indexes the model's values, so setData must have stored a model before
                // any check event arrives.
                ProSkuPropsBean.Value value = model.getValues()[position];
                // Checks on out-of-stock values are ignored entirely, with no state change and no
                // callback, unless ignoreStoreCount is set.
                if (value.getStoreCount() > 0||ignoreStoreCount) {
                    if (isChecked) {
                        selectState=0;
                        selectedIdGroup = categoryId + ":" + value.getValueId();
                        selectedNameGroup = categoryName + ":" + value.getName();
                    } else {
                        selectedIdGroup = "";
                        selectedNameGroup = "";
                        selectState=1;
                    }
                    // The listener gets the overall state first, then the per-value event with the
                    // same state and position.
                    if(skuSelectListener!=null){
                        skuSelectListener.onSelectionChanged(selectState);
                        skuSelectListener.onValueChecked(selectState,categoryId,position);
                    }
                }
            }
        });
    }

    public void setIgnoreStoreCount(boolean ignoreStoreCount) {
        this.ignoreStoreCount = ignoreStoreCount;
    }

    public int getPageageNum() {
        return packageId;
    }

    public void setPageageNum(int pageageNum) {
        this.packageId = pageageNum;
    }

    /**
     * Ignores a null model. With exactly one value child it picks it: always for non-group-buy
     * types, for type 3 only when isGroupActivity is "1", otherwise marks it unselected and locks
     * selection. That case sends only onValueChecked with index 0, and only to a listener set
     * beforehand.
     */
    public void setData(ProSkuPropsBean model) {
        if (model != null) {
            this.model = model;
            categoryName = model.getPropName();
            categoryNameView.setText(categoryName);
            categoryId = String.valueOf(model.getPropId());
            // packageId and operatorType must already be set, since they are handed to the radio
            // group here.
            skuRadioGroup.setPageageNum(packageId);
            skuRadioGroup.setSkuData(model, operatorType);
            skuRadioGroup.setChoiceMode(true);
            if (skuRadioGroup.getChildCount() == 1) {
                ProSkuPropsBean.Value value = this.model.getValues()[0];
                // 3 为拼团
                if(operatorType!=3){
                    selectState=0;
                    skuRadioGroup.setItemChecked(0);
                    selectedNameGroup = categoryName + ":" + value.getName();
                    selectedIdGroup = categoryId + ":" + value.getValueId();
                }else if (TextUtils.equals("1", value.getIsGroupActivity())) {
                    selectState=0;
                    skuRadioGroup.setItemChecked(0);
                    selectedNameGroup = categoryName + ":" + value.getName();
                    selectedIdGroup = categoryId + ":" + value.getValueId();
                }else{
                    selectState=1;
                    selectionLocked=true;
                }
                if(skuSelectListener!=null){
                    skuSelectListener.onValueChecked(selectState,categoryId,0);
                }
            }
        }
    }

    /**
     * With the default packageId 0 only a limit of 0 or below takes the setCbenable branch; with
     * packageId 2 a limit of 1 also does.
     */
    public void applyItemState(int position, int skuMaxBuyNum) {
        if (skuMaxBuyNum==0||skuMaxBuyNum<packageId) {
            skuRadioGroup.setCbenable((CheckBox) skuRadioGroup.getViewList().get(position));
        } else {

            skuRadioGroup.setCbNormal((CheckBox) skuRadioGroup.getViewList().get(position));
        }
    }

    public int getOperatottpeType() {
        return operatorType;
    }

    public void setOperatottpeType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Updates only the two selection strings; selectState, the radio group and the listener are
     * left untouched.
     */
    public void setSelectSkuIdGroup(int position) {
        ProSkuPropsBean.Value value = model.getValues()[position];
        selectedNameGroup = categoryName + ":" + value.getName();
        selectedIdGroup = categoryId + ":" + value.getValueId();
    }


    public void setSkuSelectListener(SkuSelectListener skuSelectListener) {
        this.skuSelectListener = skuSelectListener;
    }

    public String getSkuCategoryId(){
        return categoryId;
    }

    public String getSkuCategoryName(){
        return categoryName;
    }

    public String getSelectSkuIdGroup() {
        return selectedIdGroup;
    }

    public String getSelectSkuNameGroup() {
        return selectedNameGroup;
    }

    public MultiLineRadioGroup getSkuRadioGroup() {
        return skuRadioGroup;
    }

    /**
     * Returns 0 when no model is set or its values array is null.
     */
    public int getValueSize() {
        int size=0;
        if(model!=null){
            ProSkuPropsBean.Value[] values = model.getValues();
            if(values!=null){
                size=values.length;
            }
        }
        return size;
    }
    /**
     * Removes only the item views; model, selection strings and selectState keep their values.
     */
    public void clearValues() {
        skuRadioGroup.removeAllViews();
    }

    public boolean isSelectionLocked() {
        return selectionLocked;
    }

    /**
     * sku选择器回调
     */
    public interface SkuSelectListener {
        /**
         * 选择状态更改为{@param selectState}
         */
        void onSelectionChanged(int selectState);
        /**
         * {@param categoryId}下第{@param index}个选项选中状态变为{@param selectState}
         */
        void onValueChecked(int selectState, String categoryId, int index);
    }
}
