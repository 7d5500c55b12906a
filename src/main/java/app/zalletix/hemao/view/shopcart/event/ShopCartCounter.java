/*
 * Event payload that carries a row index and a count. Index falls back to DEFAULT_INDEX, count
 * starts at zero as an int field, and setCount returns this so it can be chained.
 */
package app.zalletix.hemao.view.shopcart.event;

public class ShopCartCounter {

    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_COUNT = 0;
    private int index;
    private int count;

    public ShopCartCounter(int index){
        this.index = index;
    }

    public ShopCartCounter(){
        index = DEFAULT_INDEX;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public ShopCartCounter setCount(int count) {
        this.count = count;
        return this;
    }
}
