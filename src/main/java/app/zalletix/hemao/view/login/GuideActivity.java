/*
 * Shows a swipeable introduction of at most four images, then opens LoginActivity. initViews
 * builds one page and one indicator dot per image. The last page is an inflated layout whose go
 * button, like the skip icon, opens login and finishes this activity. The page listener moves the
 * selected dot and reveals the go button when the last page scrolls. A touch listener measures the
 * horizontal release speed, so a fast leftward fling on the last page also leads to login.
 */
package app.zalletix.hemao.view.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.MetaKeys;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.DrawableUtils;
import com.sylarix.module.network.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Pixels per second, matching computeCurrentVelocity(1000) below.
     */
    public static final int MIN_FLING_VELOCITY = 600;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Index of the selected page. It starts at 0, matching the first dot selected in initViews.
     */
    private int currentPage;
    private Button goButton;
    LayoutInflater inflater;
    /**
     * GuidePagerAdapter keeps this same list object, so the pager shows exactly these pages.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * 跳过按钮的点击监听器
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        }
    };

    @Override
    public void setupStatusBar() {
        getStatusBarHelper().setTransparent();
    }

    @Override
    protected void initViews() {
        setupStatusBar();
        inflater = LayoutInflater.from(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        //引导图片指示器容器
        indicatorLayout = (LinearLayout) findViewById(R.id.activity_guide_indicator_ll);

        //初始化引导图片
        final int num = NumberUtils.min(4, NumberUtils.toInt(MetaKeys.getOpenGuideImageNum()));
        ImageView iv;
        // Inflated without a parent; the pager later adds it with MATCH_PARENT in both directions.
        View view = inflater.inflate(R.layout.item_guide, null);
        final ImageView last = (ImageView) view.findViewById(R.id.iv);
        //初始化跳转button
        goButton = (Button) view.findViewById(R.id.btn_go);
        //为跳转button添加事件监听器
        goButton.setOnClickListener(skipClickListener);
        //为跳转iv添加事件监听器
        findViewById(R.id.activity_guide_skip_iv).setOnClickListener(skipClickListener);
        //遍历所有的引导图片
        for (int i = 1; i <= num; i++) {
            // Pages 1 to num-1 are plain ImageViews. The last page reuses the image inside the
            // inflated layout, and the whole layout, not the image, becomes the page.
            if (i != num) {
                iv = new ImageView(this);
            } else {
                iv = last;
            }
            // Drawables are found by name, from ic_guide_1 up to ic_guide_ followed by num.
            final int resId = ResourceUtils.getDrawableId(this, "ic_guide_" + i);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i != num) {
                pages.add(iv);
            } else {
                pages.add(view);
            }

            // Captured before iv is reused for the indicator dot below, so the listener sets the
            // image on the page view and not on the dot.
            final ImageView image = iv;
            // The image resource is set again on every layout change of the view, not once at
            // creation.
            iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    image.setImageResource(resId);
                }
            });

            iv = new ImageView(this);

            // The first dot starts selected with no margin. Each later dot gets a 6dp left margin
            // to space the row.
            if (i == 1) {
                DrawableUtils.setBackgroundDrawable(iv, DrawableUtils.loadDrawable(R.drawable.ic_guide_image_indicator_selected));
            } else {
                DrawableUtils.setBackgroundDrawable(iv, DrawableUtils.loadDrawable(R.drawable.ic_guide_image_indicator));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtils.dp2px(this, 6), 0, 0, 0);

                iv.setLayoutParams(layoutParams);
            }
            indicatorLayout.addView(iv);
        }

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pages);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The touch listener only observes; it returns false, so the pager still receives every
        // event and scrolls.
        viewPager.setOnTouchListener(touchListener);
    }

    /**
     * 页面切换监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            LogUtil.debug("GuideActivity", "onPageSelected");
            // Dots are indexed like pages: the new index picks the dot to select, and currentPage
            // picks the one to clear.
            if (indicatorLayout.getChildAt(arg0) != null) {
                DrawableUtils.setBackgroundDrawable(indicatorLayout.getChildAt(arg0),
                        DrawableUtils.loadDrawable(R.drawable.ic_guide_image_indicator_selected));
            }

            if (indicatorLayout.getChildAt(currentPage) != null) {
                DrawableUtils.setBackgroundDrawable(indicatorLayout.getChildAt(currentPage),
                        DrawableUtils.loadDrawable(R.drawable.ic_guide_image_indicator));
            }
            currentPage = arg0;
        }

        @Override
        public void onPageScrolled(int i, float ratio, int distance) {
            // Revealed when the last index scrolls while the button is GONE; it is never hidden
            // again here.
            if (i == pages.size() - 1 && goButton.getVisibility() == View.GONE) {
                goButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int pageBack) {
        }
    };

    /**
     * 用户输入触摸事件监听器
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private VelocityTracker velocityTracker = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts from a new or cleared tracker, so earlier movement is
                    // not counted.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A MOVE without a preceding DOWN still gets a tracker.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    //设置滑动速率的单位为每秒measure
                    velocityTracker.computeCurrentVelocity(1000);
                    break;

                case MotionEvent.ACTION_UP:
                    //获取手指触摸结束时的屏幕横向移动速率
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        int velocity = (int) velocityTracker.getXVelocity();
                        // Recycled and nulled on release, so the next DOWN obtains a new one.
                        velocityTracker.recycle();
                        velocityTracker = null;
                        // Together the two tests pass only for a velocity below -600, a fast
                        // leftward fling. For example -800 passes, while -500 and 700 do not. Even
                        // then, login opens only from the last page.
                        if (velocity <= MIN_FLING_VELOCITY && velocity < -MIN_FLING_VELOCITY) {
                            if (currentPage == pages.size() - 1) {
                                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                                finish();
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 引导图片适配器
     *
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        /**
         * Stores the list passed in rather than a copy.
         */
        public GuidePagerAdapter(List<View> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself and returns it as the page key, which is why
            // isViewFromObject compares by identity.
            container.addView(pageViews.get(position), ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the base class, which treats every page as unchanged.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in the list, so it can be added
            // again when the user scrolls back.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
