package welrevio.umengcenter.share.channel;

import welrevio.umengcenter.share.platform.QqShare;

/** Share to a QQ chat, as the poster dialog names it. */
public class QQShare extends QqShare {
}
