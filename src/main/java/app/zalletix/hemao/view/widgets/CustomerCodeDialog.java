/*
 * Shows one shared dialog with the customer's member code as a QR code and a barcode, keeps that
 * code fresh from the server, and tries to pay with it. showDialog builds the dialog for the given
 * activity, raises screen brightness, binds the clicks and calls loadCustomerCode, which fetches a
 * code at once and then every minute. When a fetched code has scan pay and account balance open,
 * payWithCode sends it, and its failure handler either fetches a new code or retries after two
 * seconds while pollEnabled is true. The dialog, the static activityRef and both subscriptions are
 * shared state that the dismiss listener, the close button and dismissDialog reset.
 */
package app.zalletix.hemao.view.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.CustomerCodeBean;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.view.pay.scanPay.BarCodeActivity;
import app.zalletix.hemao.view.pay.scanPay.QrCodeActivity;
import app.zalletix.hemao.view.pay.scanPay.ScanPayEvent;
import app.zalletix.hemao.view.pay.scanPay.ScanPaySuccessActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.screen.ScreenBrightnessUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class CustomerCodeDialog {
    /**
     * Created lazily by getInstance; volatile so a thread that skips the lock sees a fully built
     * instance.
     */
    private static volatile CustomerCodeDialog instance;
    /**
     * Static weak reference to the activity the dialog was built for, so the singleton does not
     * keep that activity alive; showDialog compares it with the passed context to decide whether
     * to rebuild.
     */
    private static WeakReference<Activity> activityRef;
    private Context context;
    private AlertDialog dialog;
    private TextView tagText;
    private ImageView codeImage;
    private ImageView codeImage2;
    private ImageView closeButton;
    private String customerCode;
    /**
     * Holds the brightness read just before showDialog raises it, not UI flags; the dismiss
     * listener writes it back.
     */
    private int savedSystemUiFlags = 0;
    /**
     * Interval subscription that refetches the code each minute; every loadCustomerCode call
     * replaces it.
     */
    private Subscription codeSubscription;
    /**
     * Pending two-second retry timer from payWithCode's failure handler; cancelled by
     * cancelPayPoll, on refresh and on dismiss.
     */
    private Subscription payPollSubscription;
    /**
     * One filter built with 1000L and shared by both code-image handlers; a tap opens a screen
     * only when isFastClick returns false.
     */
    private ClickFilter clickGuard = new ClickFilter(1000L);
    private String paymentCodeTips = "";
    /**
     * Read by the retry timers' filter, which drops the tick when false; payWithCode sets it from
     * dialog visibility and dismissal clears it.
     */
    private boolean pollEnabled = true;

    private CustomerCodeDialog() {
    }

    public boolean isPollEnabled() {
        return pollEnabled;
    }

    public void setPollEnabled(boolean enabled) {
        this.pollEnabled = enabled;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static CustomerCodeDialog getInstance() {
        if (instance == null) {
            synchronized (CustomerCodeDialog.class) {
                if (instance == null) {
                    instance = new CustomerCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or finishing activity and logs which case applied.
     */
    private static boolean isActivityValid(Activity act) {
        if (act == null) {
            LogUtil.debug("jdoe", "activity == null");
            return false;
        }
        if (act.isFinishing()) {
            LogUtil.debug("jdoe", "activity is finishing");
            return false;
        }
        return true;
    }

    private static boolean isDialogShowing(AlertDialog dlg) {
        boolean shown = dlg != null && dlg.isShowing();
        LogUtil.debug("jdoe", ">------isShow:" + shown);
        return shown;
    }

    /**
     * True only when the reference exists, still holds an activity, and that activity is not
     * finishing; the close handler needs this before it clears activityRef.
     */
    private static boolean isReferenceAlive(WeakReference<Activity> ref) {
        if (ref == null) return false;
        Activity act = ref.get();
        if (act == null) return false;
        return !act.isFinishing();
    }

    /**
     * Does nothing unless force is true and the dialog is showing; a real dismissal also runs the
     * dismiss listener, which stops polling and restores brightness.
     */
    public void dismissDialog(boolean force) {
        if (isDialogShowing(dialog) && force) {
            dialog.dismiss();
            dialog = null;
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * The context is cast to Activity here and to RxAppCompatActivity in loadCustomerCode, so
     * callers must pass such an activity.
     */
    public void showDialog(Context context) {
        this.context = context;
        if (!isActivityValid((Activity) context)) {
            return;
        }

        // A new activity gets a new weak reference, and the dialog is reset because an AlertDialog
        // belongs to the context it was built from.
        if (activityRef == null || activityRef.get() != context) {
            activityRef = new WeakReference(context);
            dialog = null;
        }
        // Every later step uses the activity held by the weak reference. On a repeat call with a
        // different context, activityRef is replaced and the dialog is built again for the new
        // activity.
        Context capturedCtx = activityRef.get();

        if (dialog == null) {
            dialog = new AlertDialog.Builder(capturedCtx).create();
        }

        // Only a dialog that is not yet visible is shown and brightens the screen, so a repeat
        // call on a showing dialog does not overwrite the saved brightness with the raised value.
        if (!dialog.isShowing()) {
            dialog.dismiss();
            if (isActivityValid((Activity) capturedCtx)) {
                dialog.show();
                // the previous value is restored when the dialog is dismissed
                savedSystemUiFlags = ScreenBrightnessUtil.getBrightness(capturedCtx);
                // The fixed value 200 holds while the dialog is open.
                ScreenBrightnessUtil.setBrightness(capturedCtx, 200);
            }
        }
        // Replaces the window content after show(), once the AlertDialog has installed its own
        // layout; the view fields below are looked up again on each call, so they point at the
        // current layout.
        dialog.getWindow().setContentView(R.layout.dialog_my_customer_code);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        // Screen width minus DIALOG_MARGIN on each side; for example, a 1080 px screen with a 40
        // px margin gives 1000 px.
        wlp.width = ScreenUtils.getScreenWidth() - Dimens.DIALOG_MARGIN * 2;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
        tagText = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag);
        codeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        codeImage2 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        TextView codeTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_title_tv);
        codeTitle.setText("我的会员码");
        closeButton = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close);
        final android.app.Activity capturedActivity = (android.app.Activity) capturedCtx;
        // Runs on any dismissal. It stops both timers, disables polling, posts a ScanPayEvent and
        // restores the saved brightness on the activity captured at build time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (payPollSubscription != null) {
                    payPollSubscription.unsubscribe();
                }
                if (codeSubscription != null) {
                    codeSubscription.unsubscribe();
                }
                // Any retry tick that still arrives is then dropped by the timer filter.
                setPollEnabled(false);
                EventBus.getDefault().post(new ScanPayEvent());
                ScreenBrightnessUtil.setBrightness(capturedActivity, savedSystemUiFlags);
                // Nulling these makes the next showDialog build a fresh dialog and weak reference.
                dialog = null;
                activityRef = null;
            }
        });
        bindClickListeners();
        loadCustomerCode();
    }

    private void bindClickListeners() {
        // throttleFirst lets through the first tap per second; the handler also needs a loaded
        // code, so taps before the first fetch do nothing.
        RxView.clicks(codeImage).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (StringUtil.isNotEmpty(customerCode) && !clickGuard.isFastClick()) {
                    Intent intent = new Intent(context, QrCodeActivity.class);
                    intent.putExtra("code", customerCode);
                    context.startActivity(intent);
                }
            }
        });
        RxView.clicks(codeImage2).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (StringUtil.isNotEmpty(customerCode) && !clickGuard.isFastClick()) {
                    // The barcode screen also gets the tips text from the latest fetch and a fixed
                    // isNewPosMember flag.
                    Intent intent = new Intent(context, BarCodeActivity.class);
                    intent.putExtra("code", customerCode);
                    intent.putExtra("isNewPosMember", true);
                    intent.putExtra("paymentCodeTips", paymentCodeTips);
                    context.startActivity(intent);
                }
            }
        });
        RxView.clicks(closeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Clears the weak reference before nulling it; the dismiss listener still runs
                // after this.
                if (isDialogShowing(dialog) && isReferenceAlive(activityRef)) {
                    dialog.dismiss();
                    dialog = null;
                    activityRef.clear();
                    activityRef = null;
                }
            }
        });
    }

    /**
     * Cancels the previous refresh loop and any pending payment retry first, so only one loop
     * runs.
     */
    public void loadCustomerCode() {
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
            codeSubscription = null;
        }
        cancelPayPoll();

        // Nothing is sent until subscription, and each interval tick subscribes again, so each
        // tick makes one request. A response that is not isSuccess, or a failure, emits nothing,
        // so that tick yields no code and the loop goes on.
        Observable<CustomerCodeBean> codeObservable = Observable.create(new Observable.OnSubscribe<CustomerCodeBean>() {
            @Override
            public void call(Subscriber<? super CustomerCodeBean> subscriber) {
                ApiClient.getInstance().requestCustomerCode(new BaseApiRequest(context, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse apiResponse) throws Exception {
                        if (apiResponse.isSuccess()) {
                            CustomerCodeBean bean = JsonUtil.getInstance().fromJson(apiResponse.getResult(), CustomerCodeBean.class);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse apiResponse) {
                        super.handleFailure(apiResponse);
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }
        });

        // refresh the code right away and then once a minute
        codeSubscription = Observable.interval(0L, 1, TimeUnit.MINUTES)
                .flatMap(new Func1<Long, Observable<CustomerCodeBean>>() {
                    @Override
                    public Observable<CustomerCodeBean> call(Long tick) {
                        return codeObservable;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<CustomerCodeBean>() {
                    @Override
                    public void call(CustomerCodeBean bean) {
                        // Runs for each fetched code. It stores the code and tips used by the
                        // click handlers, draws both images at 144 dp square and sets the bottom
                        // label.
                        customerCode = bean.getCustomerCode();
                        LogUtil.debug("jdoe", "bean.getCustomerCode() received");
                        paymentCodeTips = bean.getPaymentCodeTips();
                        CodeImageBuilder builder = new CodeImageBuilder();
                        builder.setSize(SizeUtils.dp2px(144.f), SizeUtils.dp2px(144.f));
                        builder.showQrCode(customerCode, codeImage);
                        builder.showBarCode(customerCode, codeImage2);
                        tagText.setText(bean.getBottomLabel());

                        // Each refreshed code starts a new payment attempt when scan pay and
                        // account balance are both open. The previous poll is cancelled first.
                        if (bean.getIsOpenScanCodePay() && bean.getIsOpenAccountBalance()) {
                            EventBus.getDefault().post(bean);
                            cancelPayPoll();
                            payWithCode(customerCode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** Stops the pending payment retry, if any. */
    private void cancelPayPoll() {
        if (payPollSubscription != null) {
            payPollSubscription.unsubscribe();
            payPollSubscription = null;
        }
    }

    /**
     * Sends one payment request for the code. pollEnabled is set from whether the dialog is
     * showing, so the retries scheduled below fire only while it is visible.
     */
    public void payWithCode(final String paymentCode) {
        LogUtil.debug("jdoe", "paymentCode requested");
        if (dialog != null && dialog.isShowing()) {
            setPollEnabled(true);
        } else {
            setPollEnabled(false);
        }

        ApiClient.getInstance().requestScanCodePay(paymentCode, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse apiResponse) throws Exception {
                // A null dialog means it was dismissed meanwhile, so a late success opens no
                // screen.
                if (dialog != null) {
                    String payment = apiResponse.getString("payment");
                    Intent intent = new Intent(context, ScanPaySuccessActivity.class);
                    intent.putExtra("payment", payment);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new ScanPayEvent());
                    // If the dialog is still showing, this dismissal runs the dismiss listener,
                    // which posts another ScanPayEvent.
                    dismissDialog(true);
                }
            }

            @Override
            public void handleFailure(ApiResponse apiResponse) {
                super.handleFailure(apiResponse);
                String errorCode = apiResponse.getCode();

                // Any code not listed here ends the attempt with no retry.
                switch (errorCode) {
                    // Stops retrying and fetches a new code; loadCustomerCode's subscriber may
                    // then start a new payment with it.
                    case "001":
                        cancelPayPoll();
                        setPollEnabled(false);
                        loadCustomerCode();
                        break;
                    // Retries the same code after two seconds if pollEnabled is still true then;
                    // each failed retry lands here again, so this forms a two-second loop.
                    case "002":
                        cancelPayPoll();
                        payPollSubscription = Observable.timer(2L, TimeUnit.SECONDS)
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long n) {
                                        return isPollEnabled();
                                    }
                                })
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long n) {
                                        payWithCode(paymentCode);
                                    }
                                });
                        break;
                    // Also retries after two seconds, but first stops the minute refresh, so the
                    // same code stays in use until loadCustomerCode runs again.
                    case "003":
                        payPollSubscription = Observable.timer(2L, TimeUnit.SECONDS)
                                .filter(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long n) {
                                        return isPollEnabled();
                                    }
                                })
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long n) {
                                        if (codeSubscription != null) {
                                            codeSubscription.unsubscribe();
                                            codeSubscription = null;
                                        }
                                        payWithCode(paymentCode);
                                    }
                                });
                        break;
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
