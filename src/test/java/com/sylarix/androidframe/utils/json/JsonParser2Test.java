/*
 * Parses a goods JSON string into a bean through the shared JsonParser2 instance in both of its
 * modes, and also through JsonHelper. Fields are matched to setters by property name. The nested
 * gift array becomes a list of the same bean type, and the unknown key is skipped. The parse mode
 * lives on the singleton, so a test that switches it would leave it changed for later tests unless
 * it is put back.
 */
package com.sylarix.androidframe.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class JsonParser2Test {

    public static class Goods {
        private String title;
        private double price;
        private int storeCount;
        private List<Goods> giftList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public List<Goods> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<Goods> giftList) {
            this.giftList = giftList;
        }
    }

    /**
     * The price is quoted text at the top level but a bare number inside the gift, so both forms
     * must convert to a double.
     */
    private static final String GOODS = "{\"title\":\"茶\",\"price\":\"19.90\",\"storeCount\":3,"
            + "\"giftList\":[{\"title\":\"杯\",\"price\":0}],\"unknown\":1}";

    /**
     * Runs after every test to put the shared instance back into FASTJSON mode, which keeps the
     * GSON test from leaking into the others.
     */
    @After
    public void restoreMode() {
        JsonParser2.getInstance().setParseMode(JsonParser2.FASTJSON);
    }

    @Test
    public void beansAreFilledByPropertyNameWithNestedLists() {
        Goods goods = JsonParser2.getInstance().fromJson(GOODS, Goods.class);
        assertEquals("茶", goods.getTitle());
        assertEquals(19.9, goods.getPrice(), 1e-9);
        assertEquals(3, goods.getStoreCount());
        assertEquals("杯", goods.getGiftList().get(0).getTitle());
        Goods sameByHelper = JsonHelper.getInstance().fromJson(GOODS, Goods.class);
        assertEquals(3, sameByHelper.getStoreCount());
    }

    @Test
    public void listsAndEmptyResults() {
        List<Goods> list = JsonParser2.getInstance().parseList("[" + GOODS + "," + GOODS + "]", Goods.class);
        assertEquals(2, list.size());
        // Empty input gives null for a single object, but null list input gives an empty list, so
        // callers can iterate the result without checking it.
        assertNull(JsonParser2.getInstance().parse("", Goods.class));
        assertTrue(JsonParser2.getInstance().fromJsonList(null, Goods.class).isEmpty());
    }

    @Test
    public void gsonModeFillsTheSameBean() {
        JsonParser2.getInstance().setParseMode(JsonParser2.GSON);
        Goods goods = JsonParser2.getInstance().parseObject(GOODS, Goods.class);
        assertEquals(19.9, goods.getPrice(), 1e-9);
        assertEquals(1, goods.getGiftList().size());
    }
}
