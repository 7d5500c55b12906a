/*
 * Shows a horizontal list of service persons for a store booking and keeps the set of chosen
 * person numbers, up to a maximum count. setPersonData creates the list adapter on its first
 * non-null call; every such call then clears the selection and loads new data. Tapping a row and
 * the picker dialog both work on the same selection map, which the adapter owns. The hosting
 * screen reads the choice back as a JSON array string, and getPersonNoWithAutoCheckFull may fill
 * the remaining slots and open the picker instead of returning it. A pendingDialog flag, set by
 * resetSelection, holds off opening the picker until the next data load.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean.ServicePersonBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastHelper;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONArray;

import java.util.List;

/**
 * 网点预约服务(人员)选择
 */

public class ServiceSubscribeServerView extends LinearLayout {

    /**
     * Used for the layout manager and the picker dialog, and cast to ServiceSubscribeActivity in
     * resetSelection, so this view has to be created with that activity as its context.
     */
    private Context context;

    @Bind(R.id.person_rv)
    RecyclerView personRv;


    /**
     * Created on the first non-null setPersonData call and reused after that. While it is null,
     * both getters return the empty string.
     */
    private PersonAdapter adapter;
    /**
     * Created lazily by showSelectDialog and reused; release dismisses it and drops the reference.
     */
    private ServicePersonPickerDialog dialog;

    /**
     * Cap on chosen persons, replaced on each non-null data load. The adapter's toggle and
     * auto-select logic read it, and it is passed to the dialog.
     */
    private int maxSelectCount;

    /**
     * 标记展示dialog
     */
    private boolean pendingDialog;

    /**
     * When true, getPersonNoWithAutoCheckFull gives no result until the selection reaches
     * maxSelectCount.
     */
    private boolean needServicePerson;

    public ServiceSubscribeServerView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeServerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeServerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.view_service_subscribe_server, this);

        // Bound after inflating, so person_rv already exists in this view's hierarchy. This also
        // wires the title row click to onViewClicked.
        ButterKnife.bind(this);
    }

    public void release() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }

        ButterKnife.unbind(this);
    }

    /**
     * 没有的时候用空字符串表示
     */
    public String getPersonNoWithAutoCheckFull() {
        // Returns null when persons are required and fewer than maxSelectCount are chosen. In that
        // case it first auto-selects free persons and opens the picker for review. Example: max 2,
        // one person chosen, and list statuses 1,2,1 with the chosen person first; auto-select
        // adds the third, the picker opens and the caller gets null. Otherwise it returns the JSON
        // array of chosen numbers, and before any data load it returns the empty string.
        if (adapter != null) {
            if (needServicePerson && adapter.getSelectedMap().size() < maxSelectCount) {
                adapter.autoSelectPersons();
                showSelectDialog();
                return null;

            } else {
                return adapter.getSelectedPersonNos();
            }
        }
        return "";
    }

    public String getJsonServicePersionNo() {
        // Same JSON string without the fullness check, so it can hold fewer than maxSelectCount
        // numbers, or be "[]" when nothing is chosen.
        return adapter != null ? adapter.getSelectedPersonNos() : "";
    }

    public void resetSelection() {
        if (adapter != null) {
            adapter.clearSelected();
            adapter.notifyDataSetChanged();

            // The flag is set before calling the activity, so that the next non-null setPersonData
            // opens the picker on the fresh list. hide or a null load clears the flag instead.
            pendingDialog = true;
            ((ServiceSubscribeActivity) context).submitIfValid();
        }
    }

    public void setIsNeedServicePerson(boolean needServicePerson) {
        this.needServicePerson = needServicePerson;
    }

    public boolean isNeedServicePerson() {
        return this.needServicePerson;
    }

    public void hide() {
        // Dropping the flag stops a later data load from opening the picker over a hidden view.
        pendingDialog = false;
        setVisibility(GONE);
    }

    public void setPersonData(ServicePersonLisBean rlt, int maxCount) {
        // A null result hides the whole section and cancels any deferred picker. The current
        // adapter and selection are left as they were.
        if (rlt == null) {
            ToastUtil.show("无服务人员数据");
            pendingDialog = false;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Set before the data is loaded, so that toggles and the dialog use the new cap.
        this.maxSelectCount = maxCount;

        // The adapter, layout manager and click listener are set up once; later calls only swap
        // the data.
        if (adapter == null) {
            adapter = new PersonAdapter(R.layout.item_service_person);

            personRv.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            personRv.setLayoutManager(layoutManager);
            personRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    adapter.toggleSelect(position);
                }
            });
        }

        // Choices from the previous list are dropped on every load, even when the same persons
        // come back.
        adapter.clearSelected();
        adapter.setNewData(rlt.getServicePersonList());

        // Shown only after the new data is set, because showSelectDialog does nothing while the
        // list is empty.
        if (pendingDialog) {
            pendingDialog = false;
            showSelectDialog();
        }
    }

    private void showSelectDialog() {
        // Does nothing without data, so a tap on the title before any load, or on an empty list,
        // is ignored.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            if (dialog == null) {
                dialog = new ServicePersonPickerDialog(context);
                // Confirm and close behave alike: the list is redrawn from the shared selection
                // map and the dialog closes. Other view ids are ignored.
                dialog.setConfirmListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.confirm_tv:
                            case R.id.close_iv:
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }

            // The dialog gets the adapter's own map instance, not a copy made here, and the row
            // list is redrawn from that map after confirm or close.
            dialog.showPersons(adapter.getData(), adapter.getSelectedMap(), maxSelectCount);
        }
    }

    private class PersonAdapter extends BaseQuickAdapter {

        /**
         * Chosen persons, keyed by person number with the same number as the value. Two list
         * entries with the same number share one entry here.
         */
        private ArrayMap<String, String> selectedMap = new ArrayMap<>();

        public PersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public ArrayMap<String, String> getSelectedMap() {
            return selectedMap;
        }

        public void clearSelected() {
            selectedMap.clear();
        }

        public String getSelectedPersonNos() {
            // Numbers are written in the map's index order, which for an ArrayMap follows key
            // hashes and not the order of selection.
            JSONArray nos = new JSONArray();
            for (int i = 0; i < selectedMap.size(); i++) {
                nos.put(selectedMap.valueAt(i));
            }

            return nos.toString();
        }

        public void autoSelectPersons() {
            //不满足Select条件
            if (selectedMap.size() >= maxSelectCount) {
                return;
            }

            // Example: max 3 with one person chosen gives count 2. The loop walks the list in
            // order, takes the first two status-1 persons not yet chosen and then stops. If too
            // few free persons exist, it ends short of the cap without error.
            int count = maxSelectCount - selectedMap.size();

            for (ServicePersonLisBean.ServicePersonBean bean : (List<ServicePersonBean>) mData) {
                if (bean.getStatus() == 1 && selectedMap.get(bean.getPersonNo()) == null) {
                    selectedMap.put(bean.getPersonNo(), bean.getPersonNo());
                    count--;

                    if (count == 0) {
                        break;
                    }
                }
            }

            notifyDataSetChanged();
        }

        public void toggleSelect(int position) {
            // Only status 2 is refused. A chosen person is always removed on tap, and a new one is
            // added only while fewer than maxSelectCount are chosen.
            ServicePersonLisBean.ServicePersonBean bean = (ServicePersonLisBean.ServicePersonBean) getItem(position);

            //已约满直接退出
            if (bean.getStatus() == 2) {
                ToastHelper.show(mContext, "该服务人员已约满");
                return;
            }

            if (selectedMap.get(bean.getPersonNo()) != null) {
                selectedMap.remove(bean.getPersonNo());
                notifyDataSetChanged();

            } else {

                //选满了直接退出
                if (selectedMap.size() >= maxSelectCount) {
                    ToastUtil.show("人员已选满，请先取消已选人员");
                    return;
                }

                selectedMap.put(bean.getPersonNo(), bean.getPersonNo());
                notifyDataSetChanged();
            }

        }

        @Override
        protected void convert(BaseViewHolder helper, Object itemData) {
            bindItemView(helper, (ServicePersonBean) itemData);
        }

        /**
         * With status 1, the name is dark and the check mark appears only when the person is
         * chosen. Any other status is drawn as fully booked, with a grey name, the full label and
         * no check mark, even if the person is in the map.
         */
        protected void bindItemView(BaseViewHolder helper, ServicePersonBean bean) {
            ImageView headIv = helper.getView(R.id.head_iv);
            ImageLoaderHelper.getInstance().loadImage(bean.getPicUrl(), R.drawable.img_default_customer,
                    headIv);

            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(bean.getServicePersonName());

            //可选择
            if(bean.getStatus() == 1) {
                nameTv.setTextColor(0xFF333333);

                if(selectedMap.get(bean.getPersonNo()) != null) {
                    helper.setGone(R.id.check_iv, true);
                }else {
                    helper.setGone(R.id.check_iv, false);
                }

                helper.setGone(R.id.full_tv, false);

            }else {
                //已约满
                nameTv.setTextColor(0xFF999999);
                helper.setGone(R.id.check_iv, false);
                helper.setGone(R.id.full_tv, true);
            }

        }
    }

    /**
     * The generated binder calls this on a debounced click of the title row; it opens the picker
     * over the current list.
     */
    @OnClick(R.id.person_title_llyt)
    public void onViewClicked() {
        showSelectDialog();
    }
}
