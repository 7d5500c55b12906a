/*
 * Helpers for a delayed hide and for a fly-in effect. One hides a view after a delay on the main
 * thread. The other runs an 800 ms curving move on a view from a start point to an end point,
 * while a separate image is shown for its span.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 应用模块名称：飞入动画
 * <p>
 * 代码描述：用于隐藏和飞入
 */

public final class FlyAnimationUtils {

    private FlyAnimationUtils() {
    }

    /**
     * The context must be an RxAppCompatActivity, or the cast throws. Binding to its lifecycle
     * drops the hide if the activity ends before the delay is up.
     */
    public static void hideViewAfterDelay(Context context, @NonNull final View view, long delayMillis) {
        Observable
                .just("")
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context).bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    public static void playFlyAnimation(View v,
                                        final ImageView flyingImg,
                                        @Size(2) int[] startLocation,
                                        @Size(2) int[] endLocation) {
        // With either view null nothing runs. The move is played on v, while flyingImg is only
        // made visible at the start and gone at the end.
        if (v != null && flyingImg != null) {
            final AnimationSet set = createFlyAnimationSet(startLocation, endLocation);
            v.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    flyingImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (flyingImg != null) {
                        flyingImg.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private static AnimationSet createFlyAnimationSet(
            int[] start_location,
            int[] end_location) {

        // X moves linearly while Y accelerates, which together trace a falling curve. Both are
        // moves from the start; the end X is 35dp to the left of the target.
        int endX = end_location[0] - start_location[0] - SizeUtils.dp2px(35f);// 动画结束时的X坐标
        // For example, start (100, 200), end (500, 900) and 35dp of 105 px at density 3 give endX
        // 295 and endY 700.
        int endY = end_location[1] - start_location[1];// 动画结束时的Y坐标

        // 动画
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // False keeps each child's own interpolator instead of one shared by the set, which the
        // curve depends on.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set passes this duration to both moves, so they start and end together.
        set.setDuration(800);// 动画的执行时间

        return set;
    }
}
