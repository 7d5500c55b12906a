package welrevio.umengcenter.share.channel;

import welrevio.umengcenter.share.platform.MomentsShare;

/** Share to WeChat moments, as the poster dialog names it. */
public class WechatMomentsShare extends MomentsShare {
}
