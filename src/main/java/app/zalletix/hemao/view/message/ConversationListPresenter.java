/*
 * Builds the list of shopping-guide chat entries for the message list. loadGuides keeps only
 * conversations whose target id contains "dg_". For each one in turn it fetches the guide's data
 * from the server, then fills in a preview of the latest message, a formatted time and the unread
 * count. The view gets the whole collected list once the stream completes, or showError if the
 * stream fails. Each per-conversation request emits at most one bean, and a null bean marks a
 * request that ended through onState and is left out of the list.
 */
package app.zalletix.hemao.view.message;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.login.GuideBean;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.common.time.DateUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ConversationListPresenter extends BaseMvpPresenter<ConversationContract.ConversationView> {

  /**
   * Context passed to every BaseApiRequest built in fetchGuide.
   */
  private Context mContext;

  public ConversationListPresenter(Context context) {
    super(context);
    mContext = context;
  }

  @Override public void onDetach() {

  }

  /**
   * 获取当前导购信息
   */
  public void loadGuides(List<Conversation> conversationList, double lng, double lat) {
    // Filled from onNext and handed to the view only in onCompleted, so the view receives one
    // finished list rather than items one at a time.
    List<GuideBean> guides = new ArrayList<>();
    // concatMap subscribes to the next request only after the previous one completes, so guides
    // keep the order of conversationList.
    Observable.from(conversationList)
        .filter(conversation -> isDgTarget(conversation))
        .concatMap(conversation -> toGuideObservable(conversation, lng, lat))
        .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) fragment))
        .subscribe(new Subscriber<GuideBean>() {
          @Override public void onNext(GuideBean guide) {
            addGuide(guide);
          }

          @Override public void onCompleted() {
            getView().showGuides(guides);
          }

          @Override public void onError(Throwable e) {
            getView().showError();
          }

          private void addGuide(GuideBean guide) {
            // Null beans come from requests that ended through onState and are dropped here.
            if (guide != null) guides.add(guide);
          }
        });
  }

  /**
   * A null or empty target id is compared as "", so such conversations are excluded.
   */
  private Boolean isDgTarget(Conversation conversation) {
    String targetId = StringUtil.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId();
    return targetId.contains("dg_");
  }

  private Observable<GuideBean> toGuideObservable(Conversation conversation, double lng, double lat) {
    // The request starts only when concatMap subscribes, which makes the requests run one after
    // another.
    return Observable.create(subscriber -> fetchGuide(subscriber, conversation, lng, lat));
  }

  private void fetchGuide(Subscriber<? super GuideBean> subscriber, Conversation conversation, double lng, double lat) {
    String targetId = conversation != null ? StringUtil.isEmpty(conversation.getTargetId())?"":conversation.getTargetId() : null;
    // Strips the "dg_" marker (every occurrence) before the id is sent to fetchChatGuide, e.g.
    // "dg_1024" becomes "1024".
    targetId = targetId.contains("dg_") ? targetId.replace("dg_","") : targetId;
    // A coordinate of exactly 0 is sent as an empty string, anything else in its default double
    // text, e.g. 120.5 becomes "120.5".
    ApiClient.getInstance().fetchChatGuide(String.valueOf(AppConfig.getCustomerId()), targetId, lng==0?"":lng+"",lat==0?"":lat+"", new BaseApiRequest(mContext, false, false) {
      @Override public void handleSuccess(ApiResponse response) throws Exception {
        GuideBean guidebean = JsonParser2.getInstance().fromJson(response.getResult(), GuideBean.class);
        // One bean followed by completion lets concatMap move on to the next conversation.
        subscriber.onNext(fillGuideBean(guidebean, conversation));
        subscriber.onCompleted();
      }

      @Override public void onState(int i) {
        // Emits null so the stream still completes; addGuide skips it.
        subscriber.onNext(null);
        subscriber.onCompleted();
      }

      @Override public void handleFailure(ApiResponse response) {
        super.handleFailure(response);
      }
    });
  }

  private GuideBean fillGuideBean(GuideBean guidebean, Conversation conversation) {
    MessageContent content = conversation.getLatestMessage();
    if (conversation != null) {
      // The object name picks the preview text and the message class that the latest content is
      // cast to; text and custom messages fall back to a fixed label when their content is null or
      // their title is empty.
      switch (conversation.getObjectName()) {
        case "RC:TxtMsg":
          TextMessage textMessage = (TextMessage) content;
          if (textMessage != null) {
            guidebean
                .setLatestContent(StringUtil.isEmpty(textMessage.getContent()) ? "暂无消息" : textMessage.getContent());
          } else {
            guidebean.setLatestContent("");
          }
          break;
        case "RC:ImgMsg":
          guidebean.setLatestContent("[图片]");
          break;
        // These three names share the location label.
        case "RC:InfoNtf":
        case "RC:RLStart":
        case "RC:LBSMsg":
          guidebean.setLatestContent("[位置]");
          break;
        case "RC:VcMsg":
          guidebean.setLatestContent("[语音]");
          break;
        case "RC:SightMsg":
          guidebean.setLatestContent("[视频]");
          break;
        case "RC:FileMsg":
          guidebean.setLatestContent("[文件]");
          break;
        case "UC:ItemMessage":
          CustomizeGoodsMsg goodsMessage = (CustomizeGoodsMsg) content;
          if (goodsMessage != null) {
            guidebean.setLatestContent(StringUtil.isEmpty(goodsMessage.getTitle()) ? "[商品]" : goodsMessage.getTitle());
          } else {
            guidebean.setLatestContent("[商品]");
          }
          break;
        case "UC:ArticleMessage":
          CustomizeInfoMsg informationMessage = (CustomizeInfoMsg) content;
          if (informationMessage != null) {
            guidebean.setLatestContent(
                StringUtil.isEmpty(informationMessage.getTitle()) ? "[资讯]" : informationMessage.getTitle());
          } else {
            guidebean.setLatestContent("[资讯]");
          }
          break;
        case "UC:CouponMessage":
          CustomizeVoucherMsg voucherMessage = (CustomizeVoucherMsg) content;
          if (voucherMessage != null) {
            // A coupon named "X" yields "送您一张X，快去看看吧~"; an empty name uses the generic wording.
            guidebean.setLatestContent(
                StringUtil.isEmpty(voucherMessage.getCouponName()) ? "送您一张券，快去看看吧~" : String
                    .format("送您一张%s，快去看看吧~", voucherMessage.getCouponName()));
          } else {
            guidebean.setLatestContent("送您一张券，快去看看吧~");
          }
          break;
        case "UC:BlackCardMessage":
          CustomizePaidMemberInvitationMsg blackCardMessage = (CustomizePaidMemberInvitationMsg) content;
          if (blackCardMessage != null) {
            guidebean
                .setLatestContent(
                    StringUtil.isEmpty(blackCardMessage.getTitle()) ? "[会员邀请]" : blackCardMessage.getTitle());
          } else {
            guidebean.setLatestContent("[会员邀请]");
          }
          break;
        // Unknown object names get an empty preview.
        default:
          guidebean.setLatestContent("");
          break;
      }
      // Time is set only when there is a latest message. A sender id that equals the current
      // customer id after "dg_" is removed uses the sent time; every other sender uses the
      // received time.
      if (content != null) {
        String senderId = "";
        if (content.getUserInfo() != null && !StringUtil.isEmpty(content.getUserInfo().getUserId())) {
          senderId = conversation.getLatestMessage().getUserInfo().getUserId();
        }
        if (TextUtils.equals(senderId.replace("dg_",""), String.valueOf(AppConfig.currentUser.getCustomerId()))) {
          guidebean.setChatTime(
              !StringUtil.isEmpty(conversation.getSentTime() + "") ? DateUtil.formatTime(conversation.getSentTime())
                  : "");
        } else {
          guidebean.setChatTime(
              !StringUtil.isEmpty(conversation.getReceivedTime() + "") ? DateUtil.formatTime(conversation.getReceivedTime())
                  : "");
        }
      }
      // The unread count is stored as text.
      guidebean.setUnreadCount(String.valueOf(conversation.getUnreadMessageCount()));
    }
    return guidebean;
  }

}
