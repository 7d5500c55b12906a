/*
 * Manages per-customer caches kept in LitePal tables through a lazily created singleton. It stores
 * search history rows keyed by customer id and search type, a mine-info row and a goods cache row.
 * The mine-info and goods writers here delete every row before saving, so each of those tables
 * keeps only the latest write. clearCustomerCache is the logout path: AppConfig.clearSession calls
 * it while the user is still loaded, which lets it also remove that customer's search history.
 */
package app.zalletix.hemao.core;

import android.util.SparseArray;

import app.zalletix.hemao.model.javabean.cache.GoodsCacheBean;
import app.zalletix.hemao.model.javabean.cache.SearchHistoryBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CacheManager {

    private static volatile CacheManager instance;

    /**
     * The field is volatile and checked again under the lock, so concurrent first callers share a
     * single instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清理用户相关缓存
     *
     * @param isLogout 用户登出，true:同时清理搜索历史
     */
    public void clearCustomerCache(boolean isLogout) {
        // History is removed only on logout with a user loaded; type 0 wipes every search type for
        // that customer.
        if (isLogout && null != AppConfig.currentUser) {
            clearSearchHistory(AppConfig.getCustomerId(), 0);
        }
        DataSupport.deleteAll(NewCustomerMineInfoBean.class);//用户基本信息
        DataSupport.deleteAll(GoodsCacheBean.class);  // 商品
    }

    /**
     * Returns the newest entries first because ids grow with each insert; the numeric arguments
     * are passed to the query as strings.
     */
    public List<SearchHistoryBean> getSearchHistory(int customerId, int searchType) {
        return DataSupport.where("customerId = ? and searchType = ?",
                "" + customerId, "" + searchType).order("id desc").find(SearchHistoryBean.class);
    }

    public void addSearchHistory(String value, int customerId, int searchType) {
        // Removing the same text first means a repeated search moves to the top instead of
        // duplicating; the removal ignores searchType, so the same text saved under another type
        // is dropped too.
        removeSearchHistory(customerId, value);
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setCustomerId("" + customerId);
        bean.setSearchTime("" + System.currentTimeMillis());
        bean.setSearchType("" + searchType);
        bean.setSearchText(value);
        bean.saveThrows();
    }

    public void removeSearchHistory(int customerId, String value) {
        DataSupport.deleteAll(SearchHistoryBean.class,
                "customerId = ? and searchText = ?",
                "" + customerId, value);
    }

    public void clearSearchHistory(int customerId, int type) {
        // A type of zero or less deletes every type for the customer; a positive type deletes only
        // that type.
        if (type <= 0) {
            DataSupport.deleteAll(SearchHistoryBean.class,
                    "customerId = ?",
                    "" + customerId);
        } else {
            DataSupport.deleteAll(SearchHistoryBean.class,
                    "customerId = ? and searchType = ?",
                    "" + customerId, "" + type);
        }
    }

    public void saveMineInfo(NewCustomerMineInfoBean bean) {
        // A null bean leaves the existing cached row in place.
        if (bean == null) return;
        DataSupport.deleteAll(NewCustomerMineInfoBean.class);//用户基本信息
        bean.saveThrows();
    }

    public void updateStoreId(String storeId) {
        NewCustomerMineInfoBean bean = getMineInfo();
        if (bean != null) {
            bean.setStoreId(storeId);
            DataSupport.deleteAll(NewCustomerMineInfoBean.class);//用户基本信息
            // The row was just deleted, so the saved state is cleared to make saveThrows insert a
            // new row rather than update the deleted one.
            bean.clearSavedState();
            bean.saveThrows();
        }
    }

    public NewCustomerMineInfoBean getMineInfo() {
        return DataSupport.findFirst(NewCustomerMineInfoBean.class);
    }

    /**
     * 保存商品缓存
     */
    public void saveGoodsCache(JSONObject goods, JSONObject goodsType) {
        // The save is skipped if either object is null, which keeps the previous cache.
        if (goods == null || goodsType == null) return;
        DataSupport.deleteAll(GoodsCacheBean.class); // 商品
        GoodsCacheBean bean = new GoodsCacheBean();
        bean.setGoods(goods.toString());
        bean.setGoodsType(goodsType.toString());
        bean.saveThrows();
    }

    /**
     * Key 0 holds the goods and key 1 the goods type; the array is empty when nothing is cached,
     * and if parsing fails after key 0 only that key is present.
     */
    public SparseArray<JSONObject> getGoodsCache() {
        SparseArray<JSONObject> jsonObjectSparseArray = new SparseArray<>();
        GoodsCacheBean bean = DataSupport.findFirst(GoodsCacheBean.class);
        if (bean != null) {
            try {
                jsonObjectSparseArray.put(0, new JSONObject(bean.getGoods()));
                jsonObjectSparseArray.put(1, new JSONObject(bean.getGoodsType()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectSparseArray;
    }
}
