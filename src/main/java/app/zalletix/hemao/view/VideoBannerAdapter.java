/*
 * Pages media models where page 0 is a video player layout and later pages are images. setupVideo
 * configures the layout with the video name, the first item's URL as cover, looping and listeners
 * that open a full-screen activity. instantiateItem adds the video layout at position 0 and that
 * position's ImageView elsewhere, loading a 600 thumbnail into the image. openVideoFullScreen
 * posts a sticky VideoPlayEvent with the player view, the items and the position, starts
 * VideoImageActivity and removes the texture views from the layout. getItemPosition relies on
 * currentPosition set by the owner.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.event.VideoPlayEvent;
import app.zalletix.hemao.view.video.MediaController;
import app.zalletix.hemao.view.video.VideoAction;
import app.zalletix.hemao.view.video.VideoImageActivity;
import app.zalletix.hemao.view.video.VideoLayout;
import app.zalletix.hemao.view.video.VideoViewReadyListener;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 自定义图片广告控件
 * 
 */
public class VideoBannerAdapter extends PagerAdapter {

	private ArrayList<BaseModel> items;
	/**
	 * One per item, including position 0, whose image is not added to the pager while a video
	 * layout exists but is still loaded.
	 */
	private ArrayList<ImageView> imageViews;
	private Context context;
	private int height;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	/**
	 * -1 means none chosen yet; it is fixed on the first instantiateItem.
	 */
	private int placeholderRes = -1;
	private VideoLayout videoLayout;
	private VideoViewReadyListener videoListener;
	private String videoUrl;
	/**
	 * The page index that getItemPosition reports as changed; the owner sets it before
	 * notifyDataSetChanged.
	 */
	private int currentPosition;
	private String videoName;
	private BannerViewPager pager;

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	private static final String TAG = "BannerAdapter";

	public VideoBannerAdapter(Context context,ArrayList<BaseModel>items,int height,ImageView.ScaleType scaleType,
							  int extra, int placeholderRes, String videoName, VideoLayout videoLayout){
		this.placeholderRes=placeholderRes;
		this.scaleType = scaleType;
		this.videoName = videoName;
		this.videoLayout = videoLayout;
		init(context, items, height);
	}
	
	private void init(Context context, ArrayList<BaseModel> items, int height) {
		this.items = items;
		this.context = context;
		this.height = height;
		this.imageViews = new ArrayList<>();
		buildImageViews();
		postInit();
		setupVideo();

	}

	/**
	 * Does nothing without a video layout; otherwise the item list must hold at least one entry
	 * for get(0).
	 */
	private void setupVideo(){
		if(videoLayout==null){
			return;
		}
		// The first item's URL serves as the cover and is passed on as videoUrl in every
		// full-screen event.
		if (items.get(0) != null){
			videoUrl = items.get(0).getPicUrl();
		}
		videoListener = new VideoViewReadyListener() {
			@Override
			public void onViewReady(PLVideoTextureView plVideoTextureView, MediaController mediaController) {
				// A full-screen request from the layout opens with show true; a tap on the layout
				// opens with show false, both at order 0.
				openVideoFullScreen(0,true,0);
			}
		};

		videoLayout.setVideoPath(videoName)
				.setCoverUrl(videoUrl)
				.setLooping(true)
				.setShowCoverStop(true)
				.setFullScreenListener(videoListener)
				.setTapListener(new VideoAction() {
					@Override
					public void perform() {
						openVideoFullScreen(0,false,0);
					}
				})
				.setStopClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						videoLayout.checkAndPlay();
					}
				})
				.setCompletionListener(new PLOnCompletionListener() {
					@Override
					public void onCompletion() {
						videoLayout.resumePlayback();
					}
				}).setupPlayer();
	}
	
	private void buildImageViews() {
		imageViews.clear();
		
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.height = height;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		// Null items give no views and a count of 0; null entries in the list still get a view.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(scaleType);
				iv.setLayoutParams(params);
				imageViews.add(iv);
			}
		}
	}

	public ArrayList<BaseModel> getItems() {
		return items;
	}
	/**
	 * 更新广告数据
	 *  
	 * @param items
	 */
	public void setItems(ArrayList<BaseModel> items) {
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
		// Position 0 uses the video layout when there is one; without it, and for every other
		// position, the ImageView is used.
		if (position == 0 && videoLayout != null){
			if (container.indexOfChild(videoLayout) == -1){
				container.addView(videoLayout);
			}
		}else {
			if (container.indexOfChild(imageViews.get(position)) == -1){
				container.addView(imageViews.get(position));
			}
		}
		// The layout's position tag is overwritten with each instantiated position;
		// getItemPosition reads it when the layout is the page object.
		videoLayout.setTag(R.id.tag_position, position);
		ImageView iv = imageViews.get(position);

		BaseModel item = items.get(position);

		// A null item gets no URL and shows only the placeholder.
		String imageUrl = item == null ? null : ImageUrlUtils.getThumbnailUrl(App.getInstance(),item.getPicUrl(),600);
		if(height==DisplayUtils.dip2px(context, 150f)){
			if(placeholderRes==-1){
				placeholderRes=R.drawable.list_loading_banner;
			}
		}else if(placeholderRes==-1){
		placeholderRes=R.drawable.list_loading_head_banner;
		}
		if (item != null) {
			ImageLoaderHelper.getInstance().loadImage(imageUrl, placeholderRes, iv);
		} else {
			iv.setImageResource(placeholderRes);
		}

		iv.setTag(R.id.tag_position, position);
		iv.setOnClickListener(itemClickListener);
		return position == 0 ? videoLayout : imageViews.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Position 0 removes the video layout, or the container's first child when there is no
		// layout.
		if (position == 0){
			if (videoLayout != null){
				container.removeView(videoLayout);
			}else {
				if (container.getChildAt(0) != null) {
					container.removeViewAt(0);
				}
			}
		}else {
			// The page that the pager created, even when setItems has rebuilt the views since.
			container.removeView((View) object);
		}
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
			// Taps on position 0 or on a null item are ignored; others open full screen at order 1
			// with that position.
			int position = (Integer) v.getTag(R.id.tag_position);
			BaseModel item = items.get(position);
			if (item == null || position == 0) {
				return;
			}
				MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
				openVideoFullScreen(1,false,position);
			}

	};

	/**
	 * The player view's width and height are read into the event before the texture views are
	 * removed. The sticky post lets the activity started next receive the event once it registers.
	 */
	public void openVideoFullScreen(int order,boolean show,int position){
		VideoPlayEvent event = new VideoPlayEvent(order,videoLayout.getPLVideoTextureView(),show,items,position,videoName,videoUrl
				,videoLayout.getPLVideoTextureView().getWidth(),videoLayout.getPLVideoTextureView().getHeight(),true);
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
		Intent intent = new Intent(context, VideoImageActivity.class);
		context.startActivity(intent);
		videoLayout.removeTextureViews();
	}

	@Override
	public int getItemPosition(Object object) {
		int tag = (int) ((View) object).getTag(R.id.tag_position);
		// With currentPosition 2, only the page tagged 2 is reported as changed and recreated; the
		// others stay.
		if (currentPosition == tag) {
			return POSITION_NONE;
		} else {
			return POSITION_UNCHANGED;
		}
	}

}
