/*
 * A list item that shows one live room. The constructor inflates the room layout into this
 * FrameLayout and binds its child views into the annotated fields, then bindLiveInfo fills them
 * from a LiveBean. bindLiveInfo loads the cover and anchor avatar images, applies the mask, writes
 * the viewer count, title and nickname, and toggles the header and footer. It also sets a click on
 * the content area that opens the room's detail page. Each rebind replaces the previous click
 * listener, while the click filter stays shared across rebinds.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.util.ProductNavigator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.image.ImageMaskHelper;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

public class LiveNowItemView extends FrameLayout {
    @Bind(R.id.v_live_room_type_devices)
    View vLiveRoomTypeDevices;
    @Bind(R.id.iv_live_room_live)
    ImageView ivLiveRoomLive;
    @Bind(R.id.llyt_live_room_head)
    RelativeLayout llytLiveRoomHead;
    @Bind(R.id.item_live_room_live_pic)
    ImageView itemLiveRoomLivePic;
    @Bind(R.id.item_live_room_mask_iv)
    ImageView itemLiveRoomMaskIv;
    @Bind(R.id.tv_live_looking_num)
    TextView tvLiveLookingNum;
    @Bind(R.id.iv_live_room_anchor_logo)
    ImageView ivLiveRoomAnchorLogo;
    @Bind(R.id.tv_live_room_title)
    TextView tvLiveRoomTitle;
    @Bind(R.id.tv_live_room_anchor_nick)
    TextView tvLiveRoomAnchorNick;
    @Bind(R.id.anchor_info_rl)
    RelativeLayout anchorInfoRl;
    @Bind(R.id.llyt_live_room_content)
    RelativeLayout llytLiveRoomContent;
    @Bind(R.id.latest_footer)
    View latestFooter;

    /**
     * Shared by every click listener this view installs. isFastClick decides whether a click came
     * too soon after the last one, using the 2000L window passed in here.
     */
    private ClickFilter clickGuard = new ClickFilter(2000L);

    /**
     * Delegates down to the three-argument constructor, so inflation and binding happen on every
     * construction path.
     */
    public LiveNowItemView(Context context) {
        this(context, null);
    }

    public LiveNowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views as children, so the bind
        // that follows can find them by id.
        inflate(context, R.layout.layout_live_liveroom, this);
        ButterKnife.bind(this, this);
    }

    /**
     * liveBean is dereferenced straight away, so it must be non-null. position is not read here.
     */
    public void bindLiveInfo(final LiveBean liveBean, int position) {
        ImageLoaderHelper.getInstance().loadImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, itemLiveRoomLivePic);
        ImageLoaderHelper.getInstance().loadAvatar(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, ivLiveRoomAnchorLogo);
        ImageMaskHelper.applyMask(itemLiveRoomMaskIv);
        // getNum() + "" turns the count into text before formatting, so a count of 35 gives
        // 直播中35人观看, meaning live now with 35 people watching.
        StringUtil.setText(tvLiveLookingNum, String.format("直播中%s人观看", liveBean.getNum() + ""));
        StringUtil.setText(tvLiveRoomTitle, liveBean.getLiveTitle());
        StringUtil.setText(tvLiveRoomAnchorNick, liveBean.getAnchorNick());
        // GONE rather than INVISIBLE lets a hidden header or footer take no space in the list.
        llytLiveRoomHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        latestFooter.setVisibility(liveBean.isShowFoot() ? VISIBLE : GONE);
        // Sets the alpha of the anchor panel's background drawable to 90 out of 255, leaving its
        // text and avatar fully opaque.
        anchorInfoRl.getBackground().setAlpha(90);
        llytLiveRoomContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that the filter judges too fast returns here without opening the detail
                // page a second time.
                if (clickGuard.isFastClick()) {
                    return;
                }
                // liveBean is captured by this listener, so the id that opens is the one from the
                // latest bind of this item.
                ProductNavigator.startLiveShowDetail(getContext(), liveBean.getLiveId());
            }
        });
    }
}
