/*
 * Every public parse method runs the same static parse and differs only in which callback methods
 * it calls and in what order. A JSONException ends in onParseError, and no list is delivered.
 * parse walks the array in order, copies the four layout fields as text, picks a data class from
 * the numeric modularType and reads the whole module object as that class. All callbacks run
 * synchronously on the calling thread.
 */
package app.zalletix.hemao.view.homepage.customadapter.loader;

import android.content.Context;

import app.zalletix.hemao.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.hemao.model.javabean.customizedView.InfoBean;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.model.javabean.homepage.HomeHeadBean;
import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveShowBean;
import app.zalletix.hemao.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.hemao.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.hemao.model.javabean.video.VideoModularItemBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a custom page's "homeDataList" (a JSON array of modules, each with modularType,
 * modularStyle, modularHeight, modularWidth and the module's own fields) into BaseDataBeans whose
 * data is the module read as the bean of its type, and hands them to the callback.
 */
public class CustomAdapterLoader {
    /**
     * Must not be null, since every parse method calls it without a check.
     */
    private final CustomAdapterCallback callback;

    public CustomAdapterLoader(CustomAdapterCallback callback) {
        this.callback = callback;
    }

    public CustomAdapterLoader(Context context, CustomAdapterCallback callback) {
        this(callback);
    }

    /**
     * Delivers the list twice: first to onListParsed, then to onDataParsed with the refresh flag.
     * Empty or null text gives an empty list, not an error.
     */
    public void parseData(boolean refresh, String homeDataList) {
        try {
            List<BaseDataBean> list = parse(homeDataList);
            callback.onListParsed(list);
            callback.onDataParsed(refresh, list);
        } catch (JSONException e) {
            callback.onParseError();
        }
    }

    /**
     * storeType: the page's store type, "0" for the shop's own pages.
     */
    public void parseData(String homeDataList, String storeType) {
        try {
            callback.onDataParsed(parse(homeDataList));
        } catch (JSONException e) {
            callback.onParseError();
        }
        // Outside the try, so onParseFinished follows both a delivered list and onParseError.
        callback.onParseFinished();
    }

    /**
     * isRefresh true calls only onHomeListLoaded. False calls onHomeListLoaded and then
     * onMoreDataLoaded with the same list.
     */
    public void parseHomeData(boolean isRefresh, String homeDataList) {
        try {
            List<BaseDataBean> list = parse(homeDataList);
            callback.onHomeListLoaded(isRefresh, list);
            if (!isRefresh) {
                callback.onMoreDataLoaded(list);
            }
        } catch (JSONException e) {
            callback.onParseError();
        }
    }

    /**
     * Unlike parseData(json, type), this sends no finishing call after the list or the error.
     */
    public void parseHomeData(String homeDataList, String storeType) {
        try {
            callback.showHomeData(parse(homeDataList));
        } catch (JSONException e) {
            callback.onParseError();
        }
    }

    /** An empty list for empty text; a module of an unknown type keeps no data. */
    @SuppressWarnings("unchecked")
    static List<BaseDataBean> parse(String homeDataList) throws JSONException {
        // Returned as it is for empty text, so callers always get a list rather than null.
        List<BaseDataBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(homeDataList)) {
            return list;
        }
        // The text must be a JSON array: other text throws JSONException here. getJSONObject
        // throws likewise for an element that is not an object, so one bad module fails the whole
        // parse.
        JSONArray modules = new JSONArray(homeDataList);
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            BaseDataBean bean = new BaseDataBean();
            // optString gives an empty string for a missing field, so the four layout fields are
            // never null.
            bean.setModularType(module.optString("modularType"));
            bean.setModularStyle(module.optString("modularStyle"));
            bean.setModularHeight(module.optString("modularHeight"));
            bean.setModularWidth(module.optString("modularWidth"));
            // Example: "10" selects OnceCardBean, while "12" gets no class from the switch, so its
            // data stays null but the bean is still added.
            Class<?> dataClass = dataClass(NumberUtils.toInt(bean.getModularType()));
            if (dataClass != null) {
                // The module's full JSON text, layout fields included, is read again as the data
                // class, so the bean sees every field the module has.
                bean.setData(JsonParser2.getInstance().fromJson(module.toString(), dataClass));
            }
            // Added even without data, so positions in the list match positions in the array.
            list.add(bean);
        }
        return list;
    }

    /** The bean that a module type is read as. */
    private static Class<?> dataClass(int modularType) {
        // Several numbers share a class: 0, 2 and 2000 read as BannarAd, and 1, 3 and 1000 read as
        // HomeGoodsModulesBean. 12 and every value not listed fall to null.
        switch (modularType) {
            case 0:
            case 2:
            case 2000:
                return BannarAd.class;
            case 1:
            case 3:
            case 1000:
                return HomeGoodsModulesBean.class;
            case 4:
                return InfoBean.class;
            case 5:
                return SpaceItemBean.class;
            case 6:
                return LiveShowBean.class;
            case 7:
                return BrandStoreBean.class;
            case 8:
                return HomeHeadBean.class;
            case 9:
                return HomeServiceModulesBean.class;
            case 10:
                return OnceCardBean.class;
            case 11:
                return VideoModularItemBean.class;
            case 13:
                return GroupModularItemBean.class;
            case 14:
                return BargainModularItemBean.class;
            default:
                return null;
        }
    }
}
