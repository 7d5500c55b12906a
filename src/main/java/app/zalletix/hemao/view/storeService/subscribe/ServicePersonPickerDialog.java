/*
 * Shows a dialog pinned to the bottom of the screen and two thirds of its height, where the user
 * picks service persons up to a caller-given quantity. showPersons hands the adapter the person
 * list and the caller's ArrayMap of chosen person numbers, then shows the dialog. Taps toggle
 * entries in that same map, so the caller reads the selection straight from it. The outer field
 * maxSelectable is shared with the inner adapter and caps how many entries the map may hold. Back
 * and outside taps do not close the dialog, and nothing in this class calls dismiss, so closing is
 * left to the listener given to setConfirmListener.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.storeService.ServicePersonLisBean.ServicePersonBean;
import app.zalletix.hemao.utils.DividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.ScreenUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;

public class ServicePersonPickerDialog extends Dialog {
    private Context context;
    private ImageView closeIv;
    private TextView confirmTv;
    private RecyclerView personList;
    private ServicePersonAdapter personAdapter;
    /**
     * Upper bound on the map size. It is set on each showPersons call, read by the adapter's
     * togglePerson, and is zero until the first call.
     */
    private int maxSelectable;
    public ServicePersonPickerDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        // context is assigned only after the chained constructor returns, and it must be set
        // before initView, which inflates with it.
        this.context = context;
        // Only this constructor builds the views and adapter; the other two leave every view field
        // null.
        initView();
    }

    public ServicePersonPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServicePersonPickerDialog(Context context, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // A transparent window background lets the inflated layout draw its own background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_person_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is two thirds of the screen, multiplied before dividing in int arithmetic: a 1920
        // px screen gives 1280 px.
        lp.height = ScreenUtil.getScreenHeight(context) * 2 / 3;
        getWindow().setAttributes(lp);
        // With both flags off, neither the back key nor a touch outside closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        /*初始化视图控件*/
        closeIv = view.findViewById(R.id.close_iv);
        confirmTv = view.findViewById(R.id.confirm_tv);
        personList = view.findViewById(R.id.person_rv);
        personList.setHasFixedSize(true);
        personList.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), 1);
        dividerDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        personList.addItemDecoration(dividerDecoration);
        personAdapter = new ServicePersonAdapter(R.layout.item_service_person_picker);
        personList.setAdapter(personAdapter);
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                personAdapter.togglePerson(position);
            }
        });
    }

    public void showPersons(List<ServicePersonBean> persons, ArrayMap<String, String> selectedPersons, int quantity){
        // The null check skips data binding for dialogs built by constructors that do not run
        // initView; the dialog is still shown.
        if (personAdapter != null){
            maxSelectable = quantity;
            // The map is set before the data, so rows bound by setNewData already see the current
            // selection.
            personAdapter.setSelectedPersons(selectedPersons);
            personAdapter.setNewData(persons);
        }
        show();
    }

    /**
     * The close icon and the confirm text share one listener; the View argument tells which one
     * was tapped.
     */
    public void setConfirmListener(View.OnClickListener listener){
        closeIv.setOnClickListener(listener);
        confirmTv.setOnClickListener(listener);
    }

    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonBean, BaseViewHolder> {

        /**
         * The caller's map, keyed and valued by person number. togglePerson writes to it directly,
         * so the caller holds the selection without a result callback.
         */
        private ArrayMap<String, String> selectedPersons;
        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public void setSelectedPersons(ArrayMap<String, String> selectedPersons) {
            this.selectedPersons = selectedPersons;
        }

        public void togglePerson(int position){
            ServicePersonBean personBean = getItem(position);
            // Status 2 is checked before the map is touched, so a fully booked person can neither
            // be added nor removed here.
            if (personBean.getStatus() == 2){
                ToastUtil.show(mContext, "该服务人员已约满");
                return;
            }
            // Membership is tested by a non-null value; since each value equals its key, any
            // stored entry counts.
            if (selectedPersons.get(personBean.getPersonNo()) != null){
                /*已选，移除*/
                selectedPersons.remove(personBean.getPersonNo());
                // notifyDataSetChanged rebinds every row, so the check marks follow the map.
                notifyDataSetChanged();
            }else {
                /*未选*/
                if (selectedPersons.size() >= maxSelectable){
                    ToastUtil.show(mContext, "人员已选满，请先取消已选人员");
                    return;
                }
                selectedPersons.put(personBean.getPersonNo(), personBean.getPersonNo());
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonBean item) {
            bindPerson(helper, item);
        }

        protected void bindPerson(BaseViewHolder helper, ServicePersonBean item){
            ImageView headIv = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            helper.setText(R.id.name_tv, item.getServicePersonName());
            helper.setText(R.id.remark_tv, item.getRemark());
            // Only status 1 is drawn as selectable, with the check mark shown when the person
            // number is in the map. Every other status gets grey text, the full badge and no check
            // mark.
            if (item.getStatus() == 1){
                /*available*/
                helper.setTextColor(R.id.name_tv, 0xff333333);
                helper.setTextColor(R.id.remark_tv, 0xff999999);
                helper.setVisible(R.id.full_tv, false);
                if (selectedPersons.get(item.getPersonNo()) != null){
                    helper.setVisible(R.id.check_iv, true);
                }else {
                    helper.setVisible(R.id.check_iv, false);
                }
            }else {
                /*full*/
                helper.setTextColor(R.id.name_tv, 0xffcbcbcb);
                helper.setTextColor(R.id.remark_tv, 0xffcbcbcb);
                helper.setVisible(R.id.check_iv, false);
                helper.setVisible(R.id.full_tv, true);
            }
        }
    }
}
