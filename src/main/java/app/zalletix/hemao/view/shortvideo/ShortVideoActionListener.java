package app.zalletix.hemao.view.shortvideo;

/**
 * Callbacks of the short video pager: its first layout, a page left, and a page settled on.
 */
public interface ShortVideoActionListener {

    void onInitComplete();

    void onPageRelease(boolean isInit, int position);

    void onPageSelected(int position, boolean isNext, boolean isIdle);
}
