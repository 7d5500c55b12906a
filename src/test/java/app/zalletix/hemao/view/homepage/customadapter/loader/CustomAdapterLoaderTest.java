/*
 * Checks how CustomAdapterLoader turns module JSON text into BaseDataBean rows and which callback
 * it reports through. The anonymous callback records the name of each call in calls and adds every
 * delivered list to parsed. Each test can therefore assert both the order of the reports and the
 * rows they carried. Because JUnit builds a new instance for every test method, both lists start
 * empty in each test.
 */
package app.zalletix.hemao.view.homepage.customadapter.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.zalletix.hemao.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterLoaderTest {

    /**
     * Rows delivered by onDataParsed and onHomeListLoaded; onMoreDataLoaded never adds here, so
     * next-page rows are not counted.
     */
    private final List<BaseDataBean> parsed = new ArrayList<>();
    /**
     * One entry per callback in arrival order, with the refresh flag appended where the callback
     * has one, e.g. "parsed true".
     */
    private final List<String> calls = new ArrayList<>();

    private final CustomAdapterLoader loader = new CustomAdapterLoader(new CustomAdapterCallback() {
        @Override
        public void onDataParsed(boolean refresh, List<BaseDataBean> list) {
            calls.add("parsed " + refresh);
            parsed.addAll(list);
        }

        @Override
        public void onParseError() {
            calls.add("error");
        }

        @Override
        public void onHomeListLoaded(boolean isRefresh, List<BaseDataBean> list) {
            calls.add("home " + isRefresh);
            parsed.addAll(list);
        }

        @Override
        public void onMoreDataLoaded(List<BaseDataBean> list) {
            calls.add("more");
        }
    });

    @Test
    public void modulesAreReadAsTheBeanOfTheirTypeAndItemType() {
        // Four modules: a type 0 banner with height "300" and one ad, a type 1 goods module titled
        // "热卖", a type 5 spacer of "20", and a type 99 that the loader has no bean for.
        loader.parseData(true, "[{\"modularType\":\"0\",\"modularStyle\":\"0\",\"modularHeight\":\"300\","
                + "\"modularDateList\":[{\"linkId\":\"1001\",\"advertisementType\":1}]},"
                + "{\"modularType\":\"1\",\"modularStyle\":\"0\",\"modularTitle\":\"热卖\",\"modularDataList\":[{\"localItemId\":1001}]},"
                + "{\"modularType\":\"5\",\"spacingHeight\":\"20\"},"
                + "{\"modularType\":\"99\"}]");

        // The whole array produces a single onDataParsed report, carrying the refresh flag it was
        // called with.
        assertEquals("[parsed true]", calls.toString());
        assertEquals(4, parsed.size());
        // Module type 0 becomes item type 100, and its height string "300" is read as the int 300.
        assertEquals(100, parsed.get(0).getItemType());
        assertEquals(300, parsed.get(0).getModularHeight());
        assertEquals("1001", ((BannarAd) parsed.get(0).getData()).getModularDateList().get(0).getLinkId());
        // Module type 1 with style "0" becomes item type 3, with a HomeGoodsModulesBean as its
        // data.
        assertEquals(3, parsed.get(1).getItemType());
        assertEquals("热卖", ((HomeGoodsModulesBean) parsed.get(1).getData()).getModularTitle());
        assertEquals("20", ((SpaceItemBean) parsed.get(2).getData()).getSpacingHeight());
        // An unknown type keeps no data and falls to the unknown row
        assertEquals(0, parsed.get(3).getItemType());
        assertNull(parsed.get(3).getData());
    }

    @Test
    public void nextPagesAndBadTextAreReportedAsSuch() {
        // Read in call order, the expected record puts "more" right after "home false", so a
        // non-refresh home load reports a home list and then more data, while the refresh load
        // reports only "home true".
        loader.parseHomeData(false, "");
        loader.parseHomeData(true, "[]");
        // Text that is not JSON produces only "error" and no parsed report.
        loader.parseData(false, "{not json");
        assertEquals("[home false, more, home true, error]", calls.toString());
        // Empty text and an empty array deliver no rows, and the error delivers none, so parsed
        // stays empty.
        assertTrue(parsed.isEmpty());
    }
}
