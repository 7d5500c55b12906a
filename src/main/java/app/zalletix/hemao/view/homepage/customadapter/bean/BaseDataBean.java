/*
 * Holds one home-page module: a type code, a style code, a size and a payload of any type.
 * getItemType, from MultiItemEntity, turns the type and style pair into the item type a multi-type
 * list adapter uses to pick a row layout. Type, style, height and width are stored as strings and
 * parsed on each read, so height and width are set as strings but come back as ints. Serializable
 * covers the bean itself, so serializing it with a non-null payload that is not Serializable
 * throws NotSerializableException.
 */
package app.zalletix.hemao.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class BaseDataBean<T> implements MultiItemEntity, Serializable {

    /**
     * 模块类型:
     * 0广告大图 1品牌活动 2自定义宫格 3混合模块 4商品类别 5单列商品 6新品推荐 7团购 8限时购
     * 9摇一摇  10签到  11品牌分区  13特卖混合模块  14秒杀混合模块
     * 1000视频模块
     * 2000公告模块
     */
    private String modularType;

    //模块样式: 0轮播 1一行两列 2一行三列 3一行四列 4文字导航
    //专题活动（0:长图 1:正方形小图 2:正方形大图 3:长方形大图）
    private String modularStyle;
    //模块高
    private String modularHeight;
    //模块宽
    private String  modularWidth;

    /**
     * The payload; nothing here ties T to modularType, so the code that builds the bean must pair
     * them itself.
     */
    private T data;


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Parsed from the stored string on every call; getModularWidth works the same way.
     */
    public int getModularHeight() {
        return NumberUtils.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return NumberUtils.toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    // 根据模块类型和模块样式得出列表条目类型
    @Override
    public int getItemType() {
        // The item type comes from the type code first and then, for most types, from the style
        // code; any pair not listed ends at 0, either at the end of its branch or at the end of
        // the method. Example: type "9" with style "2" reaches the case 9 branch and returns 902.
        switch (NumberUtils.toInt(modularType)) {
            // Styles 0 to 8 give 100 plus the style, so style 4 gives 104; styles 9 and 10 give
            // 110 and 109, the reverse of that order.
            case 0:
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        return 100;
                    case 1:
                        return 101;
                    case 2:
                        return 102;
                    case 3:
                        return 103;
                    case 4:
                        return 104;
                    case 5:
                        return 105;
                    case 6:
                        return 106;
                    case 7:
                        return 107;
                    case 8:
                        return 108;
                    case 9:
                        return 110;
                    case 10:
                        return 109;
                }
                return 0;
            case 1:
                // This switch uses the raw string, unlike the int switches nearby. A null
                // modularStyle, " 1" or "01" fall through to
                // 0.
                switch (String.valueOf(modularStyle)) {
                    case "0":
                        return 3;
                    case "1":
                        return 6;
                    case "2":
                        return 5;
                    case "3":
                        return 113;
                }
                return 0;
            case 2:
                // Styles 0 and 1 share item type 12, and styles 2 and 3 share 202.
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                    case 1:
                        return 12;
                    case 2:
                    case 3:
                        return 202;
                }
                return 0;
            case 3:
                switch (String.valueOf(modularStyle)) {
                    case "0":
                        return 300;
                    case "1":
                        return 301;
                    case "2":
                        return 302;
                }
                return 0;
            case 4:
                switch (String.valueOf(modularStyle)) {
                    case "0":
                        return 40;
                    case "1":
                        return 41;
                    case "2":
                        return 42;
                    case "3":
                        return 43;
                }
                return 0;
            // Types 5, 8, 13, 14, 1000, 2000 and 11 ignore the style and return one fixed item
            // type each.
            case 5:
                return 10;
            case 6:
                switch (String.valueOf(modularStyle)) {
                    case "0":
                    case "1":
                        return 7;
                }
                return 0;
            case 7:
                switch (String.valueOf(modularStyle)) {
                    case "0":
                        return 70;
                }
                return 0;
            case 8:
                return 15;
            case 9:
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        return 900;
                    case 1:
                        return 901;
                    case 2:
                        return 902;
                    case 3:
                        return 903;
                    case 4:
                        return 904;
                }
                return 0;
            case 10:
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        return 10001;
                    case 1:
                        return 10002;
                    case 2:
                        return 10004;
                    case 3:
                        return 10003;
                }
                // Styles not listed for type 10 return 11001, the same item type as type 11,
                // rather than 0.
                return 11001;
            case 13:
                return 13001;
            case 14:
                return 14001;
            case 1000:
                return 1001;
            case 2000:
                return 2001;
            case 11:
                return 11001;
        }
        return 0;

    }
}
