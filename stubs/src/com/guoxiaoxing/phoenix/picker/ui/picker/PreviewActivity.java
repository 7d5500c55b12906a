// Stand-in for Phoenix's PreviewActivity: pages through the images of KEY_PICK_LIST (MediaEntity
// local paths), starting at KEY_POSITION, each loaded by Phoenix's configured image loader.
package com.guoxiaoxing.phoenix.picker.ui.picker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends Activity {

    private List<MediaEntity> items = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object list = getIntent().getSerializableExtra("KEY_PICK_LIST");
        if (list instanceof List) {
            items = (List<MediaEntity>) list;
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = items.get(position).getLocalPath();
                ImageLoader loader = Phoenix.config().getImageLoader();
                if (loader != null) {
                    loader.loadImage(PreviewActivity.this, view, path, 0);
                } else {
                    view.setImageBitmap(BitmapFactory.decodeFile(path));
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("KEY_POSITION", 0));
        setContentView(pager);
    }
}
