/*
 * Wraps the six views of a web page's title bar and sets them up from a WebPageBean. The caller
 * hands in the views as one list in a fixed order. bindPageBean is the main entry: it sets the
 * collect icon and the title, then the share button, then the scan button. The scan button reads
 * the share button's visibility, so that order matters. scanFlag must be set before bindPageBean
 * or updateScanButton runs, or the scan button stays hidden.
 */
package app.zalletix.hemao.view.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.utils.ShopInfoHelper;
import app.zalletix.hemao.view.customView.ShareIntegralPopup;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TitleTextHelper;

import java.util.List;

public class H5TitleBar {

    private TextView titleTv,backTv;
    private View rootView;

    private ImageView collectIv,shareIv,scanIv;

    private boolean scanFlag = false;

    public void setScanFlag(boolean scanFlag) {
        this.scanFlag = scanFlag;
    }
    /**
     * The list must hold, in this order: title TextView, back TextView, collect ImageView, share
     * ImageView, container root, scan ImageView. A shorter list throws IndexOutOfBoundsException
     * and a wrong view type throws ClassCastException.
     */
    public H5TitleBar(@NonNull  List<View> viewList) {

        titleTv = (TextView ) viewList.get(0);
        backTv = (TextView ) viewList.get(1);
        collectIv = (ImageView ) viewList.get(2);
        shareIv = (ImageView ) viewList.get(3);
        rootView = viewList.get(4);
        scanIv = (ImageView )viewList.get(5);

    }

    /**
     * Tapping back finishes the given activity; nothing else is checked first.
     */
    public void setBackAction(final Activity context)
    {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
    }

    public void setContainerVisibility(int visibility)
    {
        rootView.setVisibility(visibility);
    }

    /**
     * The title's parent must be a ViewGroup for this cast. The text is replaced only when the
     * formatted string is non-empty, so an empty result keeps the old title.
     */
    public void setTitle(String str)
    {

        TitleTextHelper titleHiddenPlantor = new TitleTextHelper((ViewGroup) titleTv.getParent(), titleTv.getId());

        str = titleHiddenPlantor.format(str);

        if(!StringUtil.isEmpty(str))
        {
            titleTv.setText(str);
        }
    }
    /**
     * Returns true for page types 1, 2, 4, 5, 6, 8, 10, 12, 16, 17 and 18. Type 9 also calls
     * setTitle but returns false. Type 3 and any unlisted type leave the title alone and return
     * false. Share and scan buttons are updated for every type.
     */
    public boolean bindPageBean(WebPageBean pageBean)
    {
        boolean changeTitle = false;
        setCollectVisible(pageBean.isStorePage());

        if(pageBean.isStorePage())
        {
            updateCollectIcon(pageBean.isStore());
        }

        if(pageBean.getWebPageType() == 1)
        {
            setTitle("");
            changeTitle = true;
        }else if(pageBean.getWebPageType() == 2)
        {
            setTitle("");
            changeTitle = true;

        }else if(pageBean.getWebPageType() == 3)
        {
            // this page type keeps its current title
        }else if(pageBean.getWebPageType() == 5)
        {
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 16)
        {
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 17)
        {
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 18)
        {
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 4){
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 6){
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 8){
            setTitle("");
            changeTitle = true;
        }
        else if(pageBean.getWebPageType() == 9){
            setTitle("");
        }else if(pageBean.getWebPageType() == 10){
            setTitle("");
            changeTitle = true;
        }else if(pageBean.getWebPageType() == 12){
            setTitle("");
            changeTitle = true;
        }

        updateShareButton(pageBean);
        updateScanButton(pageBean);

        return  changeTitle;
    }

    public void setCollectVisible(boolean visible)
    {
        if (visible) {
            collectIv.setVisibility(View.VISIBLE);
        } else {

            collectIv.setVisibility(View.GONE);
        }
    }

    public void updateCollectIcon(boolean isCollect)
    {
        if (isCollect) {
            collectIv.setImageResource(R.drawable.ic_collect_sel);
        } else {
            collectIv.setImageResource(R.drawable.ic_collect_nor);
        }


    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Visibility follows isSharePage alone. Type 1 pages also get the hint popup and an icon
     * chosen by the shop's share-reward switch, even when the button is hidden.
     */
    public void updateShareButton(WebPageBean pageBean)
    {
        boolean isShare = pageBean.isSharePage();
        boolean isArticle = pageBean.getWebPageType() == 1 ?true :false;

        shareIv.setVisibility(isShare?View.VISIBLE:View.GONE );
        if(isArticle){
            showShareIntegralHint();

            shareIv.setImageResource(ShopInfoHelper.getInstance().isOpenShareArticleSendIntegral()
                    ?R.drawable.ic_share_get_integral_b
                    :R.drawable.ic_title_share);
        }

    }
    /**
     * The button is shown only when the page is a scan page and scanFlag is true. It gets a 15dp
     * right margin only while the share button is also visible. The cast assumes the button sits
     * in a LinearLayout.
     */
    public void updateScanButton(WebPageBean pageBean)
    {
        boolean isScan = pageBean.isScanPage() && scanFlag ?true :false;
        scanIv.setVisibility(isScan ? View.VISIBLE :View.GONE );
        if(scanIv.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scanIv.getLayoutParams();
            if(shareIv.getVisibility()==View.VISIBLE && isScan){
                lp.rightMargin = SizeUtils.dp2px(15.0f);
            }else{
                lp.rightMargin = 0;
            }
            scanIv.setLayoutParams(lp);
        }

    }

    /**
     * Defers the popup to the next global layout pass so shareIv has been laid out. The listener
     * removes itself first, so each registration fires once. The reward switch is checked again at
     * that moment.
     */
    private void showShareIntegralHint(){
        ViewTreeObserver observer=shareIv.getViewTreeObserver();
        if (observer!=null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    shareIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (ShopInfoHelper.getInstance().isOpenShareArticleSendIntegral()) {
                        new ShareIntegralPopup().show(shareIv);
                    }
                }
            });
        }
    }

    /**
     * Hiding back raises the title's width limit from 7 to 9 ems to use the freed space.
     */
    public void setBackVisible(boolean isVisible)
    {
        if (isVisible) {
            backTv.setVisibility(View.VISIBLE);
            titleTv.setMaxEms(7);
        } else {
            backTv.setVisibility(View.GONE);
            titleTv.setMaxEms(9);
        }
    }

}
