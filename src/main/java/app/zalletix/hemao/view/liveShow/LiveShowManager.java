/*
 * Drives one live-show player held by a bound PLMediaPlayerService and moves it between an
 * activity and a floating window. bindPlayerService starts the bind and registers a screen on/off
 * receiver. Once onServiceConnected stores the PlayerController, the thin wrappers below forward
 * to it; while it is still null, they do nothing. startPlay prepares a stream and, unless the
 * player reports on-demand playback, runs a background thread that asks a Handler to send a server
 * heartbeat. showWindow and showFullScreen switch between float mode and a full-screen activity,
 * and the EventBus handlers send and receive chat messages for the room set by setRoomId.
 */
package app.zalletix.hemao.view.liveShow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveEventBean;
import app.zalletix.hemao.util.AppManager;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.dalrovex.pldroidplayer.PlayerController;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.dialog.CommonDialog;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.event.MessageEvent;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播播放器管理类
 */

public class LiveShowManager {

    /**
     * Set only in onServiceConnected. Every wrapper checks it for null, so calls made before the
     * service connects are dropped silently.
     */
    private PlayerController player;
    //开启悬浮窗
    private LiveShowWindowManager floatWindow;
    /**
     * Read only when the service connects, so it must be set before then or the connection goes
     * unreported.
     */
    private PlayerServiceListener serviceListener;
    /**
     * True from onServiceConnected until unbindPlayerService. It guards the unbind, so a second
     * unbind call does nothing.
     */
    private boolean serviceBound;
    /**
     * Used only as the owner of the kick-out dialog in onEvent.
     */
    private Activity activity;
    /**
     * Created in bindPlayerService on the calling thread, so window changes posted from the
     * player's flag listener run on that thread's Looper.
     */
    private Handler mainHandler;
    /**
     * Non-null while registered. registerScreenReceiver checks it, so repeated binds register only
     * one receiver.
     */
    private BroadcastReceiver screenReceiver;

    public LiveShowManager() {
        // Registering in the constructor means each instance receives LiveEventBean and
        // MessageEvent posts on the main thread from the moment it is created.
        EventBus.getDefault().register(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setServiceListener(PlayerServiceListener playerServiceListener) {
        this.serviceListener = playerServiceListener;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            player = ((PLMediaPlayerService.PlayerBinder) iBinder).getController();
            ((PLMediaPlayerService.PlayerBinder) iBinder).setPackageName(App.getInstance().getPackageName());
            // The flag listener acts only in float mode. A false flag pauses the player and hides
            // the window; true resumes the player and shows the window again. With no float window
            // showing, flag changes are ignored.
            player.setFlagListener(new PlayerController.FlagListener() {
                @Override
                public void onFlagChanged(boolean active) {
                    if (isFloatWindowShowing()) {
                        if (!active) {
                            player.onActivityPaused();
                            // The window change is posted to mainHandler instead of being done
                            // inline. The null check inside runs when the post executes, so a
                            // window released in the meantime is skipped.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (floatWindow != null) floatWindow.hideWindow();
                                }
                            });

                        } else {
                            player.onActivityResumed();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (floatWindow != null) floatWindow.showWindow();
                                }
                            });

                        }
                    }
                }
            });
            // The bound flag is set only after player is stored, so the listener notified next can
            // already use the wrappers.
            serviceBound = true;
            if (serviceListener != null)
                serviceListener.onPlayerServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Undoes what bindPlayerService and startPlay set up: it resets the player, unbinds, stops the
     * heartbeat loop and unregisters the screen receiver. Nothing happens unless the service is
     * bound.
     */
    public void unbindPlayerService(Context context) {
        if (serviceBound) {
            player.reset();
            context.unbindService(serviceConnection);
            serviceBound = false;
            // Clearing the flag ends HeartBeatThread's loop at its next check, which comes within
            // about one second because of the sleep.
            heartBeatRunning = false;
            // The thread reference is dropped 100 ms later through a Handler on the calling
            // thread, which therefore needs a Looper. Until then, startPlay still sees the old
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    heartBeatThread = null;
                }
            }, 100);
            LogUtil.debug("heartBeatIntervals", "onServiceDisconnected");
            if (null != screenReceiver) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The player is only usable after
     * onServiceConnected runs, so player-dependent calls belong after
     * PlayerServiceListener.onPlayerServiceConnected.
     */
    public void bindPlayerService(String action, Context context) {
        Intent intent = new Intent(context, PLMediaPlayerService.class);

        intent.setAction(action);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // A fresh Handler is made on every bind, tied to the calling thread's Looper. It must
        // exist before the flag listener fires.
        mainHandler = new Handler();
        registerScreenReceiver();
    }

    /**
     * Registered on the application object rather than the binding context. The null check keeps
     * repeated binds from registering twice.
     */
    private void registerScreenReceiver() {
        if (screenReceiver == null) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Screen events matter only in float mode: screen off pauses the player and
                    // screen on resumes it. Without a visible float window they are ignored.
                    if (null != floatWindow && floatWindow.isShowing()) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            pausePlayer();
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            resumePlayer();
                        }
                    }
                }
            };
            App.getInstance().registerReceiver(screenReceiver, screenFilter);
        }
    }

    /**
     * Leaves float mode. Releasing the window also releases the player, and then the activity in
     * the intent is started.
     */
    public void showFullScreen(Intent intent) {
        LogUtil.debug("fullScreenEvent", "showFullScreen");
        releaseFloatWindow();
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. setFlags
        // replaces any flags the intent already carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        // Unlocks the player that entering float mode locked.
        setPlayerMuted(false);
    }

    /**
     * Playback is released before the window is dismissed. floatWindow is then nulled, so
     * isFloatWindowShowing turns false and the next showWindow builds a new window.
     */
    public void releaseFloatWindow() {
        if (floatWindow != null) {
            stopPlayback();
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    /**
     * Prepares the stream when the player is bound, then starts heartbeats unless isPlayerReady is
     * true. With no player yet, isPlayerReady is false, so heartbeats start even though nothing
     * was prepared.
     */
    public void startPlay(PLVideoTextureView mVideoView, String rtmpPlayUrl, int heartBeatIntervals, final String room_id) {
        if (player != null)
            player.prepare(mVideoView, rtmpPlayUrl);
        if (!isPlayerReady()) {
            // An existing thread keeps the interval it was built with; each call only updates the
            // room id.
            if (heartBeatThread == null)
                heartBeatThread = new HeartBeatThread(heartBeatIntervals);
            heartBeatRoomId = room_id;
            // The Handler is built once, on the first caller's thread, which must have a Looper.
            // Each message sends one heartbeat with the current customer id and the latest
            // heartBeatRoomId, and the response is ignored.
            if (heartBeatHandler == null)
                heartBeatHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(android.os.Message msg) {
                        LogUtil.debug("heartBeatIntervals", "sendHeartBeatMessage");
                        ApiClient.getInstance().sendHeartBeat(String.valueOf(AppConfig.getCustomerId()), heartBeatRoomId, new BaseApiRequest(new Activity(), false, false) {
                            @Override
                            public void onState(int i) {
                            }

                            @Override
                            public void handleSuccess(ApiResponse apiResponse) throws Exception {
                            }
                        });
                        return false;
                    }
                });
            heartBeatRunning = true;
            LogUtil.debug("heartBeatIntervals", "start");
            // A Thread can be started only once, so a terminated one is replaced. A thread still
            // in the NEW state is started as is, and a running one is left alone, so a second
            // startPlay does not add a second loop.
            if (!heartBeatThread.isAlive()) {
                if (heartBeatThread.getState() == Thread.State.TERMINATED)
                    heartBeatThread = new HeartBeatThread(heartBeatIntervals);
                heartBeatThread.start();
            }
        }
    }

    /**
     * Enters float mode, or offers the overlay permission screen when Android M or later has not
     * granted it.
     */
    public void showWindow(final Intent intent, final Activity activity, LiveBean liveBean, WindowCallback callback) {
        LogUtil.debug("fullScreenEvent", "showWindow:" + intent.getExtras());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            final CommonDialog dialog = new CommonDialog(activity);
            TextView textView = new TextView(activity);
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            textView.setText("您的手机没有打开悬浮窗权限，是否去开启");
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(activity, 92)));
            dialog.setMessageView(textView);
            dialog.setNegativeText("下次再说");
            dialog.setNegativeTextColor(ContextCompat.getColor(activity, R.color.light_text_color));
            dialog.setPositiveText("立即前往");
            dialog.setPositiveTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    requestOverlayPermission(activity);
                }
            });
            dialog.show();
            // The callback hears false when only the permission dialog was shown.
            if (callback != null) {
                callback.onWindowShown(false);
            }
        } else {
            if (callback != null) {
                // The callback is told true before the window exists; with a callback the window
                // appears 1.5 s later, so the screen that the caller opens is up before the others
                // are finished.
                callback.onWindowShown(true);
            }
            // An existing window that is not showing is reused; only its intent and bean are
            // replaced below.
            if (floatWindow == null) {
                floatWindow = new LiveShowWindowManager(App.getInstance());
                floatWindow.setScreenWidth(DisplayUtils.getScreenWidth(activity));
            } else if (floatWindow.isShowing()) {
                // A window already on screen is released, which also releases the player, before
                // a new one is made for the new intent.
                releaseFloatWindow();
                floatWindow = new LiveShowWindowManager(App.getInstance());
                floatWindow.setScreenWidth(DisplayUtils.getScreenWidth(activity));
            }
            // showFullScreen later gets this intent back through floatWindow.getIntent when a type
            // 11 message arrives.
            floatWindow.setIntent(intent);
            floatWindow.setLiveBean(liveBean);
            if (callback != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        floatWindow.show();
                        // The other activities are finished: the screen that the callback opened
                        // (in front by now) stays, with the float window over it; the player is
                        // then locked to mark float mode.
                        AppManager.getInstance().finishAllExcept(AppManager.getInstance().currentActivity());
                        setPlayerMuted(true);
                        activity.finish();
                    }
                }, 1500);
            } else {
                // Without a callback, the window shows at once and finishAll runs in place of
                // finishAllExcept, so no current activity is kept.
                floatWindow.show();
                AppManager.getInstance().finishAll();
                setPlayerMuted(true);
                activity.finish();
            }
        }
    }


    /**
     * Opens the system overlay settings for a result with REQUEST_CODE_OVERLAY, so the answer
     * comes back to the given activity's onActivityResult. The package URI is added only below API
     * 26.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        if (Build.VERSION.SDK_INT < 26) {
            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }

    /**
     * Locks or unlocks the player: true on entering float mode, false when showFullScreen leaves
     * it.
     */
    private void setPlayerMuted(boolean mute) {
        if (player != null)
            player.setLocked(mute);
    }

    public boolean isFloatWindowShowing() {
        return floatWindow != null && floatWindow.isShowing();
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    /**
     * Filters incoming chat messages in onEvent. It is kept apart from heartBeatRoomId, which
     * startPlay sets.
     */
    public void setRoomId(String room_id) {
        roomId = room_id;
    }


    public void setVideoView(PLVideoTextureView mVideoView) {
        if (player != null)
            player.play(mVideoView);
    }

    public void setPlayerCallback(PlayerController.PlayerCallback callback) {
        if (player != null)
            player.setCallback(callback);
    }

    public void setAspectRatio(int aspectRatio) {
        if (player != null)
            player.setPlayerType(aspectRatio);
    }

    public void setBufferingIndicator(ProgressBar bufferingIndicator) {
        if (player != null)
            player.setProgressBar(bufferingIndicator);
    }

    /**
     * The view is made visible even when no player is bound, in which case it is not attached;
     * attachTipView works the same way.
     */
    public void attachNoticeView(TextView noticeTextView) {
        noticeTextView.setVisibility(View.VISIBLE);
        if (player != null)
            player.setPositionText(noticeTextView);
    }

    public void attachTipView(TextView tipView) {
        tipView.setVisibility(View.VISIBLE);
        if (player != null)
            player.setDurationText(tipView);
    }

    public void setPlayerFlag(boolean flag) {
        if (player != null)
            player.setHideControlsWhenPaused(flag);
    }

    public void setCoverImage(ImageView imageView, int px, int py, boolean contentGravity) {
        if (player != null)
            player.addOverlayImage(imageView, px, py, contentGravity);
    }

    public void togglePlay() {
        if (player != null)
            player.togglePlayPause();
    }

    public boolean isPlaying() {
        return player != null && player.isCompleted();
    }

    public void resumePlayer() {
        if (player != null) player.onActivityResumed();
    }

    public void pausePlayer() {
        if (player != null) player.onActivityPaused();
    }

    public void resumePlay() {
        if (player != null) player.resume();
    }

    public boolean isPlayerReady() {
        return player != null && player.isOnDemand();
    }

    /**
     * Returns false when no player is bound, so a missing player reads the same as a playing one.
     */
    public boolean isPlayerPaused() {
        return player != null && !player.isPlaying();
    }

    public void stopPlayback() {
        if (player != null) player.release();
    }

    public void setMessageListener(RongIMClient.OnReceiveMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Heartbeat state shared by startPlay, unbindPlayerService and the background thread. The
     * thread loops while heartBeatRunning is true and posts to heartBeatHandler.
     */
    private HeartBeatThread heartBeatThread;
    private boolean heartBeatRunning = false;
    private Handler heartBeatHandler;
    private String heartBeatRoomId;
    private String roomId;

    private KickOutDialog kickOutDialog;

    private RongIMClient.OnReceiveMessageListener messageListener;

    /**
     * Turns a LiveEventBean into a room chat message, with the user's name leading the text. Event
     * 0 becomes type 7 (cart), 1 becomes type 6 (purchase), and 2 and 3 both become type 8
     * (share).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(LiveEventBean event) {
        CustomizeLiveMsg msg = new CustomizeLiveMsg();
        String userName = RongCloudManager.getInstance().getUserName();
        switch (event.getEventType()) {
            case 0:
                msg.setMessageType(7);
                msg.setContent(userName + " 添加商品至购物车");
                break;
            case 1:
                msg.setMessageType(6);
                msg.setContent(userName + " 购买了商品");
                break;
            case 2:
                msg.setMessageType(8);
                msg.setContent(userName + " 分享了直播");
                break;
            case 3:
                msg.setMessageType(8);
                msg.setContent(userName + " 正在分享直播");
                break;
        }
        RongCloudManager.getInstance().sendMessage(msg);
    }

    /**
     * Only CustomizeLiveMsg content whose target id equals roomId goes further, so nothing is
     * handled before setRoomId is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Message message = event.getMessage();
        if (message == null)
            return;

        if (message.getContent() instanceof CustomizeLiveMsg) {
            if (StringUtil.isEmpty(message.getTargetId()) || !message.getTargetId().equals(roomId))
                return;
            CustomizeLiveMsg customizeLiveMsg = (CustomizeLiveMsg) message.getContent();
            switch (customizeLiveMsg.getMessageType()) {
                // Type 9 removes a user. When the banned id is this customer and float mode is on,
                // playback stops, the window is dismissed, the group is quit and a toast is shown;
                // otherwise a kick-out dialog opens on the activity given to setActivity.
                case 9:
                    if (customizeLiveMsg.getBannedId().equals(String.valueOf(AppConfig.getCustomerId()))) {
                        if (isFloatWindowShowing()) {
                            stopPlayback();
                            if (floatWindow != null)
                                floatWindow.dismiss();
                            RongCloudManager.getInstance().quitGroup();
                            ToastUtil.show(App.getInstance(), "您已被移出群");
                        } else {
                         kickOutDialog=new KickOutDialog(activity);
                         kickOutDialog.show();
                        }
                    }

                    break;
                // Type 11 returns the float window to full screen with the intent stored by
                // showWindow. Without a showing window it is ignored.
                case 11:
                    if (isFloatWindowShowing())
                        showFullScreen(floatWindow.getIntent());
                    break;
            }
            // Every room message of this content type, types 9 and 11 included, is then passed on
            // to the listener.
            if (messageListener != null) {
                messageListener.onReceived(event.getMessage(), event.getLeft());
            }
        }
    }

    // 每隔 heartBeatInterval 秒发送一次心跳
    private class HeartBeatThread extends Thread {
        private int heartBeatInterval;

        public HeartBeatThread(int heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
        }

        @Override
        public void run() {
            // An interval of zero or less ends the thread at once, so no heartbeat is ever sent.
            if (heartBeatInterval <= 0) return;
            LogUtil.debug("heartBeatIntervals", "run");
            int count = 0;
            while (heartBeatRunning) {
                LogUtil.debug("heartBeatIntervals", "count:" + (count % heartBeatInterval));
                // Fires only when count is a positive multiple of the interval, skipping count 0.
                // With interval 30, messages go at counts 30, 60, 90, so the first heartbeat comes
                // about 30 seconds after start and then one every 30 seconds.
                if (count / heartBeatInterval != 0 && count % heartBeatInterval == 0)
                    heartBeatHandler.sendEmptyMessage(0);
                count++;
                try {
                    // An interrupt is only printed, and the loop goes on while heartBeatRunning
                    // holds.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request code for the overlay settings screen, to be matched in the activity's
     * onActivityResult.
     */
    public static final int REQUEST_CODE_OVERLAY = 1001;

    /**
     * Told false when the permission dialog is shown instead, and true before the float window is
     * set up.
     */
    public interface WindowCallback {
        void onWindowShown(boolean show);
    }

    public interface PlayerServiceListener {
        void onPlayerServiceConnected();
    }

}
