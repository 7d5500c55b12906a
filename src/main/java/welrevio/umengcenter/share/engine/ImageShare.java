package welrevio.umengcenter.share.engine;

import welrevio.umengcenter.share.handler.NormalShare;

/** Shares through the panel; the engines share the picture alone when there is no link. */
public class ImageShare extends NormalShare {
}
