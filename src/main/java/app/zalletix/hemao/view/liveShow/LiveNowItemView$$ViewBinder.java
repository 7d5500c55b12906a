/*
 * Looks up each of the twelve views of a live-room list item by resource id in the given source
 * and stores it in the matching field of the LiveNowItemView target. unbind clears the same fields
 * again. Every lookup is required, so bind must run after the item's layout has been inflated.
 * After unbind, the target's view fields are null and must not be used.
 */
package app.zalletix.hemao.view.liveShow;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveNowItemView$$ViewBinder<T extends LiveNowItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each found view is dropped as soon as its
        // field has been set.
        View view;
        // Fields declared as plain View, such as this one and latestFooter, are assigned directly.
        // Typed fields go through castView, which casts to the field's declared type and names the
        // field in its error if the cast fails.
        view = finder.findRequiredView(source, R.id.v_live_room_type_devices, "field 'vLiveRoomTypeDevices'");
        target.vLiveRoomTypeDevices = view;
        view = finder.findRequiredView(source, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
        target.ivLiveRoomLive = finder.castView(view, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
        view = finder.findRequiredView(source, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
        target.llytLiveRoomHead = finder.castView(view, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
        view = finder.findRequiredView(source, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
        target.itemLiveRoomLivePic = finder.castView(view, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
        view = finder.findRequiredView(source, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
        target.itemLiveRoomMaskIv = finder.castView(view, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
        view = finder.findRequiredView(source, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
        target.tvLiveLookingNum = finder.castView(view, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
        view = finder.findRequiredView(source, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
        target.ivLiveRoomAnchorLogo = finder.castView(view, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
        view = finder.findRequiredView(source, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
        target.tvLiveRoomTitle = finder.castView(view, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
        view = finder.findRequiredView(source, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
        target.tvLiveRoomAnchorNick = finder.castView(view, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
        view = finder.findRequiredView(source, R.id.anchor_info_rl, "field 'anchorInfoRl'");
        target.anchorInfoRl = finder.castView(view, R.id.anchor_info_rl, "field 'anchorInfoRl'");
        view = finder.findRequiredView(source, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
        target.llytLiveRoomContent = finder.castView(view, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
        // latestFooter is the footer strip that LiveNowItemView.bindLiveInfo shows or hides from
        // the bean's foot flag.
        view = finder.findRequiredView(source, R.id.latest_footer, "field 'latestFooter'");
        target.latestFooter = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the references to the inflated views. The list mirrors bind one
        // for one, so a field added to bind must be added here too.
        target.vLiveRoomTypeDevices = null;
        target.ivLiveRoomLive = null;
        target.llytLiveRoomHead = null;
        target.itemLiveRoomLivePic = null;
        target.itemLiveRoomMaskIv = null;
        target.tvLiveLookingNum = null;
        target.ivLiveRoomAnchorLogo = null;
        target.tvLiveRoomTitle = null;
        target.tvLiveRoomAnchorNick = null;
        target.anchorInfoRl = null;
        target.llytLiveRoomContent = null;
        target.latestFooter = null;
    }
}
