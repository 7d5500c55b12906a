/*
 * Pages banner models in a ViewPager. One ImageView per model is built up front, in init and again
 * in setItems, and each view is tagged with its model. instantiateItem adds the view to the
 * container, loads a scaled image URL with a placeholder and tags the view with its position. A
 * tap either opens the picture saver over all items (type 1, filtered for fast taps, with a
 * showing event that is undone when the saver closes) or navigates to the product. getItemPosition
 * decides which pages the pager recreates after notifyDataSetChanged.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.event.BargainTimeOutEvent;
import app.zalletix.hemao.util.ProductNavigator;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义图片广告控件
 * 
 */
public class ImageBannerAdapter extends PagerAdapter {

	private List<BaseModel> items = new ArrayList<BaseModel>();
	/**
	 * One view per item, in the same order as items; getCount counts this list, so items and views
	 * are rebuilt together by buildImageViews.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	private Context context;
	private PictureSaver pictureSaver;// 图片保存弹出层
	private int height;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	/**
	 * -1 means none chosen yet; instantiateItem then picks one once and keeps it.
	 */
	private int placeholderRes = -1;
	private ClickFilter clickGuard = new ClickFilter();
	/**
	 * 1 makes a tap open the picture saver; any other value navigates to the product.
	 */
	private int type=0;
	private BannerViewPager pager;
	/**
	 * Read once at construction and used as the requested image width.
	 */
	private int screenWidth= ScreenUtils.getScreenWidth();

	private static final String TAG = "BannerAdapter";

	public ImageBannerAdapter(Context context,ArrayList<BaseModel>items,int height){
		init(context, items, height);
	}
	public ImageBannerAdapter(Context context,ArrayList<BaseModel>items,int height,ImageView.ScaleType scaleType,int type){
		this.type=type;
		this.scaleType = scaleType;
		init(context, items, height);
	}
	public ImageBannerAdapter(Context context,ArrayList<BaseModel>items,int height,ImageView.ScaleType scaleType,int type,int placeholderRes){
		this.placeholderRes=placeholderRes;
		this.type=type;
		this.scaleType = scaleType;
		init(context, items, height);
	}
	/**
	 * Defaults the height to 150dp, which also makes instantiateItem pick the list banner
	 * placeholder.
	 */
	public ImageBannerAdapter(Context context, ArrayList<BaseModel> items) {
		this(context, items, DisplayUtils.dip2px(context, 150f));
	}
	
	private void init(Context context, ArrayList<BaseModel> items, int height) {
		this.items = items;
		this.context = context;
		this.height = height;
		pictureSaver=new PictureSaver();
		pictureSaver.setOnDismissListener(new PictureSaver.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Matches the showing=true event posted before the saver opens.
				org.greenrobot.eventbus.EventBus.getDefault().post(new BargainTimeOutEvent().setShowing(false));
			}
		});
		buildImageViews();
		postInit();
	}
	
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	private void buildImageViews() {
		imageViews.clear();
		
		// All views share one params object, with the height the field has at build time and full
		// width. setHeight alone leaves existing views as they are until the next setItems.
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.height = height;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		// A null or empty list gives no views and a count of 0.
		if (items != null && items.size() > 0) {
			for (BaseModel item : items) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(scaleType);
				iv.setLayoutParams(params);
				iv.setTag(R.id.tag_position_base_model, item);
				imageViews.add(iv);
			}
		}
	}
		
	/**
	 * 更新广告数据
	 *  
	 * @param items
	 */
	public void setItems(List<BaseModel> items) {
		this.items = items;
		
		// create the images
		buildImageViews();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {		
		// A view can have only one parent, so it is added only when it is not already in this
		// container.
		if (container.indexOfChild(imageViews.get(position)) == -1){
			container.addView(imageViews.get(position));
		}
		
		ImageView iv = imageViews.get(position);
		BaseModel item = (BaseModel) iv.getTag(R.id.tag_position_base_model);

		String imageUrl = ImageUrlUtils.getImageUrl(App.getInstance(), item.getPicUrl(), screenWidth, height, true);
		// The placeholder is chosen on the first call and then kept: a 150dp height gets the list
		// banner image, any other height the head banner image. A placeholderRes passed to a
		// constructor is never replaced.
		if(height==DisplayUtils.dip2px(context, 150f)){
			if(placeholderRes==-1){
				placeholderRes=R.drawable.list_loading_banner;
			}
		}else if(placeholderRes==-1){
		placeholderRes=R.drawable.list_loading_head_banner;
		}
		ImageLoaderHelper.getInstance().loadImage(imageUrl, placeholderRes, iv);

		// The click listener and getItemPosition read this position tag.
		iv.setTag(R.id.tag_position, position);
		iv.setOnClickListener(itemClickListener);
		return imageViews.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page that the pager created, even when setItems has rebuilt the views since.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	private void postInit() {
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is set in instantiateItem, so only pages that have been instantiated carry
			// it.
			int position = (Integer) v.getTag(R.id.tag_position);
			BaseModel itemTag = (BaseModel) v.getTag(R.id.tag_position_base_model);
			if (itemTag == null) {
				return;
			}
			if (type==1){
				if (!clickGuard.isFastClick()) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new BargainTimeOutEvent().setShowing(true));
					MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
					// The saver gets the whole item list and the tapped index so it can open on
					// that picture.
					pictureSaver.setPictures(context, items, position);
					pictureSaver.show(v);
				}
			}else {
				ProductNavigator.navigate(context, itemTag);
			}
		}
	};

	@Override
	public int getItemPosition(Object object) {
		int tag = (int) ((View) object).getTag(R.id.tag_position);
		// Without a pager every page is reported as changed; otherwise only the page at the pager's
		// new current item is, which forces the pager to recreate it.
		if (pager == null || pager.getNewCurrentItem() == tag) {
			return POSITION_NONE;
		} else {
			return POSITION_UNCHANGED;
		}
	}

	/**
	 * Starts with no pages; they appear after setItems.
	 */
	public ImageBannerAdapter(Context context, int height) {
		this(context, new ArrayList<BaseModel>(), height);
	}

	public ImageBannerAdapter(Context context, int height,BannerViewPager pager) {
		this(context, new ArrayList<BaseModel>(), height);
		// pager is set only by this constructor; the other constructors leave it null, which
		// getItemPosition allows for.
		this.pager=pager;
	}

}
