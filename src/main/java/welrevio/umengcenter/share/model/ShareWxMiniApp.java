package welrevio.umengcenter.share.model;

import welrevio.umengcenter.share.handler.MiniProgramInfo;

/** A WeChat mini program card, as the coupon screen names it. */
public class ShareWxMiniApp extends MiniProgramInfo {
}
