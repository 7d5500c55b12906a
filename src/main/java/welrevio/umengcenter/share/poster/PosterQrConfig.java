package welrevio.umengcenter.share.poster;

import welrevio.umengcenter.share.extra.ShareExtraInfo;

/** The hint under the QR code of a poster. */
public class PosterQrConfig extends ShareExtraInfo {
}
