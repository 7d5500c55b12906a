/*
 * Walks from the short video list to the player and likes the first video, all against a
 * ShopSession. A click on a cell of the list fires an intent. StartPath catches it and the player
 * is opened from it, so the player loads the same videos along with their goods. Results are read
 * straight from the adapters' data, and MediaScreens opens each screen and checks each wait's
 * condition.
 */
package app.zalletix.hemao.view.shortvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.view.MediaScreens;
import app.zalletix.hemao.view.ShopSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The short video jobs against the shop server's stand-in: the list, playing one (its goods) and
 * liking it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<ShortVideoBean> videos(RecyclerView list) {
        // The adapter is used raw, hence the unchecked cast of its data to ShortVideoBean.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void aVideoOfTheListPlaysWithItsGoodsAndCanBeLiked() throws Exception {
        ShortVideoListActivity list = MediaScreens.open(ShortVideoListActivity.class, new Intent());
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.rcv_short_video_list);
        MediaScreens.await(list, () -> videos(grid).size() == 3);
        grid.getChildAt(0).performClick();
        Intent started = StartPath.awaitStarted(ShortVideoPlayActivity.class);

        ShortVideoPlayActivity player = MediaScreens.open(ShortVideoPlayActivity.class, started);
        RecyclerView pages = (RecyclerView) player.findViewById(R.id.rcv_short_video);
        // A video's goods arrive after the list itself, so both are waited for before the first
        // video's goods id is read.
        MediaScreens.await(player, () -> videos(pages).size() == 3 && videos(pages).get(0).getShortVideoGoodBean() != null);
        assertEquals("1001", videos(pages).get(0).getShortVideoGoodBean().getLocalItemId());

        // Taps the like icon on the first page; the like must then show both in the bean and in
        // the count view.
        pages.getChildAt(0).findViewById(R.id.iv_item_short_video_like).performClick();
        MediaScreens.await(player, () -> "1".equals(videos(pages).get(0).getIsLike()));
        assertEquals("13", videos(pages).get(0).getLikeNum());
        assertEquals("13", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_item_short_video_like_num)).getText().toString());
    }
}
