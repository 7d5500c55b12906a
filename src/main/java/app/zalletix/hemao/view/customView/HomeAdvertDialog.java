/*
 * Shows a home-page advert picture in a dialog that a touch outside does not close. The
 * constructor binds the views, loads the picture and copies the advert's link id, type and link
 * value into a BaseModel. A tap on the picture or on the close icon reports the advert's record id
 * to an optional OnAdvertClickListener. The picture tap then passes that BaseModel to
 * ProductNavigator and dismisses a second later, while the close icon dismisses at once.
 */
package app.zalletix.hemao.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.HomeAdvertBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;

//首页广告弹窗
public class HomeAdvertDialog extends BaseDialog {
    @Bind(R.id.iv_advert_bg)
    RoundedImageView mAdvertBg;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;

    private Activity activity;

    private HomeAdvertBean advertBean;

    private BaseModel linkBean;

    private OnAdvertClickListener listener;

    public HomeAdvertDialog(Activity activity, HomeAdvertBean advertBean) {
        super(activity, R.layout.dialog_home_advert, R.style.dialog_common);
        // Binding comes before the Glide request and initListener because both dereference
        // mAdvertBg and mCloseIv.
        ButterKnife.bind(this);
        this.activity = activity;
        this.advertBean = advertBean;
        init();
        setCanceledOnTouchOutside(false);
        // The image request passes the default drawable to error, placeholder and fallback;
        // keep that order when editing.
        com.bumptech.glide.Glide.with(activity).load(advertBean.getAdvertisementPicUrl())
                .error(R.drawable.ic_img_default)
                .placeholder(R.drawable.ic_img_default)
                .fallback(R.drawable.ic_img_default)
                .dontAnimate().centerCrop().into(mAdvertBg);

        if (linkBean == null) {
            linkBean = new BaseModel();
        }
        linkBean.setLinkId(advertBean.getLinkId());
        // The advert type is converted from text with NumberUtils.toInt before it is stored as the
        // link type.
        linkBean.setType(NumberUtils.toInt(advertBean.getAdvertisementType()));
        linkBean.setLinkValue(advertBean.getLinkValue());
    }

    public HomeAdvertBean getAdvertBean(){
        return advertBean;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The dialog itself handles clicks for both views, and onClick tells them apart by view
        // id.
        mCloseIv.setOnClickListener(this);
        mAdvertBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advert_bg:
                if (listener != null) {
                    // The listener receives the tapped view with the record id, so it can tell a
                    // picture tap from a close tap by the view's id.
                    listener.onAdvertClick(v, advertBean.getRecordId());
                }
                // The link id is turned into text by concatenation, and navigation runs only when
                // that text is non-empty.
                if (!StringUtil.isEmpty("" + linkBean.getLinkId())) {
                    ProductNavigator.navigate(activity, linkBean);
                }
                // Dismissal is posted on the tapped view to run one second later rather than
                // happening right away.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000L);
                break;
            case R.id.close_iv:
                if (listener != null && advertBean != null) {
                    listener.onAdvertClick(v, advertBean.getRecordId());
                }
                this.dismiss();
                break;
        }
    }

    public void setListener(OnAdvertClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdvertClickListener {
        void onAdvertClick(View view, String recordId);
    }
}
