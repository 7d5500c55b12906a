/*
 * Shows a list of BaseModel pictures full screen in a black, focusable PopupWindow that holds a
 * ViewPager. Call setPictures before show, because context and the list are only set there. Each
 * page loads its URL into a new ImageView, and a tap closes the popup. When saving is enabled, a
 * long press reloads the same URL as a Bitmap, writes it to a new file in the pictures directory
 * and reports the outcome with a toast.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.g.BitmapFileWriter;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，点击关闭；可保存时长按把当前图片存到图片目录
 */
public class PictureSaver {
    /**
     * Held by reference, not copied; the adapter reads this field each time it needs a count or an
     * item.
     */
    private List<BaseModel> pictures = new ArrayList<>();
    /**
     * Index of the page shown first; it is passed to setCurrentItem as given.
     */
    private int position;
    private Context context;
    /**
     * Gates long-press saving; it is true by default.
     */
    private boolean enabled = true;
    private OnDismissListener onDismissListener;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setPictures(Context context, List<BaseModel> pictures, int position) {
        this.context = context;
        this.pictures = pictures;
        this.position = position;
    }

    public void show(View anchor) {
        final PopupWindow popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        // Focusable so the popup receives key events, which lets back close it.
        popup.setFocusable(true);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so the page view and the key object are the
                // same instance.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                final String url = pictures.get(index).getPicUrl();
                // Each page gets a new ImageView; destroyItem removes it when the pager drops the
                // page.
                ImageView image = new ImageView(context);
                ImageLoader.getInstance().loadImage(url, image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (enabled) {
                            save(url);
                        }
                        // Returning enabled consumes the long press only when a save was started;
                        // otherwise the event is reported as unhandled.
                        return enabled;
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, because the pager needs the item count before it can move to
        // position.
        pager.setCurrentItem(position);
        popup.setContentView(pager);
        // Passes the popup's dismissal, from a tap or any other cause, on to the caller's listener
        // if one is set.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void save(String url) {
        // The bitmap is fetched again by URL through loadBitmap instead of being read from the
        // displayed ImageView.
        ImageLoader.getInstance().loadBitmap(context, url, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String imgUrl, Bitmap bitmap) {
                FileConfig config = new FileConfig();
                config.setType(FileUtil.TYPE_PICTURES);
                // A millisecond timestamp keeps repeated saves from reusing one file name.
                config.setFileName("picture_" + System.currentTimeMillis() + ".jpg");
                File file = FileUtil.getFile(context, config);
                boolean saved = BitmapFileWriter.write(file, bitmap);
                // The toast follows the boolean returned by BitmapFileWriter.write.
                Toast.makeText(context, saved ? "图片已保存" : "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(String imgUrl) {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
