/*
 * Shows the group-buying or bargain section of a product detail page and turns taps on it into
 * navigation. The constructor inflates the layout, binds its views through ButterKnife and hides
 * the panel until setGroupInfo decides whether to show it. setGroupInfo stores the product, its
 * group list and the mode in fields that both click handlers read later, so it must run before any
 * tap is handled. In the normal mode it fills up to two open-group rows. In the two bargain modes
 * it rewrites the step captions and hides those rows.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.view.productDetail.ProDetailGroupItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * describe:商品详情页的拼团UI
 */
public class ProDetailGroupInfoUI extends FrameLayout {
    @Bind(R.id.group_one_view)
    ProDetailGroupItemView groupOneView;
    @Bind(R.id.group_two_view)
    ProDetailGroupItemView groupTwoView;
    @Bind(R.id.pro_group_other_ll)
    LinearLayout proGroupOtherLl;
    @Bind(R.id.tv_group_title)
    TextView tvGroupTitle;
    @Bind(R.id.tv_group_first_step)
    TextView tvGroupFirstStep;
    @Bind(R.id.tv_group_second_step)
    TextView tvGroupSecondStep;
    @Bind(R.id.tv_group_third_step)
    TextView tvGroupThirdStep;
    @Bind(R.id.tv_group_forth_step)
    TextView tvGroupForthStep;
    @Bind(R.id.tv_group_more)
    TextView tvGroupMore;
    @Bind(R.id.more_group_icon_iv)
    ImageView moreGroupIconIv;
    @Bind(R.id.view_group_step_last)
    View viewGroupStepLast;
    @Bind(R.id.iv_group_step_last)
    ImageView ivGroupStepLast;
    @Bind(R.id.ll_group_introduce)
    LinearLayout llGroupIntroduce;
    @Bind(R.id.more_group_entry_rl)
    RelativeLayout moreGroupEntryRl;
    /**
     * The group list passed to the last accepted setGroupInfo call. The two row taps read index 0
     * and index 1 from it.
     */
    private List<ProDetailBean.ProDetailGroupBean> groupList;
    private ProDetailBean proDetail;
    private Context context;
    /**
     * The mode from the last setGroupInfo call that got past the early returns. It is TYPE_NORMAL
     * (0) until such a call.
     */
    private int type;

    public static final int TYPE_NORMAL = 0;//普通拼团
    public static final int TYPE_FREE_GIFT = 1;//免费拿
    public static final int TYPE_BOTTOM_PRICE = 2;//底价购

    public ProDetailGroupInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_group_info_view, this);
        ButterKnife.bind(this, this);
        // Starts GONE, so a panel that has not received data takes no space.
        this.setVisibility(View.GONE);
    }

    /**
     * The panel is shown only when there is a product. In TYPE_NORMAL it also needs a group
     * activity id and no member price label; the bargain modes skip those two checks. For example,
     * TYPE_NORMAL with an empty group activity id hides the panel and returns before any field is
     * assigned, so proDetail, groupList and type keep their earlier values.
     */
    public void setGroupInfo(ProDetailBean proDetail, List<ProDetailBean.ProDetailGroupBean> groupList, int type) {
        if (proDetail == null) {
            this.setVisibility(View.GONE);
            return;
        }
        if (StringUtil.isEmpty(proDetail.getGroupActivityId()) && type == TYPE_NORMAL) {
            this.setVisibility(View.GONE);
            return;
        }
        if (!StringUtil.isEmpty(proDetail.getMemberPriceLabel()) && type == TYPE_NORMAL) {
            this.setVisibility(View.GONE);
            return;
        }
        // State is stored only after the checks pass. onClick(View) and onClick() read it later.
        this.proDetail = proDetail;
        this.groupList = groupList;
        this.setVisibility(View.VISIBLE);
        this.type = type;
        // In the bargain modes the open-group rows are hidden. The fourth step, its connector view
        // and its icon appear only when proDetail.isBottomPrice() is true.
        if (type != TYPE_NORMAL) {
            tvGroupFirstStep.setTextColor(Color.parseColor(""));
            tvGroupSecondStep.setTextColor(Color.parseColor(""));
            tvGroupThirdStep.setTextColor(Color.parseColor(""));
            tvGroupForthStep.setTextColor(Color.parseColor(""));
            proGroupOtherLl.setVisibility(View.GONE);
            ivGroupStepLast.setVisibility(proDetail.isBottomPrice() ? View.VISIBLE : View.GONE);
            viewGroupStepLast.setVisibility(proDetail.isBottomPrice() ? View.VISIBLE : View.GONE);
            tvGroupForthStep.setVisibility(proDetail.isBottomPrice() ? View.VISIBLE : View.GONE);
            // When the fourth step is hidden, the first caption gets 38dp of right padding and the
            // third gets 38dp of left padding, converted to pixels for the screen density.
            if (!proDetail.isBottomPrice()) {
                tvGroupFirstStep.setPadding(0, 0, DisplayUtils.dpToPx(context, 38.0F), 0);
                tvGroupThirdStep.setPadding(DisplayUtils.dpToPx(context, 38.0F), 0, 0, 0);
            }
            tvGroupTitle.setText("");
            tvGroupMore.setText("");
            tvGroupFirstStep.setText("发起\n砍价活动");
            tvGroupSecondStep.setText("分享\n好友帮砍");
            // The third caption depends on both the mode and the bottom-price flag. The
            // buy-at-bargained-price wording appears only for TYPE_BOTTOM_PRICE on a product that
            // is not bottom-price.
            tvGroupThirdStep.setText(type == TYPE_FREE_GIFT ? "" : proDetail.isBottomPrice() ? "" : "完成\n砍后价购买");
            tvGroupForthStep.setText(type == TYPE_FREE_GIFT ? "完成\n免费拿走商品" : "完成\n底价购买");
            moreGroupIconIv.setImageResource(R.drawable.ic_move);
        } else {
            // groupType is parsed with NumberUtils.toInt, and the value 1 selects the
            // share-with-friends caption for the third step. An empty groupType leaves the third
            // caption untouched.
            if (!StringUtil.isEmpty(proDetail.getGroupType())) {
                tvGroupThirdStep.setText(NumberUtils.toInt(proDetail.getGroupType()) == 1 ? "分享\n好友参团" : "");
            }
            // At most two rows are filled, from the first two entries, and each is bound with
            // proDetail's server time. For example, a list of 5 shows entries 0 and 1, a list of 1
            // hides the second row, and a list that CollectionUtils reports empty hides the whole
            // block.
            if (!CollectionUtils.isEmpty(groupList)) {
                if (groupList.size() > 1) {
                    proGroupOtherLl.setVisibility(VISIBLE);
                    groupTwoView.setVisibility(VISIBLE);
                    groupOneView.setVisibility(VISIBLE);
                    groupOneView.bindGroup(groupList.get(0), proDetail.getServerTime());
                    groupTwoView.bindGroup(groupList.get(1), proDetail.getServerTime());
                } else if (groupList.size() == 1) {
                    proGroupOtherLl.setVisibility(VISIBLE);
                    groupTwoView.setVisibility(GONE);
                    groupOneView.setVisibility(VISIBLE);
                    groupOneView.bindGroup(groupList.get(0), proDetail.getServerTime());
                } else {
                    proGroupOtherLl.setVisibility(GONE);
                }
            } else {
                proGroupOtherLl.setVisibility(GONE);
            }
        }

    }

    /**
     * A row tap opens the group at the same index as the row, so it needs groupList from the last
     * setGroupInfo call to have at least that many entries. The introduce tap opens the bargain
     * introduction for proDetail's bargain id in both bargain modes. In TYPE_NORMAL it opens a web
     * page whose id is the parsed groupType.
     */
    @OnClick({R.id.group_one_view, R.id.group_two_view, R.id.pro_group_introduce_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_one_view:
                ProductNavigator.openGroupDetail(context, groupList.get(0).getGroupId(), false, false, false);
                break;
            case R.id.group_two_view:
                ProductNavigator.openGroupDetail(context, groupList.get(1).getGroupId(), false, false, false);
                break;
            case R.id.pro_group_introduce_ll:
                switch (type) {
                    case TYPE_FREE_GIFT:
                        ProductNavigator.openBargainIntroduction(context, proDetail.getBargainId());
                        break;
                    case TYPE_BOTTOM_PRICE:
                        ProductNavigator.openBargainIntroduction(context, proDetail.getBargainId());
                        break;
                    case TYPE_NORMAL:
                        // Whenever StringUtil.isEmpty reports groupType empty, the empty string is
                        // parsed in its place, so toInt is not handed a null groupType.
                        new WebPageNavigator(context).openPageById(NumberUtils.toInt(StringUtil.isEmpty(proDetail.getGroupType()) ? "" : proDetail.getGroupType()));
                        break;
                }
                break;
        }
    }

    /**
     * Opens the full list for the current mode. The bargain modes return early when no product has
     * been stored; otherwise they pass the fixed codes "41" and "42". TYPE_NORMAL passes "11" when
     * groupType parses to 1 and "40" otherwise.
     */
    @OnClick(R.id.more_group_entry_rl)
    public void onClick() {
        switch (type) {
            case TYPE_FREE_GIFT:
                if (proDetail == null) return;
                ProductNavigator.openBargainList(context, "41");
                break;
            case TYPE_BOTTOM_PRICE:
                if (proDetail == null) return;
                ProductNavigator.openBargainList(context, "42");
                break;
            case TYPE_NORMAL:
                ProductNavigator.openGroupList(context, NumberUtils.toInt(proDetail.getGroupType()) == 1 ? "11" : "40");
                break;
        }
    }
}
