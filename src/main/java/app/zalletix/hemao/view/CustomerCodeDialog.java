/*
 * Shows one member-code dialog for the process. It fills the dialog with the user's mobile-number
 * label and a hint, raises screen brightness to 200 while it is visible and restores the earlier
 * value on dismiss, then asks the server for the member code and draws it into two images. The
 * dialog and a weak reference to its activity are kept across calls; the close button, a forced
 * dismiss or the dismiss listener drops them, so the next show builds a new dialog. Callers must
 * pass an Activity as the Context, and loadCustomerCode also casts it to RxAppCompatActivity and
 * draws into the views found by show.
 */
package app.zalletix.hemao.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.CustomerCodeBean;
import app.zalletix.hemao.utils.AppConfig2;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 客户会员码单例弹窗
 * 静止重复创建
 *
 */
public class CustomerCodeDialog {
    /**
     * Set once by getInstance; volatile so the double-checked read there sees a fully built
     * object.
     */
    private static volatile CustomerCodeDialog instance;
    /**
     * Starts as the value passed to show(Context, String, DismissCallback) and is overwritten by
     * the code returned from the server.
     */
    private String customerCode;
    /**
     * Only stored and read through setPaused and isPaused; each show resets it to false.
     */
    private boolean paused;
    private AlertDialog dialog;
    /**
     * Static, so it outlives a single show call. It is created only when null, so a later show
     * from another activity keeps using the referenced activity until the reference is dropped.
     */
    private static WeakReference<Activity> activityRef;
    private Context context;
    private ImageView codeImage2;
    private ImageView codeImage;
    /**
     * Holds the screen brightness read just before the dialog was shown; the dismiss listener
     * restores it.
     */
    private int statusBarHeight=0;

    private CustomerCodeDialog(){
    }

    public static CustomerCodeDialog getInstance() {
        if(instance == null){
            synchronized (CustomerCodeDialog.class) {
                if(instance == null){
                    instance = new CustomerCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or finishing activity and logs which of the two cases applied.
     */
    private static boolean isActivityValid(Activity activity){
        if(activity == null){
            LogUtil.debug("CodeDialog","activity == null");
            return false;
        }

        if(activity.isFinishing()){
            LogUtil.debug("CodeDialog","activity is finishing");
            return false;
        }

        return true;
    }

    private static boolean isDialogShowing(AlertDialog dialog){
        boolean isShow = dialog != null && dialog.isShowing();
        LogUtil.debug("CodeDialog", ">------isShow:" + isShow);
        return isShow;
    }

    /**
     * False when the reference is null, its activity has been collected or that activity is
     * finishing.
     */
    private static boolean isReferenceValid(WeakReference<Activity> activityReference){
        if(activityReference!=null){
            Activity activity=activityReference.get();
            if(activity==null){
                return false;
            }
            return !activity.isFinishing();
        }else{
            return false;
        }

    }

    /**
     * dismiss(false) does nothing; dismiss(true) also does nothing unless the dialog is currently
     * showing.
     */
    public void dismiss(boolean isForce){
        // A forced call while the dialog is showing clears the dialog and the activity
        // reference, so the next show builds fresh ones.
        if(isDialogShowing(dialog)&&isForce){
        dialog.dismiss();
        dialog=null;
        activityRef.clear();
        activityRef=null;
        }
    }
    /**
     * The member's code (known so far; the server's code replaces it) with its pay entry.
     */
    public void show(Context context, String customerCode, DismissCallback callback) {
        // Kept only until loadCustomerCode receives the server's code, which replaces it.
        this.customerCode = customerCode;
        show(context, true, callback);
    }

    /**
     * The screen that shows the code is hidden (true) or back.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * isIntegral picks the layout: true uses the integral layout with a pay button that calls
     * callback.onAction, false the voucher layout without one. The context is cast to Activity, so
     * any other Context throws ClassCastException.
     */
    public void show(Context context,boolean isIntegral,DismissCallback callback){
        this.context = context;
        if(!isActivityValid((Activity) context)){
            return;
        }
        if(activityRef==null){
        activityRef=new WeakReference((Activity)context);
        }
        // From here on, the referenced activity is used rather than the argument.
        context=activityRef.get();
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }

        // Brightness is saved and raised to 200 only when the dialog goes from hidden to shown. A
        // repeated show on a visible dialog keeps the value saved the first time.
        if (!dialog.isShowing()) {
            dialog.dismiss();
            if (isActivityValid((Activity) context)) {
                dialog.show();
                statusBarHeight = ScreenUtils.getScreenBrightness(context);
                ScreenUtils.setScreenBrightness(context, 200);
            }
        }
        // The content view is set on every call, so a second call replaces the layout and the
        // listeners of the first.
        if (isIntegral) {
            dialog.getWindow().setContentView(R.layout.dialog_integral_record_code);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
            TextView tvPay = (TextView) dialog.getWindow().findViewById(R.id.tv_pay);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callback is used only here, so it is only needed when isIntegral is true.
                    callback.onAction();
                }
            });
        } else {
            dialog.getWindow().setContentView(R.layout.dialog_voucher_code);
        }
        codeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        codeImage2 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        TextView titleView = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv);

        titleView.setText("我的会员码");
        TextView exchangeCode = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setPadding(0,20,0,0);

        // With flag "1" and a stored store name "A", the label reads "会员码：(A)" followed by the
        // mobile number; without a name, or with any other flag, only the mobile number follows.
        if ("1".equals(AppConfig2.getStoreNameFlag(context))) {
            String storeName=AppConfig2.getStoreName(context);
            if(StringUtil.isEmpty(storeName)){
                exchangeCode.setText("会员码：" + AppConfig.currentUser.getMobile());
            }else {
                exchangeCode.setText("会员码：" + "("+storeName+")" + AppConfig.currentUser.getMobile());
            }
        } else {
            exchangeCode.setText("会员码：" + AppConfig.currentUser.getMobile());
        }

        TextView dialogTagTv = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag);

        dialogTagTv.setText("结算时向店员出示二维码，立即享受会员权益");
        ImageView iv_dialog_close = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is cleared only if the dialog is showing and its activity is still
                // usable; otherwise the click does nothing.
                if(isDialogShowing(dialog)&&isReferenceValid(activityRef)){
                    dialog.dismiss();
                    dialog=null;
                    activityRef.clear();
                    activityRef=null;
                }
            }
        });
        paused = false;
        final Activity activity = (Activity) context;

        // Restores the saved brightness, then forgets the dialog and the activity only if the
        // dismissed dialog is still the current one, so closing an older dialog leaves a newer
        // one's state alone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ScreenUtils.setScreenBrightness(activity, statusBarHeight);
                if (CustomerCodeDialog.this.dialog == dialog) {
                    CustomerCodeDialog.this.dialog = null;
                    activityRef = null;
                }
            }
        });
        loadCustomerCode();
    }

    /**
     * Emits the parsed bean only for a successful response; failed or unsuccessful responses emit
     * nothing, so the images keep what they showed before. The lifecycle binding ends the
     * subscription with the activity.
     */
    public void loadCustomerCode() {
        Observable.create(new Observable.OnSubscribe<CustomerCodeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerCodeBean> subscriber) {
                ApiClient.getInstance().getCustomerCode(new BaseApiRequest(context, false, false) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {

                        if (response.isSuccess()) {
                            CustomerCodeBean model = JsonParser2.getInstance().fromJson(response.getResult(), CustomerCodeBean.class);
                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {

                    }

                });

            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<CustomerCodeBean>() {
                    @Override
                    public void call(CustomerCodeBean item) {
                        onCodeLoaded(item);
                    }

                    public void onCodeLoaded(CustomerCodeBean item) {
                        // The server's code replaces the one passed to show and is drawn twice, as
                        // showCode and showCode2, at 144dp square each, into the views looked up
                        // by the latest show.
                        customerCode = item.getCustomerCode();
                        codeImage2.setVisibility(View.VISIBLE);

                        CodeImageBuilder codeImageBuilder = new CodeImageBuilder();
                        codeImageBuilder.setSize(SizeUtils.dp2px(144.0F), SizeUtils.dp2px(144.0F));
                        codeImageBuilder.showCode(customerCode, codeImage);
                        codeImageBuilder.showCode2(customerCode, codeImage2);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onCodeError(throwable);
                    }

                    public void onCodeError(Throwable e) {

                    }
                });


    }


    /**
     * Action run by the pay button of the integral layout.
     */
    public interface DismissCallback {
        void onAction();
    }
}
