package welrevio.umengcenter.share.core;

import welrevio.umengcenter.share.handler.MiniProgramShare;

/** Shares the content's mini program card to WeChat, as the member screen names it. */
public class ShareLauncher extends MiniProgramShare {
}
