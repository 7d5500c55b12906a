/*
 * Plain public fields that are set and read directly, with no validation.
 */
package welrevio.umengcenter.share.engine;

/**
 * The images of a multi-image share and the target they go to (0 WeChat chat, 1 moments).
 */
public class ImageSet {
    public String[] urls;
    public int shareTargets;
}
