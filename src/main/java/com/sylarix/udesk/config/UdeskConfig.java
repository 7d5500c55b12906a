/*
 * A snapshot of chat settings made only through the nested Builder. Setters fill builder state and
 * return the builder for chaining, and build() copies every value into a final public field.
 * Colours and icons go into the styles map and on/off options into the switches map, both keyed by
 * setter name; everything else is a plain field. UdeskChatActivity reads the commodity, navigation
 * and extra-function fields from it.
 */
package com.sylarix.udesk.config;

import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.Product;

/**
 * How a customer service chat looks and behaves: its colours and icons (by setter name, without
 * "set"), its switches, the customer's details, the product card, the extra buttons and the
 * routing to an agent or group.
 */
public class UdeskConfig {
    /**
     * Maps a key to a resource id. For example, setUdeskIMTipTextColorResId(r) leaves r under
     * "UdeskIMTipTextColorResId". A style that was never set is absent, and get returns null for
     * it.
     */
    public final Map<String, Integer> styles;
    /**
     * Holds only the switches whose setter was called, so get on an unset switch returns null, not
     * false, and readers must handle that absence.
     */
    public final Map<String, Boolean> switches;
    public final String queueMode;
    /**
     * 0 when setScaleMax was never called.
     */
    public final int scaleMax;
    public final String orientation;
    /**
     * The same map object the caller passed, or the builder's own empty map, not a copy, so later
     * changes to it show here.
     */
    public final Map<String, String> defaultUserInfo;
    public final Map<String, String> updateUserInfo;
    public final String customerUrl;
    public final UdeskCommodityItem commodity;
    public final Product product;
    /**
     * The list is shared with the builder and the caller. The chat screen adds one button per
     * entry, in list order, whenever a config exists.
     */
    public final List<FunctionMode> extraFunctions;
    public final IFunctionItemClickCallBack functionItemClickCallBack;
    public final IUdeskProductSelectCallBack productSelectCallBack;
    /**
     * Gates navigationModes: when it is false the chat screen reads neither the list nor its
     * callback.
     */
    public final boolean navigationsEnabled;
    public final List<NavigationMode> navigationModes;
    public final INavigationItemClickCallBack navigationItemClickCallBack;
    public final ITxtMessageWebonCliclk txtMessageClick;
    public final IProductMessageWebonCliclk productMessageClick;
    public final IUdeskStructMessageCallBack structMessageCallBack;
    public final String agentId;
    public final boolean agentIdForce;
    public final String groupId;

    /**
     * The only way to create an instance, through build(). The two maps are wrapped read-only, and
     * every other reference is copied as is.
     */
    private UdeskConfig(Builder b) {
        // unmodifiableMap gives a read-only view, not a copy: styles set on the same builder after
        // build() also show in this config, and writing through styles throws
        // UnsupportedOperationException.
        styles = Collections.unmodifiableMap(b.styles);
        switches = Collections.unmodifiableMap(b.switches);
        queueMode = b.queueMode;
        scaleMax = b.scaleMax;
        orientation = b.orientation;
        defaultUserInfo = b.defaultUserInfo;
        updateUserInfo = b.updateUserInfo;
        customerUrl = b.customerUrl;
        commodity = b.commodity;
        product = b.product;
        extraFunctions = b.extraFunctions;
        functionItemClickCallBack = b.functionItemClickCallBack;
        productSelectCallBack = b.productSelectCallBack;
        navigationsEnabled = b.navigationsEnabled;
        navigationModes = b.navigationModes;
        navigationItemClickCallBack = b.navigationItemClickCallBack;
        txtMessageClick = b.txtMessageClick;
        productMessageClick = b.productMessageClick;
        structMessageCallBack = b.structMessageCallBack;
        agentId = b.agentId;
        agentIdForce = b.agentIdForce;
        groupId = b.groupId;
    }

    /**
     * Nothing is checked when a value is stored; a setter called twice keeps the last value.
     */
    public static class Builder {
        /**
         * Final, so the read-only views handed to built configs stay bound to these same maps.
         */
        private final Map<String, Integer> styles = new HashMap<>();
        private final Map<String, Boolean> switches = new HashMap<>();
        private String queueMode;
        private int scaleMax;
        private String orientation;
        /**
         * Starts as an empty map; setDefualtUserInfo replaces it rather than merging into it.
         */
        private Map<String, String> defaultUserInfo = new HashMap<>();
        private Map<String, String> updateUserInfo = new HashMap<>();
        private String customerUrl;
        private UdeskCommodityItem commodity;
        private Product product;
        /**
         * Starts empty, so a config built without setExtreFunctions shows no function buttons.
         */
        private List<FunctionMode> extraFunctions = new ArrayList<>();
        private IFunctionItemClickCallBack functionItemClickCallBack;
        private IUdeskProductSelectCallBack productSelectCallBack;
        /**
         * False until setNavigations turns it on, so navigation buttons appear only after that
         * call.
         */
        private boolean navigationsEnabled;
        private List<NavigationMode> navigationModes = new ArrayList<>();
        private INavigationItemClickCallBack navigationItemClickCallBack;
        private ITxtMessageWebonCliclk txtMessageClick;
        private IProductMessageWebonCliclk productMessageClick;
        private IUdeskStructMessageCallBack structMessageCallBack;
        private String agentId;
        private boolean agentIdForce;
        private String groupId;

        /**
         * Style setters store the resource id as given, 0 included; calling one again for the same
         * key replaces the earlier id.
         */
        public Builder setUdeskTitlebarBgResId(int resId) {
            styles.put("UdeskTitlebarBgResId", resId);
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            styles.put("UdeskTitlebarTextLeftRightResId", resId);
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            styles.put("UdeskIMLeftTextColorResId", resId);
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            styles.put("UdeskIMRightTextColorResId", resId);
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int resId) {
            styles.put("UdeskIMAgentNickNameColorResId", resId);
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int resId) {
            styles.put("UdeskIMTimeTextColorResId", resId);
            return this;
        }

        public Builder setUdeskIMTimeTextBgResId(int resId) {
            styles.put("UdeskIMTimeTextBgResId", resId);
            return this;
        }

        public Builder setUdeskIMTipTextColorResId(int resId) {
            styles.put("UdeskIMTipTextColorResId", resId);
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            styles.put("UdeskbackArrowIconResId", resId);
            return this;
        }

        public Builder setUdeskCommityBgResId(int resId) {
            styles.put("UdeskCommityBgResId", resId);
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int resId) {
            styles.put("UdeskCommityTitleColorResId", resId);
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int resId) {
            styles.put("UdeskCommitysubtitleColorResId", resId);
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int resId) {
            styles.put("UdeskCommityLinkColorResId", resId);
            return this;
        }

        public Builder setUdeskProductLinkColorResId(int resId) {
            styles.put("UdeskProductLinkColorResId", resId);
            return this;
        }

        /**
         * Each switch setter records an explicit true or false. Calling one with false differs
         * from never calling it, because the key then exists in the map.
         */
        public Builder setUserSDkPush(boolean on) {
            switches.put("UserSDkPush", on);
            return this;
        }

        public Builder setOnlyUseRobot(boolean on) {
            switches.put("OnlyUseRobot", on);
            return this;
        }

        public Builder setUseVoice(boolean on) {
            switches.put("UseVoice", on);
            return this;
        }

        public Builder setUsephoto(boolean on) {
            switches.put("Usephoto", on);
            return this;
        }

        public Builder setUsecamera(boolean on) {
            switches.put("Usecamera", on);
            return this;
        }

        public Builder setUsefile(boolean on) {
            switches.put("Usefile", on);
            return this;
        }

        public Builder setUseMap(boolean on) {
            switches.put("UseMap", on);
            return this;
        }

        public Builder setDarkFont(boolean on) {
            switches.put("DarkFont", on);
            return this;
        }

        public Builder setUseEmotion(boolean on) {
            switches.put("UseEmotion", on);
            return this;
        }

        public Builder setUseMore(boolean on) {
            switches.put("UseMore", on);
            return this;
        }

        public Builder setUseNavigationSurvy(boolean on) {
            switches.put("UseNavigationSurvy", on);
            return this;
        }

        public Builder setUseSmallVideo(boolean on) {
            switches.put("UseSmallVideo", on);
            return this;
        }

        public Builder setScaleImg(boolean on) {
            switches.put("ScaleImg", on);
            return this;
        }

        public Builder setUserForm(boolean on) {
            switches.put("UserForm", on);
            return this;
        }

        /**
         * Stored verbatim; null is accepted and simply ends up in queueMode.
         */
        public Builder setUdeskQuenuMode(String value) {
            this.queueMode = value;
            return this;
        }

        public Builder setScaleMax(int value) {
            this.scaleMax = value;
            return this;
        }

        public Builder setOrientation(String value) {
            this.orientation = value;
            return this;
        }

        /**
         * Replaces the whole map; passing null leaves defaultUserInfo null in the built config.
         */
        public Builder setDefualtUserInfo(Map<String, String> value) {
            this.defaultUserInfo = value;
            return this;
        }

        /**
         * Kept separate from the default user info, and it likewise replaces the earlier map
         * outright.
         */
        public Builder setUpdateDefualtUserInfo(Map<String, String> value) {
            this.updateUserInfo = value;
            return this;
        }

        public Builder setCustomerUrl(String value) {
            this.customerUrl = value;
            return this;
        }

        /**
         * When this is non-null the chat screen shows a card line from its title and subtitle.
         */
        public Builder setCommodity(UdeskCommodityItem value) {
            this.commodity = value;
            return this;
        }

        public Builder setProduct(Product value) {
            this.product = value;
            return this;
        }

        public Builder setUdeskProductSelectCallBack(IUdeskProductSelectCallBack value) {
            this.productSelectCallBack = value;
            return this;
        }

        public Builder setTxtMessageClick(ITxtMessageWebonCliclk value) {
            this.txtMessageClick = value;
            return this;
        }

        public Builder setProductMessageClick(IProductMessageWebonCliclk value) {
            this.productMessageClick = value;
            return this;
        }

        public Builder setStructMessageCallBack(IUdeskStructMessageCallBack value) {
            this.structMessageCallBack = value;
            return this;
        }

        /**
         * functions must not be null, because the chat screen loops over it whenever a config
         * exists. If the list has entries, callBack must be set, since a tap calls it directly.
         */
        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            this.extraFunctions = functions;
            this.functionItemClickCallBack = callBack;
            return this;
        }

        /**
         * With enabled true, modes must be non-null and callBack set if the list has entries. With
         * enabled false the chat screen reads neither of them.
         */
        public Builder setNavigations(boolean enabled, List<NavigationMode> modes, INavigationItemClickCallBack callBack) {
            this.navigationsEnabled = enabled;
            this.navigationModes = modes;
            this.navigationItemClickCallBack = callBack;
            return this;
        }

        /**
         * @param force whether the chat must go to this agent even when a group is set
         */
        public Builder setAgentId(String agentId, boolean force) {
            this.agentId = agentId;
            this.agentIdForce = force;
            return this;
        }

        public Builder setGroupId(String groupId, boolean force) {
            this.groupId = groupId;
            return this;
        }

        /**
         * May be called more than once. Every config built this way shares the builder's style and
         * switch maps, so later setter calls show in all of them.
         */
        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
