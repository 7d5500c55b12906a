/*
 * One presenter typed on the plain MvpView serves two views. It casts getView() to the screen
 * interface in getCategoryList and to the page interface in setCategoryLevel and loadGoods, so
 * each instance must be attached to the matching kind of view. The screen calls getCategoryList; a
 * page calls setCategoryLevel to store its level and fetch brands, then loadGoods for each goods
 * page. Paging uses the base presenter's page index, reset on refresh and advanced on each
 * success. The last total is kept for getTotalCount, and every callback checks for a detached view
 * first.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.ClassificationGoodsCategoryBean;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Serves the category level screen its category tree, and each of its pages the brands of its
 * category (for the filter drawer) and its goods, sorted (0 default, 1 price, 2 sales, 3
 * popularity) and page by page.
 */
public class GoodsCategoryLevelPresenter extends BasePresenter<MvpView> {

    /**
     * Starts as an empty bean, so getCategoryBean never returns null before the first response; a
     * success replaces it wholesale.
     */
    private ClassificationGoodsCategoryBean categoryBean = new ClassificationGoodsCategoryBean();
    private String levelType;
    private String levelId;
    /**
     * Total from the last successful goods response; 0 until one arrives.
     */
    private int totalCount;

    public GoodsCategoryLevelPresenter(Context context) {
        super(context);
    }

    /**
     * The sort tabs: default, sales, popularity, price, and the filter tab of third-level pages.
     */
    public List<String> getTitles() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove tabs from it.
        return Arrays.asList("综合", "销量", "人气", "价格", "筛选");
    }

    public ClassificationGoodsCategoryBean getCategoryBean() {
        return categoryBean;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The category tree under levelId (a category of level levelType, 1 to 3).
     */
    public void getCategoryList(Context context, int customerId, String levelType, String levelId) {
        // The customer id is sent as a string. On success the whole result is parsed into the tree
        // and cached in categoryBean before the screen is shown it.
        ApiClient.getInstance().getCategoryLevel(String.valueOf(customerId), levelType, levelId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                categoryBean = JsonParser2.getInstance().fromJson(response.getResult(), ClassificationGoodsCategoryBean.class);
                if (GoodsCategoryLevelPresenter.this.getView() != null) {
                    ((GoodsCategoryLevelContract.GoodsCategoryLevelView) GoodsCategoryLevelPresenter.this.getView()).showCategory(categoryBean);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The failed response is passed on whole, so the screen decides what to show.
                if (GoodsCategoryLevelPresenter.this.getView() != null) {
                    ((GoodsCategoryLevelContract.GoodsCategoryLevelView) GoodsCategoryLevelPresenter.this.getView()).showCategoryError(response);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * Sets the category of the page and loads its brands.
     */
    public void setCategoryLevel(String levelType, String levelId) {
        this.levelType = levelType;
        this.levelId = levelId;
        // Only the level type and id go to the brand request; no customer or store is sent.
        ApiClient.getInstance().getCategoryBrands(levelType, levelId, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // brandList is read from the result object and parsed into brand beans before the
                // view is checked.
                List<GoodsAllBrandBean> brands = JsonParser2.getInstance().parseList(response.getResultJson().optString("brandList"), GoodsAllBrandBean.class);
                if (GoodsCategoryLevelPresenter.this.getView() != null) {
                    ((GoodsCategoryLevelContract.IGoodsCategoryLevelFragment) GoodsCategoryLevelPresenter.this.getView()).onBrandsLoaded(brands);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * priceAscending: 1 when sorted by price upwards. filter: the brands chosen in the drawer;
     * categoryJson: the page's category ids.
     */
    public void loadGoods(final boolean refresh, int sortType, int priceAscending, String filter, String categoryJson, int itemType) {
        if (refresh) {
            // A refresh restarts at the base presenter's first page; otherwise the index already
            // advanced by the previous success is requested.
            setPageIndex(FIRST_PAGE);
        }
        // A null filter is sent as an empty string rather than null; the current page index and
        // size go with every request.
        ApiClient.getInstance().getCategoryGoods(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getStoreId(), categoryJson,
                filter == null ? "" : filter, sortType, priceAscending, getPageIndex(), getPageSize(), new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The total is stored before the view is told, so getTotalCount already
                        // reflects this response inside onGoodsLoaded.
                        totalCount = response.getTotal();
                        List<GoodsBean> goods = JsonParser2.getInstance().parseList(response.getResultJson().optString("itemList"), GoodsBean.class);
                        // Advancing only on success keeps a failed page requestable: after the
                        // first page succeeds, the next non-refresh call asks for the one after
                        // it.
                        setPageIndex(getPageIndex() + 1);
                        if (GoodsCategoryLevelPresenter.this.getView() != null) {
                            ((GoodsCategoryLevelContract.IGoodsCategoryLevelFragment) GoodsCategoryLevelPresenter.this.getView()).onGoodsLoaded(refresh, goods);
                        }
                    }

                    // onState is the only other hook here, and every state it receives, whatever
                    // its value, is passed on as onLoadFailed.
                    @Override
                    public void onState(int state) {
                        if (GoodsCategoryLevelPresenter.this.getView() != null) {
                            ((GoodsCategoryLevelContract.IGoodsCategoryLevelFragment) GoodsCategoryLevelPresenter.this.getView()).onLoadFailed();
                        }
                    }
                });
    }
}
