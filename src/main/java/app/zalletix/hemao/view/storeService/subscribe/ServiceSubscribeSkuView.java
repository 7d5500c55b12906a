/*
 * Lets the user pick one value in each SKU category of a service and maps a complete pick to a SKU
 * id. setData pairs each property-path entry with its item info and builds one SkuCategoryView per
 * property. Unless allClickable is set, it recomputes per-value stock after layout and after every
 * value check, by summing the quantities of SKUs that match each candidate combination. Category
 * views report checks through onValueChecked, which tells the SkuIdCallback an empty id first and
 * then, once every category has a value, the resolved id. The getters look up price, remark, name
 * and picture by SKU id in the paired list.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.hemao.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.hemao.view.productDetail.SkuCategoryView;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.log.Logger;

import java.util.ArrayList;

/**
 * 预约服务 sku 选择。
 */

public class ServiceSubscribeSkuView extends LinearLayout implements SkuCategoryView.SkuSelectListener {

    /**
     * One category view per property, in property order. The index in this list is the view index
     * used in stock results and the order of the joined selection string.
     */
    private ArrayList<SkuCategoryView> skuViews = new ArrayList<>();
    /**
     * Null until setData. Each entry pairs a path-map entry with the item info that has the same
     * SKU id.
     */
    private ArrayList<ProSkuIdInfoBean> skuIdInfos;
    private Context context;
    private ProSkuPropsBean[] skuProps;

    /**
     * Read only during setData, so it has to be set before data arrives; when true,
     * refreshStoreCounts returns at once.
     */
    private boolean allClickable;
    private SkuIdCallback listener;

    public ServiceSubscribeSkuView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setAllClickAble(boolean allClickable) {
        this.allClickable = allClickable;
    }

    public void setSkuidCallback(SkuIdCallback listener) {
        this.listener = listener;
    }

    public void setData(ServiceSkuInfoBean data) {
        this.skuProps = data.getSkuProps();
        // A path-map entry with no item info of the same id is dropped, and for each entry only
        // the first matching item is kept.
        this.skuIdInfos = buildSkuIdInfos(data.getPpathIdMap(), data.getItemInfoList());

        skuViews.clear();
        removeAllViews();

        if (skuProps != null && skuProps.length > 0) {
            // Waits for as many layout passes as there are properties before the first stock
            // refresh; see LayoutChangeCounter.
            this.addOnLayoutChangeListener(new LayoutChangeCounter(skuProps.length));

            for (int i = 0; i < skuProps.length; i++) {
                ProSkuPropsBean p = skuProps[i];
                SkuCategoryView view = new SkuCategoryView(this.context);
                view.setSkuSelectListener(this);
                view.setOperatottpeType(1);
                view.setData(p);

                //类型相同不作限制就直接全部高亮
                if (allClickable) {
                    view.setIgnoreStoreCount(true);
                }

                skuViews.add(view);
                addView(view);
            }

            //不作限制直接全部高亮，变相的只是为了收集点击选择的值
            if (allClickable) {
                for (SkuCategoryView view : skuViews) {
                    for (int i = 0; i < view.getValueSize(); i++) {
                        view.applyItemState(i, 1000);
                    }
                }
            }
        }
    }

    /**
     * 构建skuiD
     */
    private ArrayList<ProSkuIdInfoBean> buildSkuIdInfos(ProPpathIdMapBean[] skuGroup, ProSkuItemInfoBean[] skuInfos) {
        // Nested scan over both arrays, with up to n times m comparisons; with no path entries the
        // result is an empty list.
        ArrayList<ProSkuIdInfoBean> skuList = new ArrayList<>();
        if (skuGroup != null && skuGroup.length > 0) {
            for (int i = 0; i < skuGroup.length; i++) {
                for (int j = 0; j < skuInfos.length; j++) {
                    if (StringUtil.isEqual(skuGroup[i].getSkuId(), skuInfos[j].getSkuId())) {
                        ProSkuIdInfoBean sku = new ProSkuIdInfoBean();
                        sku.setSkuId(skuGroup[i].getSkuId());
                        sku.setProSkuItemInfo(skuInfos[j]);
                        sku.setProPpathIdMap(skuGroup[i]);
                        skuList.add(sku);
                        break;
                    }

                }
            }
        }
        return skuList;
    }

    /**
     * 没有通知到所有的view，需要自己判断
     */
    private void notifySelectionChanged() {
        // Listeners always get "" first, so any stale id is cleared. They get the joined id only
        // when every category has a choice, and even then it is "0" if no SKU has that
        // combination.
        if (listener != null) {

            //清除
            listener.onSkuIdChanged("");

            boolean berfect = true;
            for (SkuCategoryView view : skuViews) {
                if (StringUtil.isEmpty(view.getSelectSkuIdGroup())) {
                    berfect = false;
                    break;
                }
            }

            if (berfect) {
                listener.onSkuIdChanged(getSkuId());
            }
        }
    }

    /**
     * @return SKUID 不是完整选择时返回的ID 未0
     */
    public String getSkuId() {
        // Joins each category's selected group with ';' in view order and compares the result by
        // exact string equality with each SKU's props group. Example: picks "1:2" and "3:4" give
        // "1:2;3:4", and a SKU stored as "3:4;1:2" would not match. With no break, the last
        // matching SKU wins. Any empty category, or no categories at all, gives "0".
        StringBuffer sbskuid = new StringBuffer();
        String result = "0";

        boolean bperfect = true;

        for (int i = 0; i < skuViews.size(); i++) {
            if (StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                bperfect = false;
                break;
            }

            sbskuid.append(skuViews.get(i).getSelectSkuIdGroup() + ";");
        }

        if (bperfect && sbskuid.length() > 0) {
            //去掉末尾的分号
            sbskuid.deleteCharAt(sbskuid.length() - 1);
            String sbstring = sbskuid.toString();
            for (ProSkuIdInfoBean sku : skuIdInfos) {
                if (sku.getProPpathIdMap().getSkuPropsGroup().equals(sbstring)) {
                    result = sku.getSkuId();
                }
            }
        }

        return result;
    }

    /**
     * 会员价格
     */
    public String getMemberPrice() {
        // An incomplete pick makes skuid "0". That is not empty, so the loop looks for a SKU whose
        // id is "0" and otherwise keeps "0".
        String skuid = getSkuId();
        String result = "0";

        if (!StringUtil.isEmpty(skuid) && (skuIdInfos != null && skuIdInfos.size() > 0)) {
            for (ProSkuIdInfoBean sku : skuIdInfos) {
                if (sku.getSkuId().equals(skuid)) {
                    result = sku.getProSkuItemInfo().getMemberPrice();
                    break;
                }
            }
        }

        return result;
    }

    public String getSkuRemark(String skuId) {
        // Exact id match, first match wins. Returns "" when the id is empty, no data is loaded, or
        // nothing matches.
        String remark = "";

        if (!StringUtil.isEmpty(skuId) && (skuIdInfos != null && skuIdInfos.size() > 0)) {
            for (ProSkuIdInfoBean sku : skuIdInfos) {
                if (sku.getSkuId().equals(skuId)) {
                    remark = sku.getProSkuItemInfo().getRemark();
                    break;
                }
            }
        }

        return remark;
    }

    public String getSkuValueName(String skuId) {
        String skuValueName = "";
        if (!StringUtil.isEmpty(skuId) && (skuIdInfos != null && skuIdInfos.size() > 0)) {
            for (ProSkuIdInfoBean sku : skuIdInfos) {
                if (sku.getSkuId().equals(skuId)) {
                    skuValueName = sku.getProSkuItemInfo().getValueName();
                    break;
                }
            }
        }
        return skuValueName;
    }

    /**
     * Same lookup rules as getSkuRemark, returning the item's picture address.
     */
    public String getSkuPicUrl(String skuId) {
        String skuPicUrl = "";

        if (!StringUtil.isEmpty(skuId) && (skuIdInfos != null && skuIdInfos.size() > 0)) {
            for (ProSkuIdInfoBean sku : skuIdInfos) {
                if (sku.getSkuId().equals(skuId)) {
                    skuPicUrl = sku.getProSkuItemInfo().getPicUrl();
                    break;
                }
            }
        }

        return skuPicUrl;
    }

    @Override
    public void onSelectionChanged(int currentId) {
        //ignore
    }

    @Override
    public void onValueChecked(int viewId, String categoryId, int position) {
        // The id is reported first. Stock is then recomputed for every category except the one
        // just checked, which keeps its own value states.
        notifySelectionChanged();

        refreshStoreCounts(categoryId);
    }

    private void refreshStoreCounts(String categoryId) {
        //全部高亮让用户选
        if (allClickable) {
            return;
        }

        //排除同一节点
        SparseArray<ProSkuPropsBean> groups = new SparseArray<>();
        // Categories are keyed by view index, so results go back to the right view. An empty
        // categoryId excludes only a view whose category id equals it.
        for (int i = 0; i < skuViews.size(); i++) {
            SkuCategoryView view = skuViews.get(i);
            if (!categoryId.equals(view.getSkuCategoryId())) {
                groups.put(i, view.getModel());
            }
        }

        ArrayList<SkuViewStoreCountBean> result = calculateStoreCounts(groups);

        if (result.size() > 0) {
            for (SkuViewStoreCountBean data : result) {
                skuViews.get(data.getViewIndex()).applyItemState(data.getPostion(), data.getStoreCount());
            }
        }
    }

    /**
     * 处理计算所有的库存
     */
    private ArrayList<SkuViewStoreCountBean> calculateStoreCounts(SparseArray<ProSkuPropsBean> props) {
        // For each value of each listed category, the candidate pair takes the place of that
        // category's own pick and is joined with the current picks of the others, leaving out
        // empty ones. Its stock is the sum of quantities of SKUs that hold every pair. Example:
        // categories with pid 1 and pid 2, with 2:5 picked; for value 7 of pid 1 the group is
        // "1:7;2:5", and the SKUs holding both pairs are summed.
        ArrayList<SkuViewStoreCountBean> result = new ArrayList<>();
        for (int pi = 0; pi < props.size(); pi++) {
            int vid = props.keyAt(pi);
            ProSkuPropsBean prop = props.valueAt(pi);

            String pid = "" + prop.getPropId();
            ProSkuPropsBean.Value[] values = prop.getValues();
            for (int vi = 0; vi < values.length; vi++) {
                String key = pid + ":" + values[vi].getValueId();
                String keyGroup = "";
                //拼当前key组合
                for (int si = 0; si < skuViews.size(); si++) {
                    if (si == vid) {
                        keyGroup = keyGroup + key + ";";
                    } else {
                        String keyTemp = skuViews.get(si).getSelectSkuIdGroup();

                        if (!StringUtil.isEmpty(keyTemp)) {
                            keyGroup = keyGroup + keyTemp + ";";
                        }
                    }
                }

                //去尾
                keyGroup = keyGroup.substring(0, keyGroup.length() - 1);

                // keyGroup always ends in ';' and is never empty, as the pair at index vid is
                // always appended, so the trim above removes only that last separator.
                int sum = 0;
                for (ProSkuIdInfoBean sku : skuIdInfos) {
                    if (matchesSkuGroup(sku.getProPpathIdMap().getSkuPropsGroup(), keyGroup)) {
                        sum += sku.getProSkuItemInfo().getQuantity();
                    }
                }

                // Each result names the view, the value position and its summed stock, so
                // refreshStoreCounts can apply it.
                SkuViewStoreCountBean data = new SkuViewStoreCountBean();
                data.setPostion(vi);
                data.setStoreCount(sum);
                data.setViewIndex(vid);
                data.setValue(values[vi]);

                result.add(data);
            }
        }
        return result;
    }

    /**
     * Order of parts does not matter here, unlike the exact match in getSkuId; every ';' part has
     * to be held by the SKU's group.
     */
    private boolean matchesSkuGroup(String skuGroup, String selectedGroup) {
        String[] values = selectedGroup.split(";");
        for (int i = 0; i < values.length; i++) {
            // Each part must match a whole pair of the group, so "1:1" does not match "1:10".
            if (!ProPpathIdMapBean.groupHolds(skuGroup, values[i])) {
                return false;
            }
        }
        return true;
    }

    private class LayoutChangeCounter implements View.OnLayoutChangeListener {

        /**
         * Starts at 1 so that refreshes begin on the total-th layout change. Example: with total
         * 3, the first two changes raise count to 3, and the third and every later change call
         * refreshStoreCounts. With total 1, the first change already refreshes.
         */
        private int count = 1;
        private int total;

        public LayoutChangeCounter(int total) {
            this.total = total;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger.e("SkuStateOnLayoutChangeListener", "" + count);
            if (count >= total) {
                // An empty id excludes no category that has a non-empty id. The listener is never
                // removed, so this refresh repeats on each later layout change.
                refreshStoreCounts("");
            } else {
                count++;
            }
        }
    }

    /**
     * Receives "" on each value check, then the resolved id once all categories are chosen; that
     * id can be "0".
     */
    public interface SkuIdCallback {
        void onSkuIdChanged(String skuid);
    }
}
