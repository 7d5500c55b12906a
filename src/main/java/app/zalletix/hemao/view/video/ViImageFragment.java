/*
 * Pages through a list of images in a ViewPager, with a current/total label. newInstance packs the
 * list and the start index into the arguments, and initViews reads them back. initViews then sets
 * an adapter that makes one ImageView per page and removes it when the pager drops it, and it
 * updates the label on every page change. getCurrentPosition lets the host read which picture is
 * on screen.
 */
package app.zalletix.hemao.view.video;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.base2.BaseFragment;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;

/**
 * 图片页：商品图片左右翻看，显示当前是第几张
 */
public class ViImageFragment extends BaseFragment {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_INDEX = "index";

    private ViewPager imagePager;
    private TextView indexTv;
    /**
     * Starts empty, so the adapter and the label still work when no list was passed.
     */
    private ArrayList<BaseModel> images = new ArrayList<>();

    public static ViImageFragment newInstance(ArrayList<BaseModel> imageList, int imageIndex) {
        ViImageFragment fragment = new ViImageFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so its elements must also be serializable when the
        // fragment's state is saved.
        args.putSerializable(KEY_IMAGES, imageList);
        args.putInt(KEY_INDEX, imageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vi_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(View rootView) {
        if (getArguments() != null && getArguments().getSerializable(KEY_IMAGES) != null) {
            images = (ArrayList<BaseModel>) getArguments().getSerializable(KEY_IMAGES);
        }
        imagePager = (ViewPager) rootView.findViewById(R.id.vi_image_pager);
        indexTv = (TextView) rootView.findViewById(R.id.vi_image_index_tv);
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The loading drawable shows until the picture at this position's address has
                // loaded.
                ImageLoader.getInstance().displayImage(images.get(position).getPicUrl(), R.drawable.list_loading_goods2, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Without arguments the pager starts at page 0.
        int index = getArguments() == null ? 0 : getArguments().getInt(KEY_INDEX);
        imagePager.setCurrentItem(index);
        // The label is set by hand here, reading the pager's actual page back. Selecting the page
        // that is already current, such as 0 on a fresh pager, fires no onPageSelected. Example:
        // index 2 of 5 images shows 3/5.
        showIndex(imagePager.getCurrentItem());
    }

    private void showIndex(int position) {
        // An empty list shows an empty label rather than 1/0.
        indexTv.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    /** The picture shown now; 0 before the page is built. */
    public int getCurrentPosition() {
        return imagePager == null ? 0 : imagePager.getCurrentItem();
    }
}
