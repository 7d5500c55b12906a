package app.zalletix.hemao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The shop server's state in memory, seeded from shop.json, and one entry a method in a table:
 * each computes its reply from the state and the request. Replies use the property names of the
 * app's beans. Code "000" is success; "001" is a failure with a message (a missing field, an
 * unknown method, a rule broken). Tables that the seed leaves empty (live shows, guider posts...)
 * answer empty lists and "not found".
 */
final class Shop {

    interface Op {
        Object run(Req r);
    }

    String baseUrl = "";
    private final JSONObject seed;
    private final JSONObject business;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsSent = new HashMap<>();
    private final List<String> shortUrls = new ArrayList<>();
    private final Map<String, Op> ops = new HashMap<>();
    private int nextId = 20001;

    Shop(JSONObject seed) {
        this.seed = seed;
        this.business = seed.getJSONObject("business");
        for (String name : Arrays.asList("stores", "categories", "products", "accounts", "messages")) {
            tables.put(name, seed.getJSONArray(name).toJavaList(JSONObject.class));
        }
        session();
        account();
        catalog();
        cartAndOrders();
        storesAndAddresses();
        others();
        promotions();
        ordersAndEvaluations();
        storeServices();
        media();
    }

    synchronized JSONObject call(Map<String, String> params) {
        Req r = new Req(params);
        JSONObject reply = new JSONObject();
        try {
            Op op = ops.get(r.get("method"));
            if (op == null) throw new Fail("未知接口: " + r.get("method"));
            Object result = op.run(r);
            reply.put("Code", "000");
            reply.put("Message", "");
            reply.put("Result", result == null ? "" : result);
        } catch (Fail f) {
            reply.put("Code", f.code);
            reply.put("Message", f.getMessage());
            reply.put("Result", "");
        }
        return reply;
    }

    /** The latest version: the seed's, or a newer one that the start names (-Dshop.latestVersion). */
    private String latestVersion() {
        return System.getProperty("shop.latestVersion", business.getString("versionName"));
    }

    /**
     * The update's file at its download address (the seed's updateUrl), or null: no real package
     * is had here, so the file names the latest version.
     */
    synchronized byte[] download(String path) {
        return path.equals(business.getString("updateUrl")) ? ("hemao " + latestVersion()).getBytes(java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    synchronized String longUrl(String path) {
        int n = path.startsWith("/s/") ? Integer.parseInt("0" + path.substring(3).replaceAll("\\D", "")) : 0;
        return n > 0 && n <= shortUrls.size() ? shortUrls.get(n - 1) : null;
    }

    // The table

    private void session() {
        on("login", r -> {
            String token = token();
            sessions.put(token, new JSONObject());
            return obj("userToken", token, "userSecret", token, "refreshToken", token());
        });
        on("loginByAccount", r -> {
            JSONObject a = first("accounts", "mobile", r.need("mobile"));
            if (a == null || !r.need("password").equals(a.getString("password"))) throw new Fail("账号或密码错误");
            return user(a);
        });
        on("register", r -> {
            String mobile = r.need("mobile");
            String password = r.need("password");
            checkCode(mobile, r);
            if (first("accounts", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            // without an inviter's code the customer has no guider yet (the app asks for one), and the first store
            boolean invited = !r.get("guiderCode").isEmpty();
            JSONObject store = invited ? guiderStore("guiderCode", r.get("guiderCode")) : table("stores").get(0);
            JSONObject a = obj("customerId", nextId++, "mobile", mobile, "password", password, "customerName", "禾茂会员" + mobile.substring(Math.max(0, mobile.length() - 4)),
                    "guiderId", invited ? store.get("guiderId") : "0", "storeId", store.get("storeId"), "currentVIPLevel", 0);
            table("accounts").add(a);
            return user(a);
        });
        Op sms = r -> {
            smsSent.put(r.has("mobile") ? r.need("mobile") : me(r).getString("mobile"), seed.getString("smsCode"));
            return obj();
        };
        on("sendVerifyCode", r -> {
            // type 0: a registration's code, refused with a warning for a member's number
            if ("0".equals(r.get("type")) && first("accounts", "mobile", r.need("mobile")) != null) throw new Fail("该手机号已注册");
            return sms.run(r);
        });
        on("sendPayPasswordVerifyCode", sms);
        Op password = r -> {
            String mobile = r.need("mobile");
            String pw = r.need("password");
            checkCode(mobile, r);
            JSONObject a = first("accounts", "mobile", mobile);
            if (a == null) throw new Fail("该手机号未注册");
            a.put("password", pw);
            return obj();
        };
        // a reset's first step checks the code, its second (the same code) sets the password and logs in
        on("resetPassword", r -> {
            if (!r.need("verifyCode").equals(smsSent.get(r.need("mobile")))) throw new Fail("验证码错误");
            if (first("accounts", "mobile", r.need("mobile")) == null) throw new Fail("该手机号未注册");
            return obj();
        });
        on("submitPasswordChange", r -> {
            password.run(r);
            return user(first("accounts", "mobile", r.need("mobile")));
        });
        on("setLoginPassword", password);
        on("updatePayPassword", r -> {
            JSONObject a = me(r);
            String pw = r.need("payPassword");
            checkCode(a.getString("mobile"), r);
            a.put("payPassword", pw);
            return obj();
        });
        on("getAuthToken", r -> obj("authToken", token()));
        on("getPhoneAreaCodes", r -> obj("areaCodeList", seed.getJSONArray("areaCodes")));
        on("getWelcomeAd", r -> pick(business, "advertisementPicUrl", "seconds"));
        on("getVersionInfo", r -> {
            String latest = latestVersion();
            return obj("updateFlag", latest != null && !latest.equals(r.need("versionName")), "versionCode", latest,
                    "updateUrl", baseUrl.replace("/api", "") + business.getString("updateUrl"), "forceUpdate", false);
        });
        on("requestShortUrl", r -> {
            shortUrls.add(r.need("url"));
            return obj("shortUrl", baseUrl.replace("/api", "") + "/s/" + shortUrls.size());
        });
    }

    private void account() {
        on("getCustomerInfo", r -> mine(me(r)));
        Op code = r -> {
            JSONObject a = me(r);
            return obj("customerCode", "HM" + a.get("customerId"), "paymentCodeTips", "", "bottomLabel", a.get("customerName"),
                    "isOpenScanCodePay", false, "isOpenAccountBalance", false);
        };
        on("getCustomerCode", code);
        on("requestCustomerCode", code);
        on("getLevelUpGifts", r -> obj("packageList", new JSONArray()));
        on("updateCustomerInfo", r -> {
            JSONObject a = me(r);
            a.put("customerName", r.need("nickName"));
            for (String key : Arrays.asList("realName", "sex", "birthday")) a.put(key, r.get(key));
            return mine(a);
        });
        // Addresses: the customer's own, one default
        on("getDeliveryAddressList", r -> obj("deliveryList", mine(me(r), "addresses")));
        on("saveDeliveryAddress", r -> {
            JSONObject a = me(r);
            r.need("receiverName");
            r.need("receiverMobile");
            // a new address comes with the id 0
            JSONObject address = r.has("deliveryId") && !"0".equals(r.get("deliveryId")) ? find(mine(a, "addresses"), "deliveryId", r.get("deliveryId"), "收货地址不存在") : null;
            if (address == null) address = record(r, "addresses", "deliveryId");
            else for (String key : r.p.keySet()) if (!key.equals("method") && !key.equals("userToken")) address.put(key, r.get(key));
            address.put("customerId", a.get("customerId"));
            List<JSONObject> all = mine(a, "addresses");
            if (all.size() == 1 || "1".equals(address.getString("isDefault"))) {
                for (JSONObject other : all) other.put("isDefault", other == address ? "1" : "0");
            }
            return address;
        });
        on("deleteDeliveryAddress", r -> {
            table("addresses").remove(find(mine(me(r), "addresses"), "deliveryId", r.need("deliveryId"), "收货地址不存在"));
            return obj();
        });
        on("getWalletInfo", r -> {
            JSONObject a = me(r);
            return obj("accountAmount", String.format(Locale.US, "%.2f", a.getDoubleValue("balance")), "isOpenAccountBalancePwdPay", "1",
                    "isOpenOnlineRecharge", "1", "isOpenRechargeableCard", "1", "isOpenScanCodePay", "1", "accountBalanceTips", "余额可用于在线支付和到店消费");
        });
        // A rechargeable card (the seed's, once each) adds its amount to the balance; an online
        // recharge is an order left unpaid until it is paid
        on("rechargeByCard", r -> {
            JSONObject a = me(r);
            JSONObject card = find(seed.getJSONArray("rechargeCards").toJavaList(JSONObject.class), "cardNo", r.need("cardNo"), "充值卡不存在");
            if (!r.need("password").equals(card.getString("password"))) throw new Fail("充值卡密码错误");
            if (first("balanceRecords", "cardNo", card.getString("cardNo")) != null) throw new Fail("该充值卡已使用");
            a.put("balance", a.getDoubleValue("balance") + card.getDoubleValue("amount"));
            table("balanceRecords").add(obj("customerId", a.get("customerId"), "cardNo", card.get("cardNo"), "title", "充值卡充值",
                    "amount", "+" + card.get("amount"), "createTime", now()));
            return obj("accountAmount", String.format(Locale.US, "%.2f", a.getDoubleValue("balance")));
        });
        on("rechargeOnline", r -> {
            JSONObject a = me(r);
            double amount = r.dbl("amount");
            if (!(amount > 0)) throw new Fail("请输入充值金额");
            JSONObject order = obj("customerId", a.get("customerId"), "orderNo", "R" + nextId++, "payment", money(amount), "payStatus", 0);
            table("rechargeOrders").add(order);
            return order;
        });
        on("getAccountDetailList", r -> {
            List<JSONObject> list = new ArrayList<>(mine(me(r), "balanceRecords"));
            java.util.Collections.reverse(list);
            return page(r, list, "accountDetailList");
        });
        // Messages of the shop; reading one marks it read
        on("getSystemMsgList", r -> {
            List<JSONObject> list = new ArrayList<>(mine(me(r), "messages"));
            list.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            return page(r, list, "messageList");
        });
        on("getSystemMsgDetail", r -> {
            JSONObject msg = find(mine(me(r), "messages"), "messageId", r.need("messageId"), "消息不存在");
            msg.put("isRead", 1);
            return msg;
        });
        on("checkLoginOff", r -> obj("customerId", me(r).get("customerId"), "canLoginOff", true));
        on("getLoginOffReasonList", r -> obj("reasonList", seed.getJSONArray("loginOffReasons")));
        on("submitLoginOffReason", add("loginOffs", "recordId", "reasonType"));
        // the signed-in account is cancelled for one of the reasons listed
        on("submitLoginOff", r -> {
            find(seed.getJSONArray("loginOffReasons").toJavaList(JSONObject.class), "reasonRecordId", r.need("recordId"), "注销原因不存在");
            return cancel(me(r));
        });
        on("loginOff", r -> {
            JSONObject a = me(r);
            checkCode(a.getString("mobile"), r);
            return cancel(a);
        });
        // The login account moves to a new mobile: the old mobile's code and the new one's
        on("modifyAccount", r -> {
            JSONObject a = me(r);
            String mobile = r.need("mobile");
            if (!r.need("oldVerifyCode").equals(smsSent.get(a.getString("mobile")))) throw new Fail("原手机验证码错误");
            checkCode(mobile, r);
            if (first("accounts", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            smsSent.remove(a.getString("mobile"));
            a.put("mobile", mobile);
            return obj();
        });
        on("submitAppeal", add("appeals", "appealId", "mobile", "customerRemark"));
        // The guider app's download page
        on("request", r -> obj("type", "1", "title", business.get("downloadTitle"), "appName", business.getString("businessName") + "导购版",
                "appLogo", "", "backgroundPicUrl", "", "buttonTextColor", "#FFFFFF", "buttonBackgroundColor", "#E4393C",
                "downloadUrl", business.get("downloadUrl")));
        // Guiders: each store has one, found by code or id
        Op guider = r -> guider(r.has("guiderCode") ? guiderStore("guiderCode", r.need("guiderCode")) : guiderStore("guiderId", r.need("guiderId")));
        on("verifyGuiderCode", guider);
        on("requestGuiderCode", guider);
        on("queryGuider", guider);
        on("fetchGuiderInfo", guider);
        on("fetchChatGuide", guider);
        on("bindGuider", r -> {
            JSONObject store = guiderStore("guiderCode", r.need("guiderCode"));
            JSONObject a = me(r);
            a.put("guiderId", store.get("guiderId"));
            a.put("storeId", store.get("storeId"));
            return guider(store);
        });
    }

    private void catalog() {
        // the business's layout; a store may have a category or found template of its own (none: the
        // found tab lists the stores). The home asks with the customer's id (the customer's store),
        // the found tab with the store's
        on("getCustomLayoutType", r -> {
            JSONObject layout = pick(business, "homeTemplateId", "foundTemplateId", "categoryTemplateType");
            JSONObject customer = first("accounts", "customerId", r.get("storeId"));
            JSONObject store = first("stores", "storeId", customer != null ? customer.getString("storeId") : r.get("storeId"));
            if (store != null && store.containsKey("categoryTemplateType")) layout.put("categoryTemplateType", store.get("categoryTemplateType"));
            if (store != null && store.containsKey("foundTemplateId")) layout.put("foundTemplateId", store.get("foundTemplateId"));
            return layout;
        });
        on("getTemplateTabList", r -> {
            JSONArray tabs = new JSONArray();
            tabs.add(obj("tabName", "推荐", "templateId", r.need("templateId")));
            for (JSONObject c : table("categories")) {
                if ("0".equals(c.getString("parentId"))) tabs.add(obj("tabName", c.get("categoryName"), "templateId", "c" + c.get("categoryId")));
            }
            return obj("title", business.get("businessName"), "shareTitle", business.get("businessName"), "templateTabList", tabs);
        });
        // A template's modules (the seed's "templates"; none given is the home template). A
        // category tab's template ("c" and the category's id) is one goods module of its goods.
        Op pageData = r -> {
            JSONObject page = page(r, modules(r), "homeDataList");
            page.put("distance", "");
            return page;
        };
        on("getPageData", pageData);
        on("getMultHomePageData", pageData);
        on("getStoreHotNews", r -> {
            for (Object t : seed.getJSONArray("templates")) {
                for (JSONObject m : ((JSONObject) t).getJSONArray("modules").toJavaList(JSONObject.class)) {
                    if ("4".equals(m.getString("modularType")) && r.need("modularId").equals(m.getString("modularId"))) {
                        return page(r, m.getJSONArray("modularDataList").toJavaList(JSONObject.class), "infoList");
                    }
                }
            }
            throw new Fail("资讯不存在");
        });
        on("getGoodsTypes", r -> {
            JSONArray types = new JSONArray();
            types.add(obj("id", "0", "name", "全部分类", "twoTypes", new JSONArray()));
            for (JSONObject top : table("categories")) {
                if (!"0".equals(top.getString("parentId"))) continue;
                JSONArray two = new JSONArray();
                two.add(obj("id", "0", "name", "全部"));
                for (JSONObject c : table("categories")) {
                    if (top.getString("categoryId").equals(c.getString("parentId"))) two.add(obj("id", c.get("categoryId"), "name", c.get("categoryName")));
                }
                types.add(obj("id", top.get("categoryId"), "name", top.get("categoryName"), "twoTypes", two));
            }
            return obj("oneTypes", types);
        });
        // sortType: 0 as listed, 1 most collected, 2 best selling, 3 dearest, 4 cheapest first
        on("getGoodsListByType", r -> {
            String two = r.get("twoTypeId");
            String one = r.get("oneTypeId");
            r.p.put("categoryId", !two.isEmpty() && !"0".equals(two) ? two : ("0".equals(one) ? "" : one));
            List<JSONObject> all = goods(r);
            switch (r.num("sortType", 0)) {
                case 1:
                    all.sort(Comparator.comparingInt((JSONObject g) -> favorites(g.getString("localItemId"))).reversed());
                    break;
                case 2:
                    all.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleNum")).reversed());
                    break;
                case 3:
                    all.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("memberPrice")).reversed());
                    break;
                case 4:
                    all.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("memberPrice")));
                    break;
                default:
                    break;
            }
            JSONObject page = page(r, all, "items");
            page.put("isShowShoppingCart", 1);
            return page;
        });
        on("getItemList", r -> page(r, goods(r), "itemList"));
        on("getLocalItems", r -> page(r, goods(r), "localItems"));
        on("getStoreProducts", r -> page(r, goods(r), "itemList"));
        on("getRecommend", r -> {
            List<JSONObject> all = goods(r);
            all.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleNum")).reversed());
            return page(r, all, "itemList");
        });
        on("getTakeAwayGoodsCategory", r -> obj("firstLevelList", categoryTree()));
        on("getTakeAwayGoodsList", r -> {
            JSONObject config = JSON.parseObject(r.need("config"));
            JSONObject info = JSON.parseObject(config.getString("jsonItemCategoryId")).getJSONArray("CategoryInfo").getJSONObject(0);
            String category = "";
            for (String level : Arrays.asList("FirstCategoryId", "SecondCategoryId", "ThirdCategoryId")) {
                String id = info.getString(level);
                if (id != null && !id.isEmpty() && !"0".equals(id)) category = id;
            }
            r.p.put("categoryId", category);
            // the goods of the customer's store
            JSONObject customer = first("accounts", "customerId", config.getString("customerId"));
            if (customer != null && customer.containsKey("storeId")) r.p.put("storeId", customer.getString("storeId"));
            // orderType 1 sales, 2 price; orderTypeIndex 1 ascending
            return page(r, sorted(counted(customer, goods(r)), config.getIntValue("orderType"), config.getIntValue("orderTypeIndex") == 1, 2, 1), "itemList");
        });
        Op detail = r -> {
            JSONObject d = detail(product(r.need("itemId")));
            d.put("hasLike", favored(r, "item", d.getString("localItemId")) ? 1 : 0);
            JSONObject b = r.has("recode") ? first("bargains", "bargainId", r.get("recode")) : null;
            if (b != null) d.putAll(bargain(b));
            JSONObject g = r.has("grouponId") ? first("groups", "groupActivityId", r.get("grouponId")) : null;
            if (g != null) d.putAll(obj("groupActivityId", g.get("groupActivityId"), "groupDetailId", g.get("groupDetailId"), "groupPrice", g.get("groupPrice"),
                    "groupNum", g.get("groupNum"), "groupType", g.get("groupType"), "groupStauts", 0, "groupStartTime", g.get("startTime"), "groupList", openGroups(g)));
            return d;
        };
        on("getProDetail", detail);
        on("getProductDetail", detail);
        on("getItemInfo", detail);
        on("getStoreItem", detail);
        on("getProSkuInfo", r -> skuInfo(product(r.need("itemId"))));
        on("getItemInfoByBarCode", r -> goods(barCode(r.need("barCode"))));
        on("getItemByProductCode", r -> goods(barCode(r.need("productCode"))));
        on("getGoodsListByBarCode", r -> obj("itemList", Arrays.asList(goods(barCode(r.need("barCode"))))));
        on("collect", r -> favor(r, r.need("type"), r.need("itemId"), null));
        // type 1 collects the item, 0 drops it
        on("updateFavorite", r -> favor(r, "item", r.need("itemId"), "1".equals(r.need("type"))));
        on("favorBrand", r -> favor(r, "brand", r.need("brandId"), "1".equals(r.need("favor"))));
        on("getBrandFavorList", r -> {
            // each favourite brand with its name and how many goods it has
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : mine(r, "favorites", "type", "brand")) {
                JSONObject b = find("brands", "brandId", f.getString("id"), "品牌不存在");
                r.p.put("brandId", b.getString("brandId"));
                list.add(obj("brandId", b.get("brandId"), "brandName", b.get("brandName"), "brandLogo", "", "totalItemNum", String.valueOf(goods(r).size())));
            }
            return page(r, list, "brandFavorList");
        });
        on("shareProduct", r -> {
            record(r, "shares", "shareId", "shareContent");
            return obj("integralNum", 0);
        });
        on("shareBargain", find("bargains", "bargainId", "砍价活动不存在"));
        on("checkBargainOrder", find("bargains", "bargainId", "砍价活动不存在"));
    }

    private void cartAndOrders() {
        Op add = r -> {
            JSONObject a = me(r);
            JSONObject p = product(r.need("itemId"));
            JSONObject sku = sku(p, r.get("skuId"));
            int n = r.num("itemCount", r.num("quantity", 1));
            if (n <= 0) throw new Fail("购买数量有误");
            JSONObject line = null;
            for (JSONObject l : mine(a, "cart")) {
                if (l.getString("skuId").equals(sku.getString("skuId"))) line = l;
            }
            if (line == null) {
                line = obj("customerId", a.get("customerId"), "itemCartId", String.valueOf(nextId++), "localItemId", p.get("localItemId"), "skuId", sku.get("skuId"),
                        "itemNum", 0, "isSelected", "1", "storeId", p.get("storeId"));
                table("cart").add(line);
            }
            if ("0".equals(r.get("isAdd"))) {
                int left = Math.max(0, line.getIntValue("itemNum") - n);
                if (left == 0) table("cart").remove(line);
                line.put("itemNum", left);
            } else {
                quantity(line, line.getIntValue("itemNum") + n);
            }
            return obj("itemCartId", line.get("itemCartId"), "num", count(a), "itemNum", line.getIntValue("itemNum"),
                    "title", p.get("title"), "picUrl", p.get("picUrl"), "memberPrice", p.get("memberPrice"));
        };
        // The scan-buy cart's check comes as addToCart with the cart's goods ("ItemCartIds") in
        // itemId: those goods become an order to pay, as a cart checkout does
        on("addToCart", r -> r.get("itemId").contains("ItemCartIds") ? checkout(r) : add.run(r));
        on("addCartItem", add);
        on("addShopCart", add);
        on("submitScanCode", r -> {
            r.p.put("itemId", barCode(r.need("barCode")).getString("localItemId"));
            return add.run(r);
        });
        on("getShopCart", r -> {
            JSONArray shops = new JSONArray();
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject l : mine(me(r), "cart")) lines.add(cartLine(l));
            if (!lines.isEmpty()) {
                shops.add(obj("cartItemTradeType", 0, "allSelected", lines.stream().allMatch(l -> "1".equals(l.getString("isSelected"))),
                        "cartActivityItemList", Arrays.asList(obj("cartActivityItemTypeId", "0", "cartItemList", lines))));
            }
            return obj("shoppingCartList", shops, "isCrossBorderBusiness", "0");
        });
        on("getGoodsItem", r -> {
            JSONObject line = find(mine(me(r), "cart"), "itemCartId", r.need("itemCartId"), "购物车商品不存在");
            quantity(line, r.num("quantity", line.getIntValue("itemNum")));
            return cartLine(line);
        });
        on("removeCartItem", r -> {
            List<String> ids = Arrays.asList(r.need("itemCartIds").split(","));
            JSONObject a = me(r);
            table("cart").removeIf(l -> l.get("customerId").equals(a.get("customerId")) && ids.contains(l.getString("itemCartId")));
            return obj("num", count(a));
        });
        on("getCartCount", r -> obj("num", count(me(r))));
        on("getScanNum", r -> obj("num", count(me(r))));
        on("getCartText", r -> obj("num", count(me(r)), "totalAmount", money(amount(select(r)))));
        // The app sends the selected cart ids as JSON; they become the selection, then are priced
        on("getCartAmount", r -> {
            List<JSONObject> lines = select(r);
            double total = amount(lines);
            double full = 0;
            for (JSONObject l : lines) full += skuOf(l).getDoubleValue("price") * l.getIntValue("itemNum");
            return obj("totalAmount", money(total), "itemTotalAmount", money(total), "saveAmount", money(full - total), "taxAmount", "0.00",
                    "cartActivityItemList", new JSONArray());
        });
        on("getStatistics", r -> obj("shopCartNum", String.valueOf(count(me(r))), "totalAmount", money(amount(mine(me(r), "cart")))));
        on("getDeliveryType", r -> obj("deliveryTypeList", deliveryTypes()));
        on("getGoodsPromotion", r -> obj("promotionList", new JSONArray()));
        on("getPromotionCount", r -> obj("promotionCount", 0));
        // Submitting an order: one item now, or the selected cart lines
        on("checkBuyNow", r -> {
            JSONObject p = product(r.need("itemId"));
            JSONObject line = obj("localItemId", p.get("localItemId"), "skuId", sku(p, r.get("skuId")).get("skuId"), "itemNum", r.num("itemCount", 1));
            // the order of another's group (GroupId) joins the customer to it, while it has room
            JSONObject g = r.num("GroupId", 0) > 0 ? find("groups", "groupDetailId", r.get("GroupId"), "拼团不存在") : null;
            if (g != null && !g.getJSONArray("customerIds").contains(me(r).get("customerId"))) {
                if (g.getJSONArray("customerIds").size() >= g.getIntValue("groupNum")) throw new Fail("该团已满员");
                g.getJSONArray("customerIds").add(me(r).get("customerId"));
            }
            // a group's buy, joined (GroupId) or started (GroupActivityId), is charged the group's price
            JSONObject group = g != null ? g : r.num("GroupActivityId", 0) > 0 ? first("groups", "groupActivityId", r.get("GroupActivityId")) : null;
            if (group != null) line.put("groupPrice", group.get("groupPrice"));
            return submitted(order(me(r), Arrays.asList(line)));
        });
        on("checkCartOrder", r -> r.has("bargainId") ? startBargain(r) : checkout(r));
        on("getOrderList", r -> {
            String status = r.num("orderType", 0) == 0 ? null : r.get("orderType");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : mine(me(r), "orders")) {
                if (status == null || status.equals(o.getString("orderStatus"))) list.add(0, o);
            }
            return page(r, list, "orderList");
        });
        on("getOfflineOrders", r -> page(r, mine(me(r), "offlineOrders"), "orderList"));
        // The server's time read with the order, for its pay countdown
        on("getOrderInfo", r -> {
            JSONObject o = order(r);
            o.put("serverTime", now());
            return o;
        });
        // with a quick delivery's courier: the store's and the courier's positions
        on("getDeliveryInfo", r -> {
            JSONObject o = order(r);
            JSONObject info = pick(o, "orderId", "tid", "orderStatus", "receiverName", "receiverMobile", "receiverAddress", "expressName", "expressNo", "sendTime",
                    "cityDeliveryStatus", "shipperType", "deliveryLatitude", "deliveryLongitude", "deliveryPhone", "deliveryTips");
            info.putAll(obj("latitude", store(o.getString("storeId")).get("lat"), "longitude", store(o.getString("storeId")).get("lng")));
            return info;
        });
        on("getPayImmediate", r -> {
            unpaid(order(r));
            return obj("giftItemList", new JSONArray(), "giftTips", "");
        });
        on("confirmReceipt", r -> {
            state(shipped(order(r)), DONE);
            return obj("title", "确认收货成功", "subTitle", "马上晒图评价，给大家更多参考吧");
        });
        Op action = r -> {
            JSONObject o = order(r);
            String act = r.need("action");
            if ("cancel".equals(act)) {
                state(unpaid(o), CANCELLED);
                o.put("cancleRemark", r.get("reason"));
            } else if ("delete".equals(act)) {
                if (!DONE.equals(o.getString("orderStatus")) && !CANCELLED.equals(o.getString("orderStatus"))) throw new Fail("订单未完成，不能删除");
                table("orders").remove(o);
            } else if ("confirm".equals(act)) {
                state(shipped(o), DONE);
            } else if ("continuePay".equals(act)) {
                unpaid(o);
            } else if ("cancelRefund".equals(act)) {
                // the customer withdraws the refund that waits for the shop: cancelled (a
                // return's 3, a refund's 2), the order as before it
                JSONObject back = find("refunds", "refundId", o.containsKey("moneyId") ? o.getString("moneyId") : "", "该订单没有退款申请");
                if (!"0".equals(back.getString("refundStatus"))) throw new Fail("退款已处理，不能撤销");
                back.put("refundStatus", back.getBooleanValue("goodsReturn") ? "3" : "2");
                o.keySet().removeAll(Arrays.asList("moneyId", "goodsId", "refundReason", "refundRemark"));
                o.putAll(obj("refundStatus", "-1", "returnGoodsStatus", "-1"));
            } else {
                throw new Fail("不支持的订单操作: " + act);
            }
            return obj("orderId", o.get("orderId"), "orderStatus", o.get("orderStatus"));
        };
        on("requestOrderAction", action);
        on("requestOrderActionWithId", action);
        on("requestOrderActionFull", action);
        on("requestDeliveryDates", r -> {
            JSONArray dates = new JSONArray();
            for (int i = 0; i < 3; i++) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + i * 86400000L));
                dates.add(obj("showDate", date, "hideDate", date));
            }
            return obj("storeId", store(r.need("storeId")).get("storeId"), "dateList", dates);
        });
        on("requestDeliveryTimes", r -> {
            JSONArray times = new JSONArray();
            for (String time : Arrays.asList("09:00-12:00", "12:00-15:00", "15:00-18:00")) {
                times.add(obj("showTime", time, "hideTime", r.need("date") + " " + time, "showInfoTime", time));
            }
            return obj("timeList", times);
        });
        on("submitDeliveryTime", r -> {
            store(r.need("storeId")).put("deliveryTime", r.need("time"));
            return obj();
        });
        // Refunds
        // (refund type 2 changes the order's application: its reason and remark)
        Op refund = r -> {
            JSONObject o = order(r);
            if (UNPAID.equals(o.getString("orderStatus")) || CANCELLED.equals(o.getString("orderStatus"))) throw new Fail("订单未付款，不能退款");
            boolean change = "2".equals(r.get("refundType"));
            if (change != o.containsKey("moneyId")) throw new Fail(change ? "该订单没有退款申请" : "该订单已申请退款");
            JSONObject back = change ? find("refunds", "refundId", o.getString("moneyId"), "退款记录不存在") : record(r, "refunds", "refundId", "refundType", "reason");
            back.put("orderId", o.get("tid"));
            JSONObject reason = first("refundReasons", "reasonId", r.get("reason"));
            back.put("reasonRemark", reason == null ? r.get("reason") : reason.get("reasonRemark"));
            back.put("remark", r.get("remark"));
            o.put("refundReason", back.get("reasonRemark"));
            o.put("refundRemark", r.get("remark"));
            if (change) return obj("refundId", back.get("refundId"), "moneyId", back.get("refundId"), "Msg", "修改成功");
            back.put("refundStatus", "0");
            back.put("refundMoney", r.has("amount") ? r.get("amount") : o.get("payment"));
            o.put("refundStatus", "0");
            o.put("moneyId", back.get("refundId"));
            return obj("refundId", back.get("refundId"), "moneyId", back.get("refundId"), "Msg", "退款申请已提交，请等待商家处理");
        };
        on("submitRefund", refund);
        on("submitRefundWithImages", refund);
        on("submitRefundApply", r -> {
            r.p.put("reason", r.get("reasonId"));
            return refund.run(r);
        });
        Op refundInfo = r -> r.has("refundId") ? find("refunds", "refundId", r.need("refundId"), "退款记录不存在")
                : find("refunds", "orderId", r.need("orderId"), "退款记录不存在");
        on("getRefundInfo", refundInfo);
        on("getRefundInfoByOrder", refundInfo);
        on("getRefundProgress", refundInfo);
        on("requestService", refundInfo);
        on("requestServiceWithExtra", refundInfo);
        on("getRefundReasonList", r -> obj("refundResonList", table("refundReasons")));
        on("getExpressList", r -> obj("expressList", seed.getJSONArray("expresses")));
        // the express of a return's goods, to its order's refund
        on("saveExpressInfo", r -> {
            JSONObject back = find("refunds", "refundId", order(r).getString("moneyId"), "退款记录不存在");
            back.put("expressName", r.need("expressName"));
            back.put("expressNo", r.need("expressNo"));
            return obj();
        });
        // The refund goes back the way the order was paid (or as its refund's account was
        // changed): all of its payment; to the balance where the shop takes balance payments
        on("fetchRefundAccount", r -> {
            JSONObject back = first("refunds", "refundId", r.has("moneyId") ? r.get("moneyId") : r.get("returnGoodsId"));
            JSONObject o = order(me(r), back != null ? back.getString("orderId") : r.need("moneyId"));
            String type = back != null && back.containsKey("account") ? back.getJSONObject("account").getString("accountType") : "0";
            return obj("accountType", type, "accountAmount", o.get("payment"), "extraAmount", "0.00", "enableReturnBack", business.getBooleanValue("enableAccountBalance"));
        });
        Op account = r -> {
            JSONObject back = find("refunds", "refundId", r.has("moneyId") ? r.need("moneyId") : r.need("returnGoodsId"), "退款记录不存在");
            back.put("account", JSON.parseObject(r.need("account")));
            return obj();
        };
        on("changeMoneyAccount", account);
        on("changeReturnAccount", account);
        // Payment: only the balance pays here; the third-party payments stay unpaid
        on("getPayMethod", r -> pick(business, "enableAlipay", "enableWechatpay", "enableAccountBalance", "enableCashOnDelivery"));
        on("getWaitPayInfo", r -> {
            JSONObject o = unpaid(order(r));
            return obj("orderNo", o.get("taobaoTradeId"), "payment", o.get("payment"), "accountAmount", money(me(r).getDoubleValue("balance")), "payType", r.get("payType"),
                    "endPayTime", o.get("endPayTime"), "serverTime", now());
        });
        // Third-party payments get their parameters; their SDK stand-ins answer unpaid
        on("requestPayment", r -> thirdParty(me(r), unpaid(order(r))));
        on("getPayInfo", find("feeBills", "householdId", "缴费单不存在"));
        // Balance payments: with the pay password, an order's payment is taken from the balance
        // when it covers it, and the order is paid
        Op password = r -> {
            JSONObject a = me(r);
            if (r.has("password") || r.has("payPassword")) {
                if (!a.containsKey("payPassword")) throw new Fail("请先设置支付密码");
                if (!a.getString("payPassword").equals(r.has("password") ? r.get("password") : r.get("payPassword"))) throw new Fail("支付密码错误");
            }
            return a;
        };
        Op balance = r -> {
            JSONObject a = (JSONObject) password.run(r);
            JSONObject o = unpaid(order(r));
            double left = a.getDoubleValue("balance") - o.getDoubleValue("payment");
            if (left < -0.001) throw new Fail("余额不足");
            a.put("balance", left);
            table("balanceRecords").add(obj("customerId", a.get("customerId"), "title", "订单支付", "amount", "-" + o.get("payment"), "createTime", now()));
            state(o, PAID);
            return obj("orderNo", o.get("taobaoTradeId"), "orderId", o.get("tid"), "payment", o.get("payment"));
        };
        // An order's pay button: a third-party type (1, 2 and with the balance 5, 6) gets the
        // payment's parameters, cash on delivery (21) is taken as it is, the rest pays by balance
        on("submitPay", r -> {
            int type = r.num("combinedPayToken", 0);
            if (type == 1 || type == 2 || type == 5 || type == 6) return thirdParty(me(r), unpaid(order(r)));
            if (type == 21) return obj("orderNo", unpaid(order(r)).get("taobaoTradeId"));
            return balance.run(r);
        });
        // The member's pay code: asked with no code it opens, with its code it pauses
        on("requestScanCodePay", r -> {
            me(r).put("scanPayPaused", r.has("payCode"));
            return obj();
        });
        on("verifyPayment", r -> {
            JSONObject a = me(r);
            if (!a.containsKey("payPassword")) throw new Fail("请先设置支付密码");
            if (!a.getString("payPassword").equals(r.need("password"))) throw new Fail("支付密码错误");
            return obj();
        });
        Op status = r -> {
            for (String key : Arrays.asList("orderId", "orderNo", "tradeNo", "outTradeNo", "tradeId", "payCode")) {
                for (JSONObject o : table("orders")) {
                    if (r.has(key) && (r.get(key).equals(o.getString("tid")) || r.get(key).equals(o.getString("taobaoTradeId")))) {
                        return obj("orderStatus", o.getIntValue("orderStatus"), "orderId", o.get("tid"), "orderNo", o.get("taobaoTradeId"));
                    }
                }
            }
            throw new Fail("订单不存在");
        };
        for (String m : Arrays.asList("getOrderStatus", "getTradeStatus", "getPayResult", "getPayState", "getPayCode")) {
            on(m, status);
        }
        on("getPaySuccessInfo", r -> {
            JSONObject o = order(r);
            // purchases earn no points here: no points and no tip of them
            return obj("orderId", o.get("tid"), "orderNo", o.get("taobaoTradeId"), "payment", o.get("payment"), "pointNum", 0, "pointNumTips", "", "storePickedUpCode", "",
                    "isSplitOrder", "0", "isExcessPayment", 0, "cashOnDelivery", false);
        });
        // A member's code to pay at a store: never scanned here, so never paid
        on("getScanPayCode", r -> me(r).getBooleanValue("scanPayPaused") ? fail("付款码已暂停", "002") : obj("paymentCode", "P" + me(r).get("customerId") + r.get("payCode"), "qrCodeUrl", "", "barCodeUrl", "", "accountAmount", money(me(r).getDoubleValue("balance")), "payStatus", 0));
        on("getVipPaySuccessInfo", find("vipOrders", "orderNo", "会员订单不存在"));
        on("receiveVipGift", find("vipOrders", "orderId", "会员订单不存在"));
    }

    private void storesAndAddresses() {
        Op near = r -> page(r, near(r), "list");
        on("fetchSubbranches", near);
        on("fetchNewSubbranches", near);
        on("fetchApplyStores", r -> page(r, near(r), "storeList"));
        // the stores of a city (by its phone area code) and region, nearest first
        on("getScanShopList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : near(r)) {
                JSONObject seed = store(s.getString("storeId"));
                if ((!r.has("cityCode") || r.get("cityCode").equals(seed.getString("cityCode")))
                        && (!r.has("regionCode") || r.get("regionCode").equals(seed.getString("regionCode")))) list.add(s);
            }
            return obj("cityName", "", "storeList", list);
        });
        on("getNearbyStore", r -> near(r).get(0));
        // The stores that deliver to a place (all of them when the request gives none), with
        // their delivery areas
        on("getDeliveryAddressByLocation", r -> {
            JSONArray stores = new JSONArray();
            JSONArray areas = new JSONArray();
            for (JSONObject s : table("stores")) {
                if (distance(r, s) > 5) continue;
                // a copy each (one object twice would be written as a "$ref")
                areas.add(deliveryArea(s));
                stores.add(obj("storeId", s.get("storeId"), "storeName", s.get("storeName"), "cityDeliveryList", new JSONArray(Arrays.asList(deliveryArea(s)))));
            }
            return obj("customerLocationAddress", "", "customerLongitude", r.get("longitude"), "customerLatitude", r.get("latitude"),
                    "isSetLocationAddress", "0", "storeList", stores, "cityDeliveryList", areas);
        });
        on("switchStore", r -> {
            JSONObject a = me(r);
            JSONObject s = store(r.need("storeId"));
            a.put("storeId", s.get("storeId"));
            a.put("guiderId", s.get("guiderId"));
            return obj("storeId", s.get("storeId"), "storeName", s.get("storeName"));
        });
        // The home header: the store chosen in its list (and the customer's store from now on), the
        // stores to choose from, and the store that serves a located address.
        on("getSwitchStoreInfo", r -> {
            JSONObject store = store(r.need("storeId"));
            if (r.has("customerId") && first("accounts", "customerId", r.get("customerId")) != null) {
                me(r).put("storeId", store.get("storeId"));
            }
            return guider(store);
        });
        on("getSwitchStoreList", r -> {
            List<JSONObject> stores = new ArrayList<>();
            for (JSONObject s : table("stores")) stores.add(pick(s, "storeId", "storeName"));
            // the store that serves the customer: the customer's own
            return obj("storeList", stores, "serviceStoreList", Arrays.asList(pick(store(String.valueOf(me(r).get("storeId"))), "storeId", "storeName")));
        });
        on("switchAddress", r -> {
            JSONObject nearest = near(r).get(0);
            String address = r.get("provinceName") + r.get("cityName") + r.get("areaName") + r.get("streetName");
            // The located address is served by the current store: nothing to switch to.
            boolean same = nearest.getString("storeId").equals(r.get("currentStoreId"));
            return obj("storeId", same ? "" : nearest.get("storeId"), "storeName", same ? "" : nearest.get("storeName"),
                    "address", address.isEmpty() ? nearest.get("address") : address, "latitude", r.dbl("latitude"), "longitude", r.dbl("longitude"),
                    "cityPhoneCode", "", "switchStoreTips", same ? "" : "当前位置由" + nearest.get("storeName") + "服务");
        });
        on("enterStore", r -> storeView(first("stores", "storeNo", r.need("storeCode")) != null ? first("stores", "storeNo", r.need("storeCode")) : store(r.need("storeCode")), r));
        on("getStoreInfo", r -> storeView(store(String.valueOf(me(r).get("storeId"))), r));
        on("getStoreByTable", r -> {
            JSONObject s = find("stores", "storeNo", r.need("storeNo"), "门店不存在");
            if (!"1".equals(s.getString("isOpenTableManage"))) throw new Fail("该门店未开通桌位点餐");
            return obj("storeId", s.get("storeId"), "storeName", s.get("storeName"), "storeNo", s.get("storeNo"), "tableNo", r.need("tableNo"), "isOpenTableManage", 1);
        });
        Op regions = r -> {
            for (JSONObject p : table("provinces")) {
                for (Object c : p.getJSONArray("cityList")) {
                    JSONObject city = (JSONObject) c;
                    if (r.get("cityCode").equals(city.getString("phoneAreaCode")) || r.get("cityCode").equals(city.getString("cityCode"))) {
                        return obj("cityCode", r.get("cityCode"), "cityName", city.get("cityName"), "regionList", city.get("regionList"));
                    }
                }
            }
            return obj("cityCode", r.get("cityCode"), "regionList", new JSONArray());
        };
        on("getRegionList", regions);
        on("getRegionsByCity", regions);
        // The cities by province, each with its phone area code
        Op areas = r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : table("provinces")) {
                JSONArray cities = new JSONArray();
                for (Object c : p.getJSONArray("cityList")) cities.add(pick((JSONObject) c, "cityName", "cityCode", "phoneAreaCode"));
                list.add(obj("provinceName", p.get("provinceName"), "cityList", cities));
            }
            return obj("areaList", list);
        };
        on("getAreaList", areas);
        on("getCustomerAreaList", areas);
        // The next-day service (the seed's nextDayService, by region): the customer's area is
        // checked and kept, 001 for a city it doesn't run in, 002 for a region outside it
        on("submitNextDayAddress", r -> {
            JSONObject a = me(r);
            JSONObject service = seed.getJSONObject("nextDayService");
            // the area given (the area picker answers its region's code alone), else the
            // customer's last, else their store's
            JSONObject area = nextDayArea(r.has("regionName") ? r.get("regionName") : a.containsKey("nextDayRegionCode") ? a.getString("nextDayRegionCode")
                    : store(r.has("storeId") ? r.get("storeId") : a.getString("storeId")).getString("regionCode"));
            if (area == null || !area.getBooleanValue("cityServed")) throw new Fail("当前城市暂未开通" + service.get("nextDayServiceAlias"), "001");
            if (!area.getBooleanValue("served")) throw new Fail(area.get("regionName") + "暂不支持" + service.get("nextDayServiceAlias"), "002");
            a.put("nextDayRegionCode", area.get("regionCode"));
            JSONObject bean = obj("nextDayProvinceName", area.get("provinceName"), "nextDayCityName", area.get("cityName"), "nextDayRegionName", area.get("regionName"));
            bean.putAll(pick(service, "nextDayServiceAlias", "nextDayServiceTips"));
            return bean;
        });
        // the areas that the next-day area picker lists (NextDayServiceRepository.loadAddressList)
        on("execute", r -> {
            JSONArray cities = new JSONArray();
            for (JSONObject p : table("provinces")) {
                for (Object c : p.getJSONArray("cityList")) {
                    JSONObject city = pick((JSONObject) c, "cityName", "cityCode");
                    city.putAll(pick(p, "provinceName", "provinceCode"));
                    JSONArray regionList = new JSONArray();
                    for (Object g : ((JSONObject) c).getJSONArray("regionList")) regionList.add(pick((JSONObject) g, "regionName", "regionCode"));
                    city.put("regionList", regionList);
                    cities.add(city);
                }
            }
            return obj("cityList", cities);
        });
        Op defaults = r -> {
            JSONObject a = me(r);
            JSONObject address = find(mine(a, "addresses"), "deliveryId", r.need("deliveryId"), "收货地址不存在");
            for (JSONObject other : mine(a, "addresses")) other.put("isDefault", 0);
            address.put("isDefault", r.num("isDefault", 1));
            return address;
        };
        on("setDefaultDelivery", defaults);
        on("submitDefaultAddress", defaults);
        // the located place: whether the next-day service serves its region
        on("checkPoi", r -> {
            JSONObject area = nextDayArea(r.need("adCode"));
            if (area == null || !area.getBooleanValue("served")) throw new Fail("当前位置暂不支持" + seed.getJSONObject("nextDayService").get("nextDayServiceAlias"), "002");
            return area;
        });
        // the area picked: one that the picker lists (its arguments come as the customer, the
        // province, city and region names, then their codes: the region's code is townCode)
        on("checkPoiSupport", r -> {
            JSONObject area = nextDayArea(r.need("townCode"));
            if (area == null) throw new Fail("该区域不在配送范围");
            return area;
        });
    }

    private void others() {
        // Live shows and guider posts: media()
        on("getMyServiceDetail", find("services", "serviceId", "服务不存在"));
        on("getServiceCollectList", r -> page(r, mine(me(r), "serviceCollects"), "collectList"));
        on("cancelServiceCollect", r -> {
            table("serviceCollects").remove(find(mine(me(r), "serviceCollects"), "collectId", r.need("collectId"), "收藏不存在"));
            return obj();
        });
        // the posts the customer liked
        on("getDynamicFavorList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : mine(me(r), "dynamicPraises")) list.add(dynamicCard(dynamic(p.getString("dynamicId"))));
            return page(r, list, "dynamicFavorList");
        });
    }

    /**
     * Live shows (3 on air, 4 ended with or without a replay, others not started), short videos
     * and guider posts with their comments, from the seed; reminders, likes, praises, comments
     * and replies are kept per customer.
     */
    private void media() {
        for (String name : Arrays.asList("lives", "shortVideos", "dynamics", "dynamicComments")) {
            tables.put(name, seed.getJSONArray(name).toJavaList(JSONObject.class));
        }
        on("getLiveList", r -> {
            List<JSONObject> list = new ArrayList<>();
            // on air, coming (2, the preview that the app counts down to) and ended, as the list's sections
            for (String status : Arrays.asList("3", "2", "4")) {
                for (JSONObject live : table("lives")) {
                    if (status.equals(live.getString("liveStatus"))) list.add(liveBean(live, r));
                }
            }
            return page(r, list, "liveList");
        });
        on("getLiveDetail", r -> liveBean(live(r.need("liveId")), r));
        on("getLiveNotice", r -> {
            JSONObject live = live(r.need("liveId"));
            JSONObject notice = pick(live, "liveId", "htmlUrl", "videoUrl", "livePicUrl", "liveTitle", "anchorNick", "anchorLogoUrl", "remark", "startTime");
            notice.put("isOpenTips", reminded(r, live) ? "1" : "0");
            return notice;
        });
        on("updateLiveStatus", r -> {
            JSONObject live = live(r.need("liveId"));
            List<JSONObject> mine = mine(r, "liveReminds", "liveId", live.getString("liveId"));
            table("liveReminds").removeAll(mine);
            if (r.num("opt", 0) == 1) table("liveReminds").add(obj("customerId", me(r).get("customerId"), "liveId", live.getString("liveId")));
            return obj();
        });
        on("subscribeLive", r -> {
            JSONObject live = live(r.need("liveId"));
            if (!"3".equals(live.getString("liveStatus"))) throw new Fail("直播未开始或已结束");
            live.put("num", live.getIntValue("num") + 1);
            return obj("rtmpPlayUrl", live.get("rtmpPlayUrl"), "liveCoverPic", live.get("livePicUrl"), "heartBeatIntervals", live.getIntValue("heartBeatIntervals"));
        });
        on("unsubscribeLive", r -> {
            JSONObject live = live(r.need("liveId"));
            if (!"4".equals(live.getString("liveStatus")) || !"1".equals(live.getString("isSupportVod"))) throw new Fail("该直播暂无回放", "002");
            return obj("vodPlayUrl", live.get("vodPlayUrl"));
        });
        on("getLiveGoods", r -> {
            JSONObject live = live(r.need("liveId"));
            List<JSONObject> goods = new ArrayList<>();
            for (Object id : live.getJSONArray("itemIds")) goods.add(goods(product(String.valueOf(id))));
            JSONObject page = page(r, goods, "itemList");
            page.put("recommItemList", live.containsKey("recommItemId") ? Arrays.asList(goods(product(live.getString("recommItemId")))) : new ArrayList<>());
            return page;
        });
        on("getLiveStatus", r -> obj("status", live(r.need("liveId")).getIntValue("liveStatus")));
        on("reportLiveWatch", r -> {
            table("liveWatches").add(obj("customerId", me(r).get("customerId"), "liveId", live(r.need("liveId")).get("liveId"), "time", now()));
            return obj();
        });
        on("sendHeartBeat", r -> {
            live(r.need("roomId"));
            return obj();
        });
        // Short videos
        on("getShortVideoList", r -> {
            List<JSONObject> list = new ArrayList<>();
            String keyword = r.get("keyword");
            for (JSONObject v : table("shortVideos")) {
                if (keyword.isEmpty() || v.getString("videoTitle").contains(keyword) || v.getString("describe").contains(keyword)) {
                    JSONObject video = pick(v, "shortVideoId", "videoTitle", "describe", "coverPicUrl", "shortVideoUrl", "publisherNick", "publisherAvatar", "playNum");
                    video.putAll(obj("likeNum", String.valueOf(likes(v)), "isLike", liked(r, v) ? "1" : "0"));
                    list.add(video);
                }
            }
            JSONObject page = page(r, list, "shortVideoList");
            page.put("total", String.valueOf(list.size()));
            return page;
        });
        on("getShortVideoGoods", r -> {
            JSONObject v = find("shortVideos", "shortVideoId", r.need("shortVideoId"), "视频不存在");
            JSONArray items = new JSONArray();
            if (v.containsKey("itemId")) {
                JSONObject p = product(v.getString("itemId"));
                items.add(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "picUrl", p.get("picUrl"), "price", p.get("memberPrice")));
            }
            return obj("itemList", items);
        });
        on("likeShortVideo", r -> {
            JSONObject v = find("shortVideos", "shortVideoId", r.need("shortVideoId"), "视频不存在");
            table("shortVideoLikes").removeAll(mine(r, "shortVideoLikes", "shortVideoId", v.getString("shortVideoId")));
            if ("1".equals(r.need("isLike"))) table("shortVideoLikes").add(obj("customerId", me(r).get("customerId"), "shortVideoId", v.getString("shortVideoId")));
            return obj("likeNum", String.valueOf(likes(v)), "isLike", liked(r, v) ? "1" : "0");
        });
        on("getShortVideoShareInfo", r -> {
            JSONObject v = find("shortVideos", "shortVideoId", r.need("shortVideoId"), "视频不存在");
            return obj("h5ShortVideoUrl", baseUrl.replace("/api", "") + "/shortVideo?id=" + v.getString("shortVideoId"),
                    "wxChoiceAppQrCodePicUrl", "", "wxChoiceShopCodeUrl", "", "wxChoiceProgramUserName", "");
        });
        // Guider posts and their comments
        on("getGuiderTalkingList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : table("dynamics")) {
                if (r.get("storeId").equals(d.getString("storeId"))) list.add(dynamicItem(d, r));
            }
            return page(r, list, "dynamicList");
        });
        on("getNearbyDynamics", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : table("dynamics")) list.add(dynamicItem(d, r));
            return page(r, list, "dynamicList");
        });
        Op praise = r -> {
            JSONObject d = dynamic(r.need("dynamicId"));
            table("dynamicPraises").removeAll(mine(r, "dynamicPraises", "dynamicId", d.getString("dynamicId")));
            if (r.num("praiseStatus", 0) == 1) table("dynamicPraises").add(obj("customerId", me(r).get("customerId"), "dynamicId", d.getString("dynamicId")));
            return obj("praiseList", praises(d), "praiseTotal", praises(d).size());
        };
        on("praiseDynamic", praise);
        on("submitDynamicLike", praise);
        on("getDynamicDetail", r -> {
            JSONObject d = dynamic(r.need("dynamicId"));
            JSONObject store = store(d.getString("storeId"));
            JSONArray goods = new JSONArray();
            for (Object id : d.getJSONArray("itemIds")) {
                JSONObject p = product(String.valueOf(id));
                goods.add(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "price", p.get("memberPrice"), "picUrl", p.get("picUrl")));
            }
            JSONArray recommend = new JSONArray();
            for (JSONObject other : table("dynamics")) {
                if (!other.getString("dynamicId").equals(d.getString("dynamicId"))) {
                    recommend.add(dynamicCard(other));
                }
            }
            List<JSONObject> comments = comments(d);
            JSONObject detail = pick(d, "dynamicTitle", "created", "picUrlList", "isEnabledComment");
            detail.putAll(obj("guiderName", store.get("guiderNick"), "guiderLogo", "", "localItemList", goods, "recommDynamicList", recommend,
                    "praiseTotal", praises(d).size(), "praiseList", praises(d), "isPraised", praised(r, d) ? 1 : 0,
                    "commentTotal", comments.size(), "commentList", comments.subList(0, Math.min(6, comments.size()))));
            return detail;
        });
        on("getDynamicComments", r -> page(r, comments(dynamic(r.need("dynamicId"))), "commentList"));
        on("submitDynamicComment", r -> {
            JSONObject d = dynamic(r.need("dynamicId"));
            if (d.getIntValue("isEnabledComment") != 1) throw new Fail("商家已关闭评论功能");
            JSONObject a = me(r);
            JSONObject comment = obj("commentId", nextId++, "dynamicId", d.get("dynamicId"), "commenterId", a.get("customerId"),
                    "commentName", a.get("customerName"), "commentContent", r.need("content"), "commentType", 2, "replyList", new JSONArray());
            table("dynamicComments").add(comment);
            return comment;
        });
        on("replyDynamicComment", r -> {
            String target = r.need("targetId");
            JSONObject a = me(r);
            for (JSONObject c : table("dynamicComments")) {
                JSONObject to = target.equals(c.getString("commentId")) ? obj("fromId", c.get("commenterId"), "fromName", c.get("commentName")) : null;
                for (Object o : c.getJSONArray("replyList")) {
                    JSONObject reply = (JSONObject) o;
                    if (target.equals(reply.getString("replyId"))) to = reply;
                }
                if (to != null) {
                    JSONObject reply = obj("replyId", String.valueOf(nextId++), "replyTime", now(), "replyContent", r.need("content"),
                            "fromId", a.getString("customerId"), "fromType", "1", "fromName", a.get("customerName"),
                            "toId", to.getString("fromId"), "toType", "1", "toName", to.get("fromName"));
                    c.getJSONArray("replyList").add(reply);
                    return reply;
                }
            }
            throw new Fail("评论不存在");
        });
        on("deleteDynamicComment", r -> {
            JSONObject c = find(commentsOf(me(r).getString("customerId")), "commentId", r.need("commentId"), "只能删除自己的评论");
            table("dynamicComments").remove(c);
            return obj();
        });
        on("deleteDynamicReply", r -> {
            String customerId = me(r).getString("customerId");
            for (JSONObject c : table("dynamicComments")) {
                for (Object o : c.getJSONArray("replyList")) {
                    JSONObject reply = (JSONObject) o;
                    if (r.need("replyId").equals(reply.getString("replyId")) && customerId.equals(reply.getString("fromId"))) {
                        c.getJSONArray("replyList").remove(reply);
                        return obj();
                    }
                }
            }
            throw new Fail("只能删除自己的回复");
        });
    }

    private JSONObject live(String liveId) {
        return find("lives", "liveId", liveId, "直播不存在");
    }

    private JSONObject liveBean(JSONObject live, Req r) {
        JSONObject bean = pick(live, "liveId", "liveStatus", "liveTitle", "anchorNick", "anchorLogoUrl", "livePicUrl", "liveCoverOriginalPic", "num",
                "startTime", "liveHour", "isSupportVod", "groupId", "guiderId", "warningMessage", "shareTitle", "shareSummary");
        bean.put("openTips", reminded(r, live));
        return bean;
    }

    /** Whether the caller, if signed in, asked to be told when the live show starts. */
    private boolean reminded(Req r, JSONObject live) {
        JSONObject a = sessions.get(r.get("userToken"));
        if (r.has("customerId")) a = first("accounts", "customerId", r.get("customerId"));
        if (a == null || a.isEmpty()) return false;
        for (JSONObject o : mine(a, "liveReminds")) {
            if (live.getString("liveId").equals(o.getString("liveId"))) return true;
        }
        return false;
    }

    private int likes(JSONObject video) {
        int n = video.getIntValue("likeNum");
        for (JSONObject o : table("shortVideoLikes")) {
            if (video.getString("shortVideoId").equals(o.getString("shortVideoId"))) n++;
        }
        return n;
    }

    private boolean liked(Req r, JSONObject video) {
        return r.has("customerId") && first("accounts", "customerId", r.get("customerId")) != null
                && !mine(r, "shortVideoLikes", "shortVideoId", video.getString("shortVideoId")).isEmpty();
    }

    private JSONObject dynamic(String dynamicId) {
        return find("dynamics", "dynamicId", dynamicId, "动态不存在");
    }

    private JSONObject dynamicCard(JSONObject d) {
        return obj("dynamicId", d.get("dynamicId"), "dynamicTitle", d.get("dynamicTitle"), "picUrl", "",
                "likeNum", String.valueOf(praises(d).size()), "dynamicPicUrl", d.getJSONArray("picUrlList"));
    }

        private List<JSONObject> praises(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : table("dynamicPraises")) {
            if (d.getString("dynamicId").equals(o.getString("dynamicId"))) list.add(obj("praiseLogo", ""));
        }
        return list;
    }

    private boolean praised(Req r, JSONObject d) {
        return r.has("customerId") && first("accounts", "customerId", r.get("customerId")) != null
                && !mine(r, "dynamicPraises", "dynamicId", d.getString("dynamicId")).isEmpty();
    }

    private List<JSONObject> comments(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : table("dynamicComments")) {
            if (d.getString("dynamicId").equals(c.getString("dynamicId"))) list.add(c);
        }
        return list;
    }

    private List<JSONObject> commentsOf(String customerId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : table("dynamicComments")) {
            if (customerId.equals(c.getString("commenterId"))) list.add(c);
        }
        return list;
    }

    /** A post as the guider's post list shows it (GuiderTalkingDynamicItemBean). */
    private JSONObject dynamicItem(JSONObject d, Req r) {
        JSONArray pics = new JSONArray();
        for (Object url : d.getJSONArray("picUrlList")) pics.add(obj("halfUrl", url));
        JSONArray goods = new JSONArray();
        for (Object id : d.getJSONArray("itemIds")) {
            JSONObject p = product(String.valueOf(id));
            goods.add(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "promotionPrice", p.get("memberPrice"), "picUrl", p.get("picUrl")));
        }
        List<JSONObject> comments = comments(d);
        return obj("themeId", d.get("dynamicId"), "dynamicContents", d.get("dynamicContents"), "created", d.get("created"),
                "praised", praised(r, d), "praiseNum", String.valueOf(praises(d).size()), "commentTotal", comments.size(),
                "commentContentList", comments.subList(0, Math.min(1, comments.size())), "picUrlList", pics, "localItems", goods);
    }

    private void promotions() {
        for (String name : Arrays.asList("brands", "coupons", "promotions", "packages", "bargains", "groups", "integralItems", "provinces")) {
            tables.put(name, seed.getJSONArray(name).toJavaList(JSONObject.class));
        }
        // Search, category pages, brand and module lists
        on("getHotSearchWords", r -> obj("hotWordList", seed.getJSONArray("hotWords")));
        on("searchGoods", r -> {
            JSONObject page = page(r, sorted(goods(r), r.num("sortType", 0), r.num("priceOrder", 0) == 1, 1, 2, 3), "localItems");
            // the store's cards whose name holds the keyword head the results
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject c : table("cards")) if (c.getString("cardName").contains(r.get("keyWord"))) cards.add(cardView(c));
            page.putAll(obj("cardList", cards, "isShowShoppingCart", 1));
            return page;
        });
        // a home goods module's "more": the module's goods; a country's pavilion: the store's
        on("getModularGoods", r -> page(r, r.has("modularId") ? moduleGoods(r.get("modularId")) : goods(r), "itemList"));
        on("getCategoryLevel", r -> {
            String id = r.need("levelId");
            JSONObject c = find("categories", "categoryId", id, "分类不存在");
            String top = "0".equals(c.getString("parentId")) ? id : c.getString("parentId");
            for (Object o : categoryTree()) {
                JSONObject first = (JSONObject) o;
                if (!top.equals(first.getString("firstLevelId"))) continue;
                JSONArray second = first.getJSONArray("secondLevelList");
                for (Object s : second) ((JSONObject) s).put("thirdLevelList", new JSONArray());
                first.putAll(obj("total", second.size(), "isThirdLevel", "0"));
                return obj("firstLevelList", Arrays.asList(first));
            }
            throw new Fail("分类不存在");
        });
        on("getCategoryBrands", r -> {
            // the goods of the caller's store, as a brand's zone lists them
            JSONObject caller = sessions.get(r.get("userToken"));
            if (caller != null && caller.containsKey("storeId")) r.p.put("storeId", caller.getString("storeId"));
            List<JSONObject> brands = new ArrayList<>();
            for (JSONObject b : table("brands")) {
                r.p.put("brandId", b.getString("brandId"));
                r.p.put("categoryId", r.get("levelId"));
                int n = goods(r).size();
                if (n > 0) brands.add(obj("brandId", b.get("brandId"), "brandName", b.get("brandName"), "brandLogo", "", "totalItemNum", String.valueOf(n)));
            }
            return obj("brandList", brands);
        });
        on("getCategoryGoods", r -> {
            categoryOf(r, r.need("categoryJson"));
            r.p.put("brandId", r.get("filter"));
            return page(r, sorted(goods(r), r.num("sortType", 0), r.num("priceAscending", 0) == 1, 1, 2, 3), "itemList");
        });
        on("getBrandArea", r -> {
            JSONObject b = find("brands", "brandId", r.need("brandId"), "品牌不存在");
            List<JSONObject> all = goods(r);
            // sortType 1 sales, 2 popularity (by sales), 3 price; sortOrder 1 ascending
            JSONObject page = page(r, sorted(all, r.num("sortType", 0), r.num("sortOrder", 0) == 1, 3, 1, 2), "itemList");
            boolean favor = favored(r, "brand", b.getString("brandId"));
            page.putAll(pick(b, "brandId", "brandName", "brandIntroduce"));
            page.putAll(obj("brandLogo", "", "brandBannerUrl", "", "totalItemNum", String.valueOf(all.size()), "isFavorBrand", favor ? "1" : "0", "isShowShoppingCart", "1"));
            return page;
        });
        on("getQuickDeliveryGoods", r -> {
            if (r.get("categoryId").startsWith("{")) categoryOf(r, r.get("categoryId"));
            // the goods of the store the app names, else of the customer's store; sortType 1 sales, 3 price
            JSONObject customer = first("accounts", "customerId", r.get("customerId"));
            if (!r.has("storeId") && customer != null && customer.containsKey("storeId")) r.p.put("storeId", customer.getString("storeId"));
            JSONObject page = page(r, sorted(counted(customer, goods(r)), r.num("sortType", 0), r.num("sortAscending", 0) == 1, 3, 1), "itemList");
            JSONObject store = r.has("storeId") ? store(r.get("storeId")) : table("stores").get(0);
            page.putAll(obj("categoryList", categoryTree(), "isShowShoppingCart", 1, "storeId", store.get("storeId"), "storeName", store.get("storeName"),
                    "businessName", business.get("businessName"), "businessLogo", "", "quickDeliveryTitle", "极速达", "quickDeliveryBannerUrl", "",
                    "quickDeliveryTips", "", "deliveryTips", "营业中", "deliveryTime", "30分钟送达", "isSetDeliveryTime", 1, "isSetDefaultAddress", 0));
            return page;
        });
        // the next-day zone's goods: the store's, each with its stock and the customer's number of it in the cart
        on("getNextDayServiceGoods", r -> obj("itemList", counted(me(r), goods(r))));
        on("getProvinceList", r -> obj("provinceList", table("provinces")));
        // The parts of a product's detail page
        on("getItemCoupons", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : table("coupons")) {
                if (!c.getJSONArray("localItemIds").contains(r.need("itemId"))) continue;
                JSONObject v = coupon(c);
                v.put("isReceived", mine(r, "couponRecords", "couponId", c.getString("couponId")).isEmpty() ? 0 : 1);
                list.add(v);
            }
            return obj("availableCouponList", list, "inAvailableCouponList", new JSONArray());
        });
        on("receiveCoupon", r -> receive(me(r), find("coupons", "couponId", r.need("couponId"), "优惠券不存在")));
        on("getItemPromotionTags", r -> {
            JSONArray tags = new JSONArray();
            for (JSONObject pr : table("promotions")) {
                if (pr.getJSONArray("localItemIds").contains(r.need("itemId"))) {
                    tags.add(obj("promotionId", pr.get("promotionId"), "promotionType", pr.get("promotionType"), "promotionTypeName", pr.get("promotionTypeName"),
                            "promotionTagName", pr.get("promotionTag"), "promotionDiscountInfo", pr.get("promotionTips"), "promotionDiscountList", new JSONArray()));
                }
            }
            return obj("freeShippingMemo", "", "promotionTagList", tags);
        });
        on("getItemRecommends", r -> {
            JSONObject p = product(r.need("itemId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : table("products")) {
                if (o != p && o.getString("categoryId").equals(p.getString("categoryId"))) list.add(pick(o, "localItemId", "title", "memberPrice"));
            }
            return obj("recommendList", list);
        });
        on("getItemLives", r -> obj("liveList", new JSONArray()));
        on("getItemPackageInfo", r -> {
            List<JSONObject> found = packagesOf(r.need("itemId"));
            if (found.isEmpty()) return obj("packageNum", 0, "packageItemList", new JSONArray(), "saveAmount", "0.00");
            JSONObject view = packageView(found.get(0), "");
            return obj("packageNum", found.size(), "packageItemList", view.get("packageItemList"), "saveAmount", view.get("saveAmount"));
        });
        // The goods' evaluations: their number and the latest with its author
        on("getItemEvaluation", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : table("evaluations")) if (r.need("itemId").equals(e.getString("localItemId"))) list.add(e);
            JSONObject latest = list.isEmpty() ? obj() : list.get(list.size() - 1);
            return obj("evaluateNum", list.size(), "customerName", latest.get("customerName"), "content", latest.get("content"));
        });
        on("getItemPosterInfo", r -> {
            JSONObject p = product(r.need("itemId"));
            return obj("posterPrice", p.get("memberPrice"), "memberPriceLabel", "会员价");
        });
        on("getDiscountPromotion", r -> {
            JSONObject pr = find("promotions", "promotionId", r.need("promotionId"), "活动不存在");
            List<JSONObject> items = new ArrayList<>();
            for (Object id : pr.getJSONArray("localItemIds")) {
                JSONObject p = product((String) id);
                JSONObject item = pick(p, "localItemId", "title", "price");
                item.putAll(obj("picUrl", p.get("picUrl"), "promotionPrice", money(p.getDoubleValue("price") * pr.getDoubleValue("discount")), "storeCount", stock(p)));
                items.add(item);
            }
            JSONObject page = page(r, items, "itemList");
            page.putAll(pick(pr, "promotionName", "promotionTips", "promotionTag", "startTime", "endTime"));
            // 1 not started, 2 running, 4 ended, by the server's time
            int status = now().compareTo(pr.getString("startTime")) < 0 ? 1 : now().compareTo(pr.getString("endTime")) > 0 ? 4 : 2;
            page.putAll(obj("promotionStatus", status, "isShowPromotionTime", 1, "serverTime", now(), "businessName", business.get("businessName"), "picUrl", ""));
            return page;
        });
        // Discount packages: the packages holding an item, one package, its purchase (its order)
        on("getDiscountPackageTitle", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject pk : packagesOf(r.need("packageId"))) list.add(pick(pk, "packageId", "packageName"));
            return obj("packageList", list);
        });
        on("getDiscountPackage", r -> packageView(find("packages", "packageId", r.need("packageId"), "套餐不存在"), r.get("skuJson")));
        on("submitDiscountPackage", r -> {
            JSONObject pk = find("packages", "packageId", r.need("packageId"), "套餐不存在");
            int n = r.num("titleId", 1);
            // its order, as a buy now's: each item with its SKU chosen, at the package's price, n packages
            List<JSONObject> lines = new ArrayList<>();
            for (Object o : JSON.parseObject(r.need("itemId")).getJSONArray("ItemInfo")) {
                JSONObject chosen = (JSONObject) o;
                JSONObject s = sku(product(chosen.getString("itemId")), chosen.getString("skuId"));
                if (s.getIntValue("stock") < n) throw new Fail("部分商品库存不足~");
                JSONObject i = find(pk.getJSONArray("items").toJavaList(JSONObject.class), "localItemId", chosen.getString("itemId"), "套餐商品不存在");
                lines.add(obj("localItemId", i.get("localItemId"), "skuId", s.get("skuId"), "itemNum", i.getIntValue("itemNum") * n, "packagePrice", i.get("price")));
            }
            return submitted(order(me(r), lines));
        });
        // Coupons of the customer
        on("getCouponList", r -> {
            List<JSONObject> usable = new ArrayList<>();
            List<JSONObject> used = new ArrayList<>();
            for (JSONObject rec : mine(me(r), "couponRecords")) {
                // couponType 0 lists every kind
                JSONObject v = couponRecord(rec);
                if (r.num("couponType", 0) == 0 || r.num("couponType", 0) == v.getIntValue("couponType")) ("0".equals(rec.getString("status")) ? usable : used).add(v);
            }
            JSONObject page = page(r, r.num("pageType", 0) == 1 ? used : usable, "availableCouponList");
            page.putAll(obj("expireCouponList", r.num("pageType", 0) == 1 ? page.get("availableCouponList") : new JSONArray(), "expireTotal", used.size(),
                    "isOpenCouponPresent", "0", "incrementCouponTotal", "0"));
            return page;
        });
        on("exchangeCoupon", r -> receive(me(r), find("coupons", "exchangeCode", r.need("code"), "兑换码无效")));
        // The coupons received and not yet seen (the home's dialog), seen once answered
        on("getNoReadCoupons", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject rec : mine(me(r), "couponRecords")) {
                if (rec.getBooleanValue("seen")) continue;
                rec.put("seen", true);
                list.add(couponRecord(rec));
            }
            return obj("couponTips", "恭喜您获得" + list.size() + "张优惠券", "couponList", list);
        });
        on("getCouponDetail", r -> {
            JSONObject rec = find(mine(me(r), "couponRecords"), "recordId", r.need("recordId"), "优惠券不存在");
            JSONObject view = couponRecord(rec);
            view.putAll(obj("couponFrom", "领取", "totalStoreNum", table("stores").size(), "storeList", near(r), "couponMemo", "",
                    "skuProps", new JSONArray()));
            return view;
        });
        // The goods a coupon is used for, page by page: the app hands a record of the customer's,
        // a points item's record or the coupon's own id as recordId; a coupon for the whole
        // store lists all goods
        on("getCouponItems", r -> {
            String id = r.need("recordId");
            JSONObject rec = first("couponRecords", "recordId", id);
            JSONObject item = first("integralItems", "recordId", id);
            String couponId = rec != null ? rec.getString("couponId") : item != null ? item.getString("couponId") : id;
            JSONArray ids = find("coupons", "couponId", couponId, "优惠券不存在").getJSONArray("localItemIds");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : table("products")) if (ids.isEmpty() || ids.contains(p.getString("localItemId"))) list.add(goods(p));
            return page(r, list, "itemList");
        });
        // A share-and-grow coupon's takers (friends take it on the shop's site; none in the seed)
        on("getCouponReceivers", r -> {
            find(mine(me(r), "couponRecords"), "recordId", r.need("recordId"), "优惠券不存在");
            List<JSONObject> takers = new ArrayList<>();
            for (JSONObject t : table("couponReceivers")) {
                if (r.get("recordId").equals(t.getString("recordId"))) takers.add(t);
            }
            return obj("receiveList", takers);
        });
        on("getGiftCouponShareInfo", r -> {
            JSONObject a = me(r);
            JSONObject rec = find(mine(a, "couponRecords"), "recordId", r.need("recordId"), "优惠券不存在");
            return obj("title", find("coupons", "couponId", rec.getString("couponId"), "优惠券不存在").get("couponName"), "customerName", a.get("customerName"),
                    "tmallShopName", business.get("businessName"), "posterShareTitle", "送你一张优惠券", "picUrl", "", "customerLogo", "");
        });
        // Bargains: the seeded activities, and each customer's bargain of one
        on("getBargainList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : table("bargains")) {
                boolean started = !mine(r, "bargainDetails", "bargainId", b.getString("bargainId")).isEmpty();
                // the app asks a kind's list as 41 (type 1, free) or 42 (type 2, cut to a price), my bargains without a kind
                if ((!r.has("bargainType") || ("4" + b.getString("bargainType")).equals(r.get("bargainType"))) && !b.getString("bargainId").equals(r.get("excludeBargainId"))
                        && started == (r.num("status", 0) == 2)) {
                    list.add(bargain(b));
                }
            }
            return page(r, list, "bargainList");
        });
        on("checkBargain", r -> {
            List<JSONObject> mine = mine(r, "bargainDetails", "bargainId", r.need("bargainId"));
            return obj("bargainDetailId", mine.isEmpty() ? "0" : mine.get(0).get("bargainDetailId"));
        });
        on("startBargain", this::startBargain);
        on("getBargainDetail", r -> {
            JSONObject d = find("bargainDetails", "bargainDetailId", r.need("bargainDetailId"), "砍价不存在");
            JSONObject b = find("bargains", "bargainId", d.getString("bargainId"), "砍价活动不存在");
            JSONObject view = bargain(b);
            double price = b.getDoubleValue("price") - d.getDoubleValue("bargainedMoney");
            view.putAll(obj("bargainDetailId", d.get("bargainDetailId"), "skuId", d.get("skuId"), "customerId", d.get("customerId"), "currentPrice", money(price),
                    "bargainedMoney", money(d.getDoubleValue("bargainedMoney")), "surplusMoney", money(price - b.getDoubleValue("bargainPrice")),
                    "bargainStatus", 0, "bargainEndTime", b.get("endTime"), "serverTime", now()));
            return view;
        });
        on("submitBargainExchange", r -> {
            JSONObject b = find("bargains", "bargainId", r.need("bargainId"), "砍价活动不存在");
            // the free bargain's order starts the customer's bargain, that friends help to free
            startBargain(r);
            JSONObject p = product(b.getString("localItemId"));
            JSONObject line = obj("localItemId", p.get("localItemId"), "skuId", sku(p, r.get("skuId")).get("skuId"), "itemNum", 1);
            JSONObject order = order(me(r), Arrays.asList(line));
            order.put("payment", money(b.getDoubleValue("bargainPrice")));
            return order;
        });
        // Group buys: the seeded open groups
        on("getGroupList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : table("groups")) {
                // a list of groups is asked by its kind, as the app names them: "11" the share groups (type 1), "40" the others
                String kind = g.getIntValue("groupType") == 1 ? "11" : "40";
                // status 2 asks for the caller's own groups, those joined
                boolean shown = !"2".equals(r.get("status")) || g.getJSONArray("customerIds").contains(me(r).get("customerId"));
                if (shown && (r.get("itemId").isEmpty() || r.get("itemId").equals(kind) || r.get("itemId").equals(g.getString("localItemId")))) list.add(group(g, r));
            }
            return page(r, list, "groupActivityList");
        });
        on("getGroupDetail", r -> group(find("groups", "groupDetailId", r.need("groupDetailId"), "拼团不存在"), r));
        on("checkGroupDetail", r -> {
            JSONObject g = find("groups", "groupDetailId", r.need("groupDetailId"), "拼团不存在");
            if (g.getJSONArray("customerIds").size() >= g.getIntValue("groupNum")) throw new Fail("该团已满员");
            return obj("groupDetailId", g.get("groupDetailId"), "storeId", product(g.getString("localItemId")).get("storeId"));
        });
        // Integral: points of the account, the exchange mall (coupons for points), sign-in
        on("getIntegralMall", r -> {
            JSONObject page = page(r, table("integralItems"), "exchangeList");
            page.put("integral", me(r).getIntValue("integral"));
            return page;
        });
        on("getIntegralRecords", r -> obj("integral", me(r).getIntValue("integral"), "recordList", mine(me(r), "integralRecords")));
        on("getSignInInfo", r -> signInfo(me(r)));
        on("signIn", r -> {
            JSONObject a = me(r);
            String today = now().substring(0, 10);
            if (today.equals(a.getString("lastSignIn"))) throw new Fail("今天已签到");
            a.put("signDays", a.getIntValue("signDays") + 1);
            a.put("lastSignIn", today);
            points(a, "签到", 5);
            JSONObject info = signInfo(a);
            info.put("addIntegral", 5);
            return info;
        });
        on("getIntegralCouponDetail", r -> {
            JSONObject item = find("integralItems", "couponId", r.need("couponId"), "兑换商品不存在");
            JSONObject view = coupon(find("coupons", "couponId", item.getString("couponId"), "优惠券不存在"));
            view.putAll(obj("recordId", item.get("recordId"), "exchangePointNum", item.getDoubleValue("exchagePointNum"), "exchageMethod", item.get("exchageMethod"),
                    "availablePoint", me(r).getDoubleValue("integral"), "remainNum", item.getIntValue("remainNum"), "skuProps", new JSONArray(), "storeList", new JSONArray()));
            return view;
        });
        on("checkIntegralExchange", r -> {
            JSONObject item = find("integralItems", "recordId", r.need("recordId"), "兑换商品不存在");
            if (item.getIntValue("remainNum") <= 0) throw new Fail("已兑完");
            if (me(r).getIntValue("integral") < item.getIntValue("exchagePointNum")) throw new Fail("积分不足");
            return obj();
        });
        on("exchangeIntegral", r -> {
            JSONObject a = me(r);
            JSONObject item = find("integralItems", "recordId", r.need("recordId"), "兑换商品不存在");
            if (item.getIntValue("remainNum") <= 0) throw new Fail("已兑完");
            if (a.getIntValue("integral") < item.getIntValue("exchagePointNum")) throw new Fail("积分不足");
            JSONObject rec = receive(a, find("coupons", "couponId", item.getString("couponId"), "优惠券不存在"));
            item.put("remainNum", item.getIntValue("remainNum") - 1);
            points(a, "兑换 " + item.getString("title"), -item.getIntValue("exchagePointNum"));
            return obj("exchageCode", rec.get("couponCode"), "recordId", rec.get("recordId"));
        });
    }

    /**
     * The seed's orders of the account in their states (payments can't succeed here, so the paid
     * ones start paid), and the evaluations of the goods of finished orders.
     */
    private void ordersAndEvaluations() {
        tables.put("refundReasons", seed.getJSONArray("refundReasons").toJavaList(JSONObject.class));
        for (JSONObject seeded : seed.getJSONArray("orders").toJavaList(JSONObject.class)) {
            JSONObject o = order(first("accounts", "customerId", seeded.getString("customerId")), seeded.getJSONArray("lines").toJavaList(JSONObject.class));
            state(o, seeded.getString("orderStatus"));
            for (String key : Arrays.asList("createDate", "sendTime", "expressName", "expressNo", "deliveryType", "isQuickDeliveryOrder", "cityDeliveryStatus",
                    "shipperType", "deliveryLatitude", "deliveryLongitude", "deliveryPhone", "deliveryTips")) {
                if (seeded.containsKey(key)) o.put(key, seeded.get(key));
            }
            if (seeded.containsKey("goodsReturn")) {
                // a return of all the goods that the shop agreed to (1): the goods go back, the
                // money waits (0)
                JSONObject back = obj("refundId", String.valueOf(nextId++), "orderId", o.get("tid"), "refundType", "1", "goodsReturn", true, "refundMoney", o.get("payment"));
                back.putAll(seeded.getJSONObject("goodsReturn"));
                back.put("reasonRemark", first("refundReasons", "reasonId", back.getString("reason")).get("reasonRemark"));
                table("refunds").add(back);
                o.putAll(obj("moneyId", back.get("refundId"), "goodsId", back.get("refundId"), "refundStatus", "0", "returnGoodsStatus", "2", "refundReason", back.get("reasonRemark")));
            }
        }
        on("getOrderEvaluationList", r -> {
            List<JSONObject> waiting = new ArrayList<>();
            int done = 0;
            for (JSONObject item : finishedItems(me(r))) {
                if (item.getBooleanValue("evaluated")) {
                    done++;
                    continue;
                }
                JSONObject view = pick(item, "itemOrderId", "localItemId", "title", "picPath", "storeId");
                view.put("sku", item.get("productSKU"));
                waiting.add(view);
            }
            JSONObject list = page(r, waiting, "itemOrderEvaluationList");
            list.putAll(obj("alreadyEvaluationItemNum", done, "picCommentPointNum", 0, "isEnabledEvaluation", "1"));
            return list;
        });
        // the picture's bytes come Base64 with its path; a path alone is no picture
        on("uploadImage", r -> {
            if (java.util.Base64.getDecoder().decode(r.need("image")).length == 0) throw new Fail("图片为空");
            return obj("all", baseUrl.replace("/api", "") + "/img/" + new java.io.File(r.need("path")).getName());
        });
        on("submitEvaluation", r -> {
            JSONObject item = find(finishedItems(me(r)), "itemOrderId", r.need("itemOrderId"), "只能评价已完成订单的商品");
            if (item.getBooleanValue("evaluated")) throw new Fail("该商品已评价");
            JSONObject evaluation = record(r, "evaluations", "evaluationId", "content");
            evaluation.putAll(obj("localItemId", item.get("localItemId"), "customerName", me(r).get("customerName")));
            item.put("evaluated", true);
            return obj();
        });
    }

    private List<JSONObject> finishedItems(JSONObject a) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : mine(a, "orders")) {
            if (!DONE.equals(o.getString("orderStatus"))) continue;
            for (int i = 0; i < o.getJSONArray("itemList").size(); i++) items.add(o.getJSONArray("itemList").getJSONObject(i));
        }
        return items;
    }

    private static JSONObject fail(String message, String code) {
        throw new Fail(message, code);
    }

    // Generic entries

    private void on(String method, Op op) {
        ops.put(method, op);
    }

    /**
     * Looks one record up by the request's value of key.
     */
    private Op find(String table, String key, String missing) {
        return r -> find(table, key, r.need(key), missing);
    }

    /**
     * Adds the request's fields as a new record with a new id under idKey; the fields named must
     * be given.
     */
    private Op add(String table, String idKey, String... needed) {
        return r -> record(r, table, idKey, needed);
    }

    private JSONObject record(Req r, String table, String idKey, String... needed) {
        for (String key : needed) r.need(key);
        JSONObject record = new JSONObject(true);
        record.putAll(r.p);
        record.remove("method");
        record.remove("userToken");
        record.put(idKey, String.valueOf(nextId++));
        table(table).add(record);
        return record;
    }

    // State helpers

    private List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JSONObject first(String table, String key, String value) {
        for (JSONObject o : table(table)) {
            if (value.equals(o.getString(key))) return o;
        }
        return null;
    }

    private JSONObject find(String table, String key, String value, String missing) {
        return find(table(table), key, value, missing);
    }

    private static JSONObject find(List<JSONObject> list, String key, String value, String missing) {
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) return o;
        }
        throw new Fail(missing);
    }

    private List<JSONObject> mine(JSONObject account, String table) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : table(table)) {
            if (account.get("customerId").equals(o.get("customerId"))) list.add(o);
        }
        return list;
    }

    private List<JSONObject> mine(Req r, String table, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : mine(me(r), table)) {
            if (value.equals(o.getString(key))) list.add(o);
        }
        return list;
    }

    /**
     * The caller: the account of the customerId given, else of the session token.
     */
    private JSONObject me(Req r) {
        JSONObject a = r.has("customerId") ? first("accounts", "customerId", r.get("customerId")) : null;
        if (a == null) a = sessions.get(r.get("userToken"));
        if (a == null || a.isEmpty()) throw new Fail("请先登录");
        return a;
    }

    /** The account can no longer log in, and its sessions end. */
    private JSONObject cancel(JSONObject a) {
        table("accounts").remove(a);
        sessions.values().removeIf(s -> s == a);
        return obj();
    }

    private JSONObject user(JSONObject a) {
        String token = token();
        sessions.put(token, a);
        JSONObject store = store(a.getString("storeId"));
        JSONObject user = pick(a, "customerId", "mobile", "customerName", "guiderId", "storeId");
        user.putAll(pick(business, "businessId", "businessName", "businessLogo"));
        user.putAll(obj("userToken", token, "userSecret", token, "refreshToken", token(), "storeName", store.get("storeName"),
                "guiderNick", store.get("guiderNick"), "appLogo", business.get("businessLogo")));
        // the chat's login: the customer's chat user id as its token, with the shop's chat app key
        user.putAll(obj("customerIMToken", "ldy_" + a.get("customerId"), "customerIMKey", business.get("imAppKey")));
        return user;
    }

    private JSONObject mine(JSONObject a) {
        JSONObject m = obj("customerId", a.get("customerId"), "nickName", a.get("customerName"), "mobile", a.get("mobile"), "storeId", a.get("storeId"),
                "currentVIPLevel", a.getIntValue("currentVIPLevel"), "currentVIPLevelRemark", "V" + a.getIntValue("currentVIPLevel"), "logo", "");
        m.putAll(pick(a, "realName", "sex", "birthday"));
        // The member center's counts: orders by state (1 to pay, 3 to send, 5 sent), usable
        // coupons, points, balance and unread messages
        int[] states = new int[7];
        for (JSONObject o : mine(a, "orders")) states[Math.min(6, o.getIntValue("orderStatus"))]++;
        int coupons = 0;
        for (JSONObject rec : mine(a, "couponRecords")) if ("0".equals(rec.getString("status"))) coupons++;
        int unread = 0;
        for (JSONObject msg : mine(a, "messages")) if (msg.getIntValue("isRead") == 0) unread++;
        m.putAll(obj("waitBuyerPayNum", states[1], "waitSellerSendGoodsNum", states[3], "waitBuyerConfirmGoodsNum", states[5],
                "couponNum", String.valueOf(coupons), "pointNum", String.valueOf(a.getIntValue("integral")),
                "accountAmount", a.getDoubleValue("balance"), "isOpenWallet", 1, "unReadSystemMsg", unread));
        // store services: the bookings to pay or to serve, and the cards bought (those usable)
        int services = 0;
        for (JSONObject o : mine(a, "serviceOrders")) if (o.getIntValue("status") == 1 || o.getIntValue("status") == 2) services++;
        int cards = 0;
        for (JSONObject cc : mine(a, "customerCards")) if (cc.getIntValue("status") == 1) cards++;
        // the guider zone's entry, as the business shows it
        m.putAll(obj("isShowGuideEntry", business.getIntValue("isShowGuideEntry"), "entryTips", ""));
        m.put("openBusinessActivity", business.getBooleanValue("openBusinessActivity"));
        m.putAll(obj("isOpenService", business.get("isOpenService"), "serviceNum", String.valueOf(services),
                "isHasBuyCard", mine(a, "customerCards").isEmpty() ? 0 : 1, "cardNum", String.valueOf(cards)));
        return m;
    }

    private void checkCode(String mobile, Req r) {
        String code = r.need("verifyCode");
        if (!code.equals(smsSent.get(mobile))) throw new Fail("验证码错误");
        smsSent.remove(mobile);
    }

    private JSONObject guiderStore(String key, String value) {
        return find("stores", key, value, "导购不存在");
    }

    private JSONObject guider(JSONObject store) {
        JSONObject guider = pick(store, "guiderId", "guiderCode", "guiderNick", "storeId", "storeName");
        guider.put("businessId", business.get("businessId"));
        return guider;
    }

    private JSONObject store(String id) {
        return find("stores", "storeId", id, "门店不存在");
    }

    /**
     * A region of the seed's provinces by its code or name, with its province and city, and
     * whether the next-day service serves it (served) and its city (cityServed); null for none.
     */
    private JSONObject nextDayArea(String region) {
        JSONArray served = seed.getJSONObject("nextDayService").getJSONArray("regionCodes");
        for (JSONObject p : table("provinces")) {
            for (Object c : p.getJSONArray("cityList")) {
                JSONObject city = (JSONObject) c;
                boolean cityServed = false;
                JSONObject found = null;
                for (Object g : city.getJSONArray("regionList")) {
                    JSONObject reg = (JSONObject) g;
                    cityServed |= served.contains(reg.getString("regionCode"));
                    if (region.equals(reg.getString("regionCode")) || region.equals(reg.getString("regionName"))) found = reg;
                }
                if (found != null) {
                    JSONObject area = pick(found, "regionName", "regionCode");
                    area.putAll(obj("provinceName", p.get("provinceName"), "cityName", city.get("cityName"),
                            "served", served.contains(found.getString("regionCode")), "cityServed", cityServed));
                    return area;
                }
            }
        }
        return null;
    }

    private JSONObject storeView(JSONObject s, Req r) {
        JSONObject view = pick(s, "storeId", "storeNo", "storeName", "address", "telephone", "lat", "lng", "guiderId", "isOpenTableManage");
        view.put("picUrl", "");
        // the store's page reads its phone as mobilePhone
        view.put("mobilePhone", s.get("telephone"));
        view.put("tmallShopId", business.get("businessId"));
        view.put("latitude", s.get("lat"));
        view.put("longitude", s.get("lng"));
        double km = distance(r, s);
        view.put("distance", km < 0 ? "" : String.format(Locale.US, "%.0f", km * 1000));
        view.put("distanceStr", km < 0 ? "" : String.format(Locale.US, "%.1fkm", km));
        return view;
    }

    /**
     * Stores, the nearest first when the request gives a place, filtered by storeName.
     */
    private List<JSONObject> near(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : table("stores")) {
            if (s.getString("storeName").contains(r.get("storeName"))) list.add(storeView(s, r));
        }
        list.sort(Comparator.comparingDouble(v -> v.getDoubleValue("distance")));
        if (list.isEmpty()) throw new Fail("没有找到门店");
        return list;
    }

    /**
     * A store delivers within a square of about 6 km around it.
     */
    private static JSONObject deliveryArea(JSONObject s) {
        double lat = s.getDoubleValue("lat");
        double lng = s.getDoubleValue("lng");
        JSONArray points = new JSONArray();
        for (double[] c : new double[][]{{-0.03, -0.03}, {-0.03, 0.03}, {0.03, 0.03}, {0.03, -0.03}}) {
            points.add(obj("latitude", String.format(Locale.US, "%.4f", lat + c[0]), "longitude", String.format(Locale.US, "%.4f", lng + c[1])));
        }
        return obj("deliveryFee", "5", "minDeliveryAmount", "20", "maxFreeDeliveryAmount", "99", "deliveryAreaLocationList", points);
    }

    private static double distance(Req r, JSONObject s) {
        double lat = r.dbl("latitude");
        double lng = r.dbl("longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) return -1;
        double dLat = Math.toRadians(s.getDoubleValue("lat") - lat);
        double dLng = Math.toRadians(s.getDoubleValue("lng") - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private JSONObject product(String id) {
        return find("products", "localItemId", id, "商品不存在");
    }

    private JSONObject barCode(String code) {
        return find("products", "barCode", code, "未找到该条码的商品");
    }

    private static JSONObject sku(JSONObject p, String skuId) {
        JSONArray skus = p.getJSONArray("skus");
        // "0": none chosen (the goods lists add a goods of one SKU so)
        if ("0".equals(skuId)) skuId = "";
        if (skuId.isEmpty() && skus.size() == 1) return skus.getJSONObject(0);
        if (skuId.isEmpty()) throw new Fail("请选择商品规格");
        for (int i = 0; i < skus.size(); i++) {
            if (skuId.equals(skus.getJSONObject(i).getString("skuId"))) return skus.getJSONObject(i);
        }
        throw new Fail("商品规格不存在");
    }

    private JSONObject skuOf(JSONObject line) {
        return sku(product(line.getString("localItemId")), line.getString("skuId"));
    }

    private static int stock(JSONObject p) {
        int n = 0;
        for (int i = 0; i < p.getJSONArray("skus").size(); i++) n += p.getJSONArray("skus").getJSONObject(i).getIntValue("stock");
        return n;
    }

    /**
     * A product as the lists show it (GoodsBean).
     */
    private JSONObject goods(JSONObject p) {
        JSONObject g = pick(p, "localItemId", "title", "storeId", "categoryId", "barCode", "price", "memberPrice", "marketPrice", "saleNum");
        g.putAll(obj("goodsName", p.get("title"), "salesPrice", p.get("price"), "stockNum", String.valueOf(stock(p)), "picUrl", p.get("picUrl"),
                "isHasSku", p.getJSONArray("skus").size() > 1 ? "1" : "0", "skuId", p.getJSONArray("skus").getJSONObject(0).get("skuId"),
                "tmallShopId", business.get("businessId"), "itemType", "0"));
        return g;
    }

    /**
     * Products that match the request's keyWord, categoryId (or its parent), storeId and brandIds.
     */
    /** The deepest category id of a category JSON ({"CategoryInfo":[{"FirstCategoryId"...}]}) as the request's categoryId. */
    private void categoryOf(Req r, String json) {
        JSONObject ids = JSON.parseObject(json).getJSONArray("CategoryInfo").getJSONObject(0);
        r.p.put("categoryId", "");
        for (String key : Arrays.asList("FirstCategoryId", "SecondCategoryId", "ThirdCategoryId")) {
            if (!"0".equals(ids.getString(key)) && ids.getString(key) != null && !ids.getString(key).isEmpty()) r.p.put("categoryId", ids.getString(key));
        }
    }

    private List<JSONObject> goods(Req r) {
        List<JSONObject> list = new ArrayList<>();
        String category = r.get("categoryId");
        for (JSONObject p : table("products")) {
            JSONObject c = first("categories", "categoryId", p.getString("categoryId"));
            boolean inCategory = category.isEmpty() || "0".equals(category) || category.equals(p.getString("categoryId"))
                    || (c != null && category.equals(c.getString("parentId")));
            boolean inStore = r.num("storeId", 0) <= 0 || r.get("storeId").equals(p.getString("storeId"));
            boolean inBrand = r.get("brandId").isEmpty() || Arrays.asList(r.get("brandId").split(",")).contains(p.getString("brandId"));
            if (p.getString("title").contains(r.get("keyWord")) && inCategory && inStore && inBrand) list.add(goods(p));
        }
        return list;
    }

    private JSONObject detail(JSONObject p) {
        JSONObject d = goods(p);
        JSONObject store = store(p.getString("storeId"));
        d.putAll(obj("storeCount", stock(p), "storeNo", store.get("storeNo"), "storeName", store.get("storeName"), "picsPathList", new JSONArray(),
                "businessId", business.get("businessId"), "businessName", business.get("businessName"), "businessMobile", business.get("businessMobile"),
                "deliveryTypeList", deliveryTypes(), "serverTime", now(), "itemType", 1, "videoUrl", p.get("videoUrl"),
                "isShowPackageItem", packagesOf(p.getString("localItemId")).isEmpty() ? 0 : 1));
        d.putAll(pick(business, "isShowQuickDelivery", "quickDeliveryTitle"));
        JSONObject brand = first("brands", "brandId", p.getString("brandId"));
        if (brand != null) d.putAll(obj("brandId", brand.get("brandId"), "brandName", brand.get("brandName"), "brandLogo", ""));
        return d;
    }

    /**
     * The SKU choice of a product (ProSkuInfoBean): one property whose values are the SKUs.
     */
    private JSONObject skuInfo(JSONObject p) {
        JSONArray values = new JSONArray();
        JSONArray items = new JSONArray();
        JSONArray paths = new JSONArray();
        for (int i = 0; i < p.getJSONArray("skus").size(); i++) {
            JSONObject s = p.getJSONArray("skus").getJSONObject(i);
            values.add(obj("valueId", s.get("skuId"), "name", s.get("name"), "storeCount", s.get("stock")));
            items.add(obj("skuId", s.get("skuId"), "price", s.get("price"), "memberPrice", s.get("memberPrice"), "quantity", s.getIntValue("stock"),
                    "stockName", s.get("name"), "minItemBuyNum", 1, "limitQuantity", 0));
            paths.add(obj("skuPropsGroup", "1:" + s.get("skuId"), "skuId", s.get("skuId")));
        }
        JSONObject info = pick(p, "localItemId", "title", "price", "memberPrice");
        info.putAll(obj("picUrl", p.get("picUrl"), "storeCount", stock(p), "minItemBuyNum", 1, "deliveryTypeList", deliveryTypes(),
                "skuProps", Arrays.asList(obj("propId", "1", "propName", "规格", "values", values)), "itemInfoList", items, "ppathIdMap", paths));
        return info;
    }

    /**
     * The modules of the request's template; a category's template is a goods module of the
     * category's goods.
     */
    private List<JSONObject> modules(Req r) {
        String id = r.get("templateId").isEmpty() ? business.getString("homeTemplateId") : r.get("templateId");
        if (id.startsWith("c")) {
            JSONObject category = find("categories", "categoryId", id.substring(1), "分类不存在");
            r.p.put("categoryId", category.getString("categoryId"));
            List<JSONObject> goods = goods(r);
            return new ArrayList<>(Arrays.asList(obj("modularType", "1", "modularStyle", "1", "modularId", id, "modularTitle", category.get("categoryName"),
                    "isShowMore", 0, "itemTotal", goods.size(), "isShowShoppingCart", 1, "modularDataList", goods)));
        }
        for (Object t : seed.getJSONArray("templates")) {
            if (id.equals(((JSONObject) t).getString("templateId"))) {
                List<JSONObject> modules = ((JSONObject) t).getJSONArray("modules").toJavaList(JSONObject.class);
                JSONObject customer = r.has("customerId") ? first("accounts", "customerId", r.get("customerId")) : null;
                for (int i = 0; i < modules.size(); i++) {
                    // each module is given as a copy, which the lines below fill for this request
                    JSONObject m = new JSONObject(new java.util.LinkedHashMap<>(modules.get(i)));
                    modules.set(i, m);
                    String type = m.getString("modularType");
                    // the guider panel shows the customer's own store and its guider
                    if ("8".equals(type) && customer != null && customer.containsKey("storeId")) {
                        JSONObject store = store(customer.getString("storeId"));
                        m.put("storeIdStr", store.get("storeId"));
                        m.put("storeName", store.get("storeName"));
                        m.put("guiderNick", store.get("guiderNick"));
                    }
                    // the bargain (14, of the module's bargainType) and group (13) modules show the running activities
                    if ("14".equals(type) || "13".equals(type)) {
                        List<JSONObject> rows = new ArrayList<>();
                        for (JSONObject a : table("14".equals(type) ? "bargains" : "groups")) {
                            if ("13".equals(type)) rows.add(groupRow(a, r));
                            else if (a.getString("bargainType").equals(m.getString("bargainType"))) rows.add(bargainRow(a));
                        }
                        m.put("modularDataList", rows);
                    }
                    // a service module lists its services, a card module the store's cards
                    if ("9".equals(type) || "10".equals(type)) {
                        List<JSONObject> items = new ArrayList<>();
                        if ("10".equals(type)) for (JSONObject c : table("cards")) items.add(cardView(c));
                        else items = moduleServices(m.getString("modularId"));
                        m.put("itemTotal", items.size());
                        m.put("modularDataList", items);
                    }
                    // a stores module gives each store its distance from the customer's place, as the store list does
                    if ("7".equals(type)) {
                        List<JSONObject> stores = new ArrayList<>();
                        for (JSONObject s : m.getJSONArray("modularDataList").toJavaList(JSONObject.class)) {
                            JSONObject store = new JSONObject(new java.util.LinkedHashMap<>(s));
                            store.put("distance", storeView(store(s.getString("storeId")), r).get("distance"));
                            stores.add(store);
                        }
                        m.put("modularDataList", stores);
                    }
                }
                return modules;
            }
        }
        throw new Fail("模板不存在");
    }

    /** The goods of the template goods module of that id, as the lists show them. */
    private List<JSONObject> moduleGoods(String modularId) {
        for (Object t : seed.getJSONArray("templates")) {
            for (JSONObject m : ((JSONObject) t).getJSONArray("modules").toJavaList(JSONObject.class)) {
                if (!"1".equals(m.getString("modularType")) || !modularId.equals(m.getString("modularId"))) continue;
                List<JSONObject> list = new ArrayList<>();
                for (Object g : m.getJSONArray("modularDataList")) list.add(goods(product(((JSONObject) g).getString("localItemId"))));
                return list;
            }
        }
        throw new Fail("模块不存在");
    }

    private int favorites(String itemId) {
        int n = 0;
        for (JSONObject f : table("favorites")) {
            if ("item".equals(f.getString("type")) && itemId.equals(f.getString("itemId"))) n++;
        }
        return n;
    }

    private JSONArray categoryTree() {
        JSONArray tree = new JSONArray();
        for (JSONObject top : table("categories")) {
            if (!"0".equals(top.getString("parentId"))) continue;
            JSONArray second = new JSONArray();
            for (JSONObject c : table("categories")) {
                if (top.getString("categoryId").equals(c.getString("parentId"))) second.add(obj("secondLevelId", c.get("categoryId"), "secondLevelName", c.get("categoryName")));
            }
            tree.add(obj("firstLevelId", top.get("categoryId"), "firstLevelName", top.get("categoryName"), "secondLevelList", second));
        }
        return tree;
    }

    private static JSONArray deliveryTypes() {
        JSONArray types = new JSONArray();
        types.add(obj("deliveryTypeId", 1, "deliveryTypeName", "快递配送", "deliveryBusinessType", "1"));
        types.add(obj("deliveryTypeId", 3, "deliveryTypeName", "门店自提", "deliveryBusinessType", "3"));
        return types;
    }

    private JSONObject favor(Req r, String type, String id, Boolean on) {
        JSONObject a = me(r);
        JSONObject old = null;
        for (JSONObject f : mine(a, "favorites")) {
            if (type.equals(f.getString("type")) && id.equals(f.getString("id"))) old = f;
        }
        boolean now = on == null ? old == null : on;
        if (now && old == null) table("favorites").add(obj("customerId", a.get("customerId"), "type", type, "id", id, "brandId", id));
        if (!now && old != null) table("favorites").remove(old);
        return obj("isFavor", now ? 1 : 0);
    }

    /**
     * Whether the caller (when signed in) holds this favorite.
     */
    private boolean favored(Req r, String type, String id) {
        JSONObject a = sessions.get(r.get("userToken"));
        if (a == null || a.isEmpty()) return false;
        for (JSONObject f : mine(a, "favorites")) {
            if (type.equals(f.getString("type")) && id.equals(f.getString("id"))) return true;
        }
        return false;
    }

    private void quantity(JSONObject line, int n) {
        if (n <= 0) throw new Fail("购买数量有误");
        if (n > skuOf(line).getIntValue("stock")) throw new Fail("库存不足");
        line.put("itemNum", n);
    }

    private JSONObject cartLine(JSONObject line) {
        JSONObject p = product(line.getString("localItemId"));
        JSONObject s = skuOf(line);
        JSONObject view = pick(line, "itemCartId", "localItemId", "skuId", "itemNum", "isSelected", "storeId");
        JSONObject pr = promotionOf(p.getString("localItemId"));
        view.putAll(obj("title", p.get("title"), "picUrl", p.get("picUrl"), "price", money(price(line)), "productSKU", s.get("name"), "stockNum", s.get("stock"),
                "isPromotion", pr == null ? "0" : "1", "promotionTitle", pr == null ? "" : pr.get("promotionTips")));
        return view;
    }

    /**
     * The running promotion that holds the goods, if any.
     */
    private JSONObject promotionOf(String itemId) {
        for (JSONObject pr : table("promotions")) {
            if (pr.getJSONArray("localItemIds").contains(itemId) && now().compareTo(pr.getString("startTime")) >= 0 && now().compareTo(pr.getString("endTime")) <= 0) return pr;
        }
        return null;
    }

    /**
     * A line's unit price: a group buy's group price, a package's price, its SKU's member price,
     * or its price at the discount of a running promotion of the goods.
     */
    private double price(JSONObject line) {
        if (line.containsKey("groupPrice")) return line.getDoubleValue("groupPrice");
        if (line.containsKey("packagePrice")) return line.getDoubleValue("packagePrice");
        JSONObject pr = promotionOf(line.getString("localItemId"));
        double price = skuOf(line).getDoubleValue("price");
        return pr == null ? skuOf(line).getDoubleValue("memberPrice") : Math.round(price * pr.getDoubleValue("discount") * 100) / 100.0;
    }

    private int count(JSONObject a) {
        int n = 0;
        for (JSONObject l : mine(a, "cart")) n += l.getIntValue("itemNum");
        return n;
    }

    private List<JSONObject> selected(JSONObject a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : mine(a, "cart")) {
            if ("1".equals(l.getString("isSelected"))) list.add(l);
        }
        return list;
    }

    private double amount(List<JSONObject> lines) {
        double total = 0;
        for (JSONObject l : lines) total += price(l) * l.getIntValue("itemNum");
        return total;
    }

    /**
     * A new unpaid order of the lines; their stock is taken.
     */
    private JSONObject order(JSONObject a, List<JSONObject> lines) {
        JSONArray items = new JSONArray();
        int count = 0;
        for (JSONObject l : lines) {
            JSONObject p = product(l.getString("localItemId"));
            JSONObject s = skuOf(l);
            int n = l.getIntValue("itemNum");
            if (n <= 0) throw new Fail("购买数量有误");
            if (n > s.getIntValue("stock")) throw new Fail(p.getString("title") + " 库存不足");
            count += n;
            items.add(obj("itemOrderId", String.valueOf(nextId++), "localItemId", p.get("localItemId"), "skuId", s.get("skuId"), "title", p.get("title"),
                    "picPath", "", "productPrice", price(l), "num", n, "itemNum", String.valueOf(n), "productSKU", s.get("name"), "storeId", p.get("storeId")));
        }
        for (int i = 0; i < lines.size(); i++) {
            JSONObject s = skuOf(lines.get(i));
            s.put("stock", s.getIntValue("stock") - lines.get(i).getIntValue("itemNum"));
        }
        JSONObject store = store(items.getJSONObject(0).getString("storeId"));
        String id = String.valueOf(nextId++);
        String payment = money(amount(lines));
        JSONObject order = obj("orderId", id, "tid", id, "taobaoTradeId", "HM" + id, "customerId", a.get("customerId"), "customerName", a.get("customerName"),
                "orderStatus", UNPAID, "status", "待付款", "isConfirmGoodsReceipt", "1", "isEnableRefund", "1", "deliveryType", "4", "payment", payment, "productAmount", payment, "transportAmount", "0.00", "totalItemNum", String.valueOf(count),
                "createDate", now(), "endPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 1800000L)),
                "serverTime", now(), "storeId", store.get("storeId"), "storeName", store.get("storeName"), "tradeStoreName", store.get("storeName"), "storeAddress", store.get("address"),
                "receiverName", a.get("customerName"), "receiverMobile", a.get("mobile"), "receiverAddress", a.get("address"), "refundStatus", "-1", "returnGoodsStatus", "-1",
                "authToken", token(), "itemList", items);
        table("orders").add(order);
        return order;
    }

    private JSONObject checkout(Req r) {
        JSONObject a = me(r);
        List<JSONObject> lines = select(r);
        if (lines.isEmpty()) throw new Fail("请选择要结算的商品");
        JSONObject order = order(a, lines);
        table("cart").removeAll(lines);
        return submitted(order);
    }

    private static JSONObject submitted(JSONObject order) {
        return obj("orderId", order.get("tid"), "orderNo", order.get("taobaoTradeId"), "storeId", order.get("storeId"), "authToken", order.get("authToken"),
                "payment", order.get("payment"), "giftBagInviteCode", "", "isNeedInviteCode", 0);
    }

    /**
     * The caller's order named by orderId or orderNo: its id (tid) or its number.
     */
    private JSONObject order(Req r) {
        return order(me(r), r.has("orderId") ? r.get("orderId") : r.need("orderNo"));
    }

    private JSONObject order(JSONObject a, String idOrNo) {
        for (JSONObject o : mine(a, "orders")) {
            if (idOrNo.equals(o.getString("tid")) || idOrNo.equals(o.getString("taobaoTradeId"))) return o;
        }
        throw new Fail("订单不存在");
    }

    // The app's order states
    static final String UNPAID = "1";
    static final String CANCELLED = "2";
    static final String PAID = "3";
    static final String SHIPPED = "5";
    static final String DONE = "6";
    private static final Map<String, String> STATE_TEXT = new HashMap<>();

    static {
        String[][] texts = {{UNPAID, "待付款"}, {CANCELLED, "已取消"}, {PAID, "待发货"}, {SHIPPED, "已发货"}, {DONE, "已完成"}};
        for (String[] t : texts) STATE_TEXT.put(t[0], t[1]);
    }

    private static JSONObject unpaid(JSONObject order) {
        if (!UNPAID.equals(order.getString("orderStatus"))) throw new Fail("订单状态已变更");
        return order;
    }

    private static JSONObject shipped(JSONObject order) {
        if (!SHIPPED.equals(order.getString("orderStatus"))) throw new Fail("订单尚未发货");
        return order;
    }

    private static void state(JSONObject order, String state) {
        order.put("orderStatus", state);
        order.put("status", STATE_TEXT.get(state));
    }

    /**
     * The cart lines to price or order: those of the cart ids that the app sends as JSON
     * ({"ItemCartIds":[{"itemCartId":..}]}), which become the selection; else the selected ones.
     */
    private List<JSONObject> select(Req r) {
        JSONObject a = me(r);
        for (String value : r.p.values()) {
            if (!value.contains("ItemCartIds")) continue;
            List<String> ids = new ArrayList<>();
            for (Object id : JSON.parseObject(value).getJSONArray("ItemCartIds")) ids.add(((JSONObject) id).getString("itemCartId"));
            for (JSONObject l : mine(a, "cart")) l.put("isSelected", ids.contains(l.getString("itemCartId")) ? "1" : "0");
        }
        return selected(a);
    }

    /**
     * A third-party payment's parameters, each encrypted with the trade number that the app
     * rebuilds (shop id, order id, customer id and the mobile's last four digits).
     */
    private JSONObject thirdParty(JSONObject a, JSONObject o) {
        String mobile = a.getString("mobile");
        String key = business.getString("businessId") + o.get("tid") + a.get("customerId") + mobile.substring(mobile.length() - 4);
        JSONObject pay = obj("orderNo", o.get("taobaoTradeId"), "orderId", o.get("tid"), "tmallShopId", business.get("businessId"));
        String[][] fields = {{"signedOrderString", "out_trade_no=" + o.get("taobaoTradeId") + "&total_amount=" + o.get("payment")},
                {"appId", "stand-in"}, {"partnerId", "stand-in"}, {"prepayId", String.valueOf(o.get("taobaoTradeId"))},
                {"nonceStr", token()}, {"timeStamp", String.valueOf(System.currentTimeMillis() / 1000)}, {"packages", "Sign=WXPay"}, {"sign", token()}};
        for (String[] f : fields) pay.put(f[0], CipherUtil.encrypt(key, f[1], 1));
        return pay;
    }

    /**
     * By price when sortType is the page's price number, by sales when it is one of its sales
     * numbers, ascending when asked; else the seed's order.
     */
    private static List<JSONObject> sorted(List<JSONObject> list, int sortType, boolean ascending, int price, int... sales) {
        Comparator<JSONObject> by = sortType == price ? Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("price"))
                : Arrays.stream(sales).anyMatch(s -> s == sortType) ? Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleNum")) : null;
        if (by != null) list.sort(ascending ? by : by.reversed());
        return list;
    }

    /** The goods, each with its stock and the customer's number of it in the cart (none without a customer). */
    private List<JSONObject> counted(JSONObject account, List<JSONObject> list) {
        List<JSONObject> cart = account == null ? new ArrayList<>() : mine(account, "cart");
        for (JSONObject g : list) {
            int n = 0;
            for (JSONObject l : cart) if (l.getString("localItemId").equals(g.getString("localItemId"))) n += l.getIntValue("itemNum");
            g.putAll(obj("itemNum", n, "storeCount", stock(product(g.getString("localItemId")))));
        }
        return list;
    }

    /**
     * A coupon's view; its range (title) is the gift's goods, the goods it is limited to, or the
     * whole store.
     */
    private JSONObject coupon(JSONObject c) {
        JSONObject v = pick(c, "couponId", "couponName", "couponType", "couponValue", "startTime", "endTime", "localItemId");
        boolean limited = !c.getJSONArray("localItemIds").isEmpty();
        String range = c.containsKey("localItemId") ? product(c.getString("localItemId")).getString("title") : limited ? "指定商品可用" : "全店商品通用";
        v.putAll(obj("couponTitle", c.get("couponName"), "title", range, "couponApplyRange", range, "isApplicableItem", limited ? "1" : "0", "subTitle", c.get("limitTips"), "couponValueStr", c.get("couponValue"),
                "couponLimitTips", c.get("limitTips"), "useCouponTerminal", 0, "useCouponTerminalTips", "线上线下通用", "backPic", "", "isOpenOnlineExchange", "0",
                "isOpenCouponPresent", "0", "usable", true));
        return v;
    }

    private JSONObject couponRecord(JSONObject rec) {
        JSONObject v = coupon(find("coupons", "couponId", rec.getString("couponId"), "优惠券不存在"));
        v.putAll(pick(rec, "recordId", "couponCode", "status"));
        v.put("couponItemId", rec.get("recordId"));
        return v;
    }

    /**
     * The account takes one of the coupon: once each, while some are left.
     */
    private JSONObject receive(JSONObject a, JSONObject c) {
        for (JSONObject rec : mine(a, "couponRecords")) {
            if (rec.getString("couponId").equals(c.getString("couponId"))) throw new Fail("您已领取过该优惠券");
        }
        if (c.getIntValue("remainNum") <= 0) throw new Fail("优惠券已领完");
        c.put("remainNum", c.getIntValue("remainNum") - 1);
        String id = String.valueOf(nextId++);
        JSONObject rec = obj("recordId", id, "customerId", a.get("customerId"), "couponId", c.get("couponId"), "couponCode", "C" + id, "status", "0");
        table("couponRecords").add(rec);
        return couponRecord(rec);
    }

    private List<JSONObject> packagesOf(String id) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject pk : table("packages")) {
            boolean holds = id.equals(pk.getString("packageId"));
            for (Object o : pk.getJSONArray("items")) holds |= id.equals(((JSONObject) o).getString("localItemId"));
            if (holds) list.add(pk);
        }
        return list;
    }

    /**
     * A package (DiscountPackageBean): its items at the package price, what it saves, how many
     * packages the stock allows; an item's SKU chosen in skuJson ({"ItemInfo":[{itemId, skuId}]})
     * is answered by its id and name, and its own stock counts.
     */
    private JSONObject packageView(JSONObject pk, String skuJson) {
        Map<String, String> chosen = new HashMap<>();
        if (!skuJson.isEmpty()) {
            for (Object o : JSON.parseObject(skuJson).getJSONArray("ItemInfo")) chosen.put(((JSONObject) o).getString("itemId"), ((JSONObject) o).getString("skuId"));
        }
        JSONArray items = new JSONArray();
        double total = 0;
        double full = 0;
        int max = Integer.MAX_VALUE;
        for (Object o : pk.getJSONArray("items")) {
            JSONObject i = (JSONObject) o;
            JSONObject p = product(i.getString("localItemId"));
            int n = i.getIntValue("itemNum");
            total += i.getDoubleValue("price") * n;
            full += p.getDoubleValue("price") * n;
            JSONArray skus = p.getJSONArray("skus");
            String skuId = chosen.get(p.getString("localItemId"));
            JSONObject sku = skus.size() > 1 && skuId != null ? sku(p, skuId) : null;
            int stock = sku != null ? sku.getIntValue("stock") : stock(p);
            max = Math.min(max, stock / n);
            // the chosen SKU as the row shows it, property:value
            items.add(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "picUrl", p.get("picUrl"), "price", i.get("price"), "itemNum", n, "storeCount", stock,
                    "isHasSku", skus.size() > 1 ? 1 : 0, "skuId", sku != null ? sku.get("skuId") : skus.size() > 1 ? "" : skus.getJSONObject(0).get("skuId"),
                    "skuInfo", sku != null ? "规格:" + sku.get("name") : "", "moreSku", skus.size() > 1));
        }
        return obj("packageId", pk.get("packageId"), "packageName", pk.get("packageName"), "businessId", business.get("businessId"), "packageItemList", items,
                "totalAmount", money(total), "saveAmount", money(full - total), "maxPackageNum", String.valueOf(max));
    }

    private JSONObject bargain(JSONObject b) {
        JSONObject p = product(b.getString("localItemId"));
        JSONObject v = pick(b, "bargainId", "bargainType", "bargainPrice", "price", "storeId");
        v.putAll(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "picUrl", p.get("picUrl"), "bargainStartTime", b.get("startTime"), "bargainEndTime", b.get("endTime"),
                "bargainLabel", "砍价", "surplusBagainActivityNum", 1, "serverTime", now()));
        return v;
    }

    /**
     * A bargain of the home's bargain module: free (type 1) or cut to its bottom price (type 2).
     */
    private JSONObject bargainRow(JSONObject b) {
        JSONObject v = bargain(b);
        v.putAll(obj("bottomPrice", b.get("bargainPrice"), "status", now().compareTo(b.getString("startTime")) < 0 ? 0 : 1, "startTime", b.get("startTime"),
                "itemStatus", 0, "customerNum", 0, "buttonText", "1".equals(b.getString("bargainType")) ? "免费拿" : "去砍价"));
        return v;
    }

    /**
     * A group activity of the home's group module.
     */
    private JSONObject groupRow(JSONObject g, Req r) {
        JSONObject p = product(g.getString("localItemId"));
        JSONObject v = group(g, r);
        v.putAll(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "price", p.get("price"), "picUrl", p.get("picUrl"), "groupNum", g.get("groupNum"),
                "startTime", g.get("startTime"), "itemStatus", 0));
        return v;
    }

    /**
     * The customer's bargain of an activity begins at the full price with a first cut; one at a
     * time (code 009 is told as a failure here).
     */
    private JSONObject startBargain(Req r) {
        JSONObject a = me(r);
        JSONObject b = find("bargains", "bargainId", r.need("bargainId"), "砍价活动不存在");
        if (!mine(r, "bargainDetails", "bargainId", b.getString("bargainId")).isEmpty()) throw new Fail("当前商品有正在进行中的砍价~");
        JSONObject p = product(b.getString("localItemId"));
        String skuId = sku(p, r.get("skuId")).getString("skuId");
        String id = String.valueOf(nextId++);
        double cut = Math.round((b.getDoubleValue("price") - b.getDoubleValue("bargainPrice")) * 30) / 100.0;
        table("bargainDetails").add(obj("bargainDetailId", id, "bargainId", b.get("bargainId"), "customerId", a.get("customerId"), "skuId", skuId, "bargainedMoney", cut));
        return obj("bargainDetailId", id);
    }

    /**
     * An open group (GroupOnBean / GroupOnDetailBean); the caller who is in it shares it, any
     * other joins.
     */
    private JSONObject group(JSONObject g, Req r) {
        JSONObject p = product(g.getString("localItemId"));
        JSONArray in = g.getJSONArray("customerIds");
        JSONObject caller = r.has("userToken") ? sessions.get(r.get("userToken")) : null;
        boolean joined = caller != null && in.contains(caller.get("customerId"));
        int left = g.getIntValue("groupNum") - in.size();
        JSONObject v = pick(g, "groupDetailId", "groupActivityId", "groupPrice", "groupType");
        v.putAll(obj("headGroupDetailId", g.get("groupDetailId"), "groupNumLabel", g.get("groupNum") + "人团", "customerNumLabel", "已团" + in.size() + "件",
                "surplusNum", String.valueOf(left), "statusTitle", left > 0 ? "还差" + left + "人成团" : "拼团成功", "groupActivityStatus", 1, "groupStatus", left > 0 ? "0" : "1",
                "buttonTextType", joined ? 1 : 2, "buttonText", joined ? "邀请好友参团" : "立即参团", "customerRoleType", joined ? 1 : 0,
                "endTime", g.get("endTime"), "serverTime", now(), "shareTitle", p.get("title"), "groupCustomerList", new JSONArray(),
                "itemList", Arrays.asList(obj("localItemId", p.get("localItemId"), "title", p.get("title"), "price", p.get("price"), "storeId", p.get("storeId"), "picUrl", p.get("picUrl"), "itemStatus", 1))));
        return v;
    }

    /**
     * The groups of an activity that still have room, to join from the goods' detail.
     */
    private List<JSONObject> openGroups(JSONObject activity) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : table("groups")) {
            int left = g.getIntValue("groupNum") - g.getJSONArray("customerIds").size();
            if (left > 0 && g.getString("groupActivityId").equals(activity.getString("groupActivityId"))) {
                list.add(obj("groupId", g.get("groupDetailId"), "groupHeadDetailId", g.get("groupDetailId"), "headName", "拼友" + g.getJSONArray("customerIds").get(0),
                        "headPicUrl", "", "surplusNum", String.valueOf(left), "endTime", g.get("endTime")));
            }
        }
        return list;
    }

    private static JSONObject signInfo(JSONObject a) {
        return obj("signDays", a.getIntValue("signDays"), "integral", a.getIntValue("integral"), "isSignIn", now().substring(0, 10).equals(a.getString("lastSignIn")) ? 1 : 0);
    }

    private void points(JSONObject a, String title, int n) {
        a.put("integral", a.getIntValue("integral") + n);
        table("integralRecords").add(obj("customerId", a.get("customerId"), "title", title, "integral", n, "createTime", now()));
    }

    // Store services: cards, bookable services, service orders and their refunds; offline
    // activities and their sign-ups

    private static final String[] SERVICE_STATE = {"", "待付款", "待服务", "已完成", "已取消", "退款中"};

    private void storeServices() {
        for (String name : Arrays.asList("cardSeries", "cards", "services", "customerCards", "serviceOrders", "activityTypes", "activities")) {
            tables.put(name, seed.getJSONArray(name).toJavaList(JSONObject.class));
        }
        // Cards of the store, a series a tab
        on("getCardSeries", r -> obj("title", "次卡专区", "isCustom", 0, "cardSeriesList", table("cardSeries")));
        on("getCardAreaList", r -> {
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject c : table("cards")) {
                if (!r.has("categoryId") || r.get("categoryId").equals(c.getString("categoryId"))) cards.add(cardView(c));
            }
            JSONObject page = page(r, cards, "cardList");
            page.putAll(obj("tmallShopName", business.get("businessName"), "tmallShopLogo", business.get("businessLogo"), "title", "次卡专区"));
            return page;
        });
        on("getCardAreaCustomData", r -> obj("title", "次卡专区", "shareTitle", business.get("businessName") + "服务次卡专区", "total", 0, "homeDataList", new JSONArray()));
        on("getModularCards", r -> {
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject c : table("cards")) cards.add(cardView(c));
            return obj("modularId", r.need("modularId"), "modularTitle", "次卡", "isShowMore", 0, "modularDataList", cards);
        });
        on("getCardDetail", r -> {
            JSONObject c = find("cards", "cardId", r.need("cardId"), "次卡不存在");
            JSONObject view = cardView(c);
            view.putAll(obj("validityTips", "购买后 " + c.get("validDays") + " 天内有效", "summary", c.get("summary"), "cardCanUseServiceList", cardServices(c.getJSONArray("services"))));
            return view;
        });
        on("getCardContentList", r -> page(r, cardServices(find("cards", "cardId", r.need("cardId"), "次卡不存在").getJSONArray("services")), "cardCanUseServiceList"));
        // Buying a card: an order to pay at the service pay screen, kept as a service order is
        on("submitCardOrder", r -> {
            JSONObject c = find("cards", "cardId", r.need("cardId"), "次卡不存在");
            JSONObject a = me(r);
            String id = String.valueOf(nextId++);
            table("cardOrders").add(obj("serviceId", id, "orderId", id, "customerId", a.get("customerId"), "cardId", c.get("cardId"), "serviceName", c.get("cardName"),
                    "picUrl", c.get("cardPicUrl"), "storeId", a.get("storeId"), "serviceDate", "", "serviceTime", "", "itemNum", 1, "orderAmount", c.get("price"),
                    "status", 1, "createTime", now()));
            return obj("orderId", id, "payMode", "1");
        });
        // Paying a service order or a card (the service pay screen): what is due, the balance and
        // the third-party channels of the business
        on("getServiceOrderPayInfo", r -> {
            JSONObject a = me(r);
            JSONObject o = unpaidService(serviceOrder(r));
            double due = o.getDoubleValue("orderAmount");
            double balance = a.getDoubleValue("balance");
            JSONArray channels = new JSONArray();
            if (business.getBooleanValue("enableAlipay")) channels.add(obj("payMethod", 2, "title", "支付宝支付", "picUrl", ""));
            if ("1".equals(business.getString("enableWechatpay"))) channels.add(obj("payMethod", 1, "title", "微信支付", "picUrl", ""));
            Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(o.getString("createTime"), new java.text.ParsePosition(0));
            return obj("orderId", o.get("serviceId"), "orderNo", "S" + o.get("serviceId"), "itemNum", o.getString("itemNum"), "payment", due, "accountAmount", balance,
                    "extraAmount", balance > 0 && balance < due ? due - balance : 0, "serverTime", now(),
                    "endPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(created.getTime() + 1800000L)),
                    "supportPayMethodList", channels, "enableAccountBalance", business.getBooleanValue("enableAccountBalance") ? 1 : 0,
                    "isOpenAccountBalancePwdPay", a.containsKey("payPassword") ? 1 : 0, "isOpenNoPwdPay", 0);
        });
        // payType 4 takes it all from the balance (with the SMS code or the pay password); a
        // third-party one (1, 2, and with the balance 5, 6) gets the payment's parameters, and
        // its SDK's stand-in answers unpaid
        on("submitPayment", r -> {
            JSONObject a = me(r);
            JSONObject o = unpaidService(serviceOrder(r));
            if (r.num("payType", 0) != 4) {
                return thirdParty(a, obj("tid", o.get("serviceId"), "taobaoTradeId", "S" + o.get("serviceId"), "payment", o.get("orderAmount")));
            }
            if (r.has("authCode")) {
                if (!r.get("authCode").equals(smsSent.get(a.getString("mobile")))) throw new Fail("验证码错误");
                smsSent.remove(a.getString("mobile"));
            } else if (!r.has("password") || !r.get("password").equals(a.getString("payPassword"))) {
                throw new Fail("支付密码错误");
            }
            double left = a.getDoubleValue("balance") - o.getDoubleValue("orderAmount");
            if (left < -0.001) throw new Fail("余额不足");
            a.put("balance", left);
            table("balanceRecords").add(obj("customerId", a.get("customerId"), "title", "服务支付", "amount", "-" + o.get("orderAmount"), "createTime", now()));
            servicePaid(a, o);
            return obj("orderId", o.get("serviceId"));
        });
        // A store's use of a card's code (the store's program, not the app, sends it): one use of
        // the card's first service with uses left (or the one named), as a finished service order
        // of the store; the code's page learns of it by its pay result
        on("storeUseCode", r -> {
            String code = r.need("code");
            JSONObject cc = null;
            for (JSONObject c : table("customerCards")) if (code.equals("P" + c.get("customerId") + c.get("cardNo"))) cc = c;
            if (cc == null) throw new Fail("无效的卡码");
            if (cc.getIntValue("status") != 1) throw new Fail("该次卡不可用");
            JSONObject use = null;
            for (Object o : cc.getJSONArray("services")) {
                JSONObject s = (JSONObject) o;
                if (use == null && s.getIntValue("used") < s.getIntValue("times") && (!r.has("serviceId") || r.get("serviceId").equals(s.getString("serviceId")))) use = s;
            }
            if (use == null) throw new Fail("次卡次数已用完");
            use.put("used", use.getIntValue("used") + 1);
            JSONObject service = service(use.getString("serviceId"));
            JSONObject sku = service.getJSONArray("skus").getJSONObject(0);
            JSONObject st = store(r.has("storeId") ? r.get("storeId") : first("accounts", "customerId", cc.getString("customerId")).getString("storeId"));
            String id = String.valueOf(nextId++);
            String time = now();
            JSONObject order = obj("serviceId", id, "orderId", id, "customerId", cc.get("customerId"), "serviceItemId", service.get("serviceId"), "skuId", sku.get("skuId"),
                    "serviceName", service.get("title") + " " + sku.get("name"), "picUrl", service.get("picUrl"), "storeId", st.get("storeId"),
                    "serviceDate", time.substring(0, 10), "serviceTime", time.substring(11, 16), "itemNum", 1, "orderAmount", "0.00", "personNos", new JSONArray(),
                    "mobile", "", "contactName", "", "remark", "次卡 " + cc.get("cardNo"), "status", 3, "createTime", time);
            table("serviceOrders").add(order);
            cc.getJSONArray("uses").add(obj("orderId", id, "serviceName", order.get("serviceName"), "storeName", st.get("storeName"), "useTime", time));
            table("codeUses").add(obj("code", code, "orderId", id, "reported", false));
            return obj("orderId", id, "serviceName", order.get("serviceName"), "storeName", st.get("storeName"));
        });
        // a code's page asks whether the store has used it: once per use, with the services used
        Op goodsResult = ops.get("getPayResult");
        on("getPayResult", r -> {
            for (JSONObject use : table("codeUses")) {
                if (!use.getBooleanValue("reported") && use.getString("code").equals(r.get("payCode"))) {
                    use.put("reported", true);
                    JSONObject o = find("serviceOrders", "serviceId", use.getString("orderId"), "服务订单不存在");
                    return obj("paymentTitle", "核销成功", "paymentSubTitle", "本次核销 1 项服务", "serviceNum", "1",
                            "serviceList", serviceCodes(o));
                }
            }
            return goodsResult.run(r);
        });
        // the pay screen's check after a third-party payment: a service order's state (1 unpaid,
        // 3 paid, 4 cancelled); goods orders as before
        Op goodsStatus = ops.get("getOrderStatus");
        on("getOrderStatus", r -> {
            List<JSONObject> orders = new ArrayList<>(table("serviceOrders"));
            orders.addAll(table("cardOrders"));
            for (JSONObject o : orders) {
                if (r.get("orderId").equals(o.getString("serviceId"))) {
                    int st = o.getIntValue("status");
                    return obj("orderStatus", st == 1 ? 1 : st == 4 ? 4 : 3, "orderId", o.get("serviceId"));
                }
            }
            return goodsStatus.run(r);
        });
        // The customer's cards: 1 usable (type "1"), 2 used up and 3 expired (type "0")
        on("getMyServiceCardList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject cc : mine(me(r), "customerCards")) {
                boolean usable = cc.getIntValue("status") == 1;
                if (usable == "1".equals(r.get("type"))) {
                    JSONObject c = find("cards", "cardId", cc.getString("cardId"), "次卡不存在");
                    list.add(obj("cardNo", cc.get("cardNo"), "title", c.get("cardName"), "picUrl", c.get("cardPicUrl"), "status", cc.getString("status")));
                }
            }
            return page(r, list, "customerCardList");
        });
        on("getOnceCardDetail", r -> {
            JSONObject cc = customerCard(r);
            JSONObject c = find("cards", "cardId", cc.getString("cardId"), "次卡不存在");
            List<JSONObject> left = new ArrayList<>();
            for (Object o : cc.getJSONArray("services")) {
                JSONObject s = (JSONObject) o;
                left.add(obj("serviceId", s.get("serviceId"), "serviceName", service(s.getString("serviceId")).get("title"),
                        "times", "剩余 " + (s.getIntValue("times") - s.getIntValue("used")) + " 次", "outSaleTips", ""));
            }
            return obj("cardNo", cc.get("cardNo"), "cardName", c.get("cardName"), "picUrl", c.get("cardPicUrl"), "validityTips", "有效期至 " + cc.get("endDate"),
                    "cardCanUseServiceList", left);
        });
        on("getUsageRecords", r -> page(r, cardUses(customerCard(r)), "acountConsumptionList"));
        on("getCardApplyStores", r -> {
            customerCard(r);
            return page(r, near(r), "storeList");
        });
        // Services and their booking
        on("getModularServices", r -> page(r, moduleServices(r.get("modularId")), "serviceList"));
        on("getServiceSkuInfo", r -> {
            JSONObject s = service(r.need("serviceId"));
            JSONArray values = new JSONArray();
            JSONArray paths = new JSONArray();
            JSONArray items = new JSONArray();
            for (Object o : s.getJSONArray("skus")) {
                JSONObject k = (JSONObject) o;
                values.add(obj("valueId", k.get("valueId"), "name", k.get("name")));
                paths.add(obj("skuId", k.get("skuId"), "skuPropsGroup", "1:" + k.get("valueId")));
                items.add(obj("skuId", k.get("skuId"), "memberPrice", k.get("memberPrice"), "price", k.get("memberPrice"), "remark", k.get("remark"),
                        "valueName", s.get("title") + " " + k.get("name"), "picUrl", "", "quantity", 99));
            }
            return obj("title", s.get("title"), "summary", s.get("summary"), "picUrl", s.get("picUrl"),
                    "skuProps", Arrays.asList(obj("propId", "1", "propName", "服务类型", "values", values)), "ppathIdMap", paths, "itemInfoList", items);
        });
        on("getReservationDates", r -> {
            JSONObject s = service(r.need("serviceId"));
            JSONArray dates = new JSONArray();
            String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < 7; i++, day.add(java.util.Calendar.DATE, 1)) {
                Date d = day.getTime();
                dates.add(obj("dateTitle", i == 0 ? "今天" : i == 1 ? "明天" : week[day.get(java.util.Calendar.DAY_OF_WEEK) - 1],
                        "shortDate", new SimpleDateFormat("MM-dd", Locale.CHINA).format(d), "date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d)));
            }
            return obj("isReservation", s.getIntValue("isReservation"), "isNeedServicePersion", s.getIntValue("isNeedServicePersion"),
                    "validityTips", "预约后当日有效", "businessHours", s.get("businessHours"), "reservationDateList", dates);
        });
        on("getReservationTimes", r -> {
            JSONObject s = service(r.need("serviceId"));
            JSONObject sku = serviceSku(s, r.need("skuId"));
            JSONArray times = new JSONArray();
            for (Object t : s.getJSONArray("times")) {
                boolean full = booked(s, r.need("date"), (String) t) + r.num("itemNum", 1) > capacity(s);
                times.add(obj("time", t, "memberPrice", sku.get("memberPrice"), "isReservation", full ? 0 : 1, "reason", full ? "已约满" : "", "timeType", 0));
            }
            return obj("reservationTimeList", times);
        });
        on("getServicePersons", r -> {
            JSONObject s = service(r.need("serviceId"));
            List<String> taken = takenPersons(s, r.need("date"), r.need("time"));
            JSONArray persons = new JSONArray();
            for (Object o : s.getJSONArray("persons")) {
                JSONObject p = (JSONObject) o;
                JSONObject view = pick(p, "personNo", "servicePersonName", "remark");
                view.put("picUrl", "");
                view.put("status", taken.contains(p.getString("personNo")) ? 2 : 1);
                persons.add(view);
            }
            return obj("servicePersonList", persons);
        });
        on("checkServiceOrder", r -> booking(r, false));
        on("submitServiceOrder", r -> booking(r, true));
        // Service orders
        Op serviceOrders = r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : mine(me(r), "serviceOrders")) {
                if (!r.has("status") || r.get("status").equals(o.getString("status"))) list.add(0, serviceOrderView(o));
            }
            return page(r, list, "serviceOrderList");
        };
        on("getServiceOrderList", serviceOrders);
        on("getServiceOrderListByMap", serviceOrders);
        on("getServiceOrderDetail", r -> serviceOrderView(serviceOrder(r)));
        on("getServiceOrderStatus", r -> obj("status", serviceOrder(r).get("status")));
        on("getServiceSuccessInfo", r -> {
            JSONObject o = serviceOrder(r);
            return obj("title", "预约成功", "paymentTips", o.getIntValue("status") == 1 ? "请尽快完成支付" : "预约成功，请按时到店",
                    "paymentSubTips", o.get("serviceDate") + " " + o.get("serviceTime") + " " + store(o.getString("storeId")).get("storeName"),
                    "serviceName", o.get("serviceName"), "balanceOrderAmount", o.getIntValue("status") == 1 ? (int) Math.ceil(o.getDoubleValue("orderAmount")) : 0,
                    "serviceCodeList", serviceCodes(o), "serviceOrderCode", o.get("serviceId"), "serviceOrderQrCodeUrl", "", "serviceOrderBarCodeUrl", "");
        });
        // Cancelling: an unpaid booking, or a free one not yet served
        on("cancelServiceOrder", r -> {
            JSONObject o = serviceOrder(r);
            if (!canCancel(o)) throw new Fail("该预约不能取消");
            o.put("status", 4);
            return obj("serviceId", o.get("serviceId"), "status", 4);
        });
        // Refunds of a paid booking not yet served: the whole amount, back the way it was paid
        on("getServiceRefundInfo", r -> {
            JSONObject o = refundable(serviceOrder(r));
            List<JSONObject> codes = new ArrayList<>();
            String each = money(o.getDoubleValue("orderAmount") / Math.max(1, o.getIntValue("itemNum")));
            for (JSONObject c : serviceCodes(o)) codes.add(obj("serviceCode", c.get("serviceCode"), "refundAmount", each));
            return obj("totalRefundAmount", o.get("orderAmount"), "serviceCodeList", codes, "refundMethodSummary", "退款将按以下方式退回",
                    "refundMethodList", Arrays.asList(obj("refundMethod", 2, "refundAmount", o.get("orderAmount"), "refundAccountSummary", "原路退回",
                            "refundPeriodSummary", "1-7 个工作日到账", "manualAccountList", new JSONArray())));
        });
        on("submitServiceRefund", r -> {
            JSONObject o = refundable(serviceOrder(r));
            if ("1".equals(r.get("refundMethod")) && !r.has("account")) throw new Fail("请填写退款账号");
            o.put("status", 5);
            table("serviceRefunds").add(obj("serviceId", o.get("serviceId"), "customerId", o.get("customerId"), "refundAmount", o.get("orderAmount"),
                    "refundMethod", r.get("refundMethod"), "account", r.get("account"), "createTime", now()));
            return obj("serviceId", o.get("serviceId"), "status", 5);
        });
        // Offline activities: by type near the customer; signing up once gives an entry with a code
        on("getOffLineActivityTypes", r -> obj("typeList", table("activityTypes")));
        on("getOffLineActivityList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : table("activities")) {
                if (!r.has("typeId") || r.get("typeId").equals(a.getString("typeId"))) list.add(activityView(a, r));
            }
            list.sort(Comparator.comparingDouble(v -> v.getString("distance").isEmpty() ? 0 : v.getDoubleValue("distance")));
            return page(r, list, "activityList");
        });
        on("getOffLineActivity", r -> {
            JSONObject entry = first("activitySignUps", "activityDetailId", r.need("activityId"));
            JSONObject a = entry != null ? find("activities", "activityId", entry.getString("activityId"), "活动不存在")
                    : find("activities", "activityId", r.need("activityId"), "活动不存在");
            JSONObject view = activityView(a, r);
            if (entry != null) view.putAll(pick(entry, "activityDetailId", "code"));
            return view;
        });
        on("getActivityDetailId", r -> {
            JSONObject a = find("activities", "activityId", r.need("activityId"), "活动不存在");
            JSONObject me = me(r);
            if (!mine(r, "activitySignUps", "activityId", a.getString("activityId")).isEmpty()) throw new Fail("您已报名该活动");
            if (signUps(a).size() >= a.getIntValue("limitNum")) throw new Fail("报名人数已满");
            String id = String.valueOf(nextId++);
            table("activitySignUps").add(obj("activityDetailId", id, "activityId", a.get("activityId"), "customerId", me.get("customerId"),
                    "customerName", r.need("customerName"), "mobile", r.need("mobile"), "code", "A" + id, "time", now()));
            return obj("activityDetailId", id);
        });
        on("getMyOffLineActivities", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject entry : mine(me(r), "activitySignUps")) {
                JSONObject view = activityView(find("activities", "activityId", entry.getString("activityId"), "活动不存在"), r);
                view.putAll(pick(entry, "activityDetailId", "code"));
                list.add(0, view);
            }
            return page(r, list, "activityList");
        });
        on("getCustomerList", r -> {
            if (!r.has("activityId")) return page(r, table("activityCustomers"), "customerList");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject entry : signUps(find("activities", "activityId", r.need("activityId"), "活动不存在"))) {
                list.add(obj("logoUrl", "", "customerName", entry.get("customerName"), "time", entry.get("time")));
            }
            return page(r, list, "customerList");
        });
    }

    private static JSONObject cardView(JSONObject c) {
        JSONObject view = pick(c, "cardId", "cardName", "cardPicUrl", "price");
        view.putAll(obj("title", c.get("cardName"), "picUrl", c.get("cardPicUrl"), "memberPrice", c.getDoubleValue("price"), "status", 1));
        return view;
    }

    private List<JSONObject> cardServices(JSONArray services) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : services) {
            JSONObject s = (JSONObject) o;
            list.add(obj("serviceId", s.get("serviceId"), "serviceName", service(s.getString("serviceId")).get("title"), "times", s.get("times") + " 次", "outSaleTips", ""));
        }
        return list;
    }

    private JSONObject customerCard(Req r) {
        return find(mine(me(r), "customerCards"), "cardNo", r.need("cardNo"), "服务卡不存在");
    }

    private static List<JSONObject> cardUses(JSONObject cc) {
        List<JSONObject> uses = new ArrayList<>();
        JSONArray list = cc.getJSONArray("uses");
        if (list != null) for (Object o : list) uses.add((JSONObject) o);
        return uses;
    }

    private List<JSONObject> moduleServices(String modularId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : table("services")) {
            if (modularId.equals(s.getString("modularId"))) {
                list.add(obj("serviceId", s.get("serviceId"), "title", s.get("title"), "picUrl", s.get("picUrl"), "summary", s.get("summary"),
                        "memberPrice", s.getJSONArray("skus").getJSONObject(0).get("memberPrice")));
            }
        }
        return list;
    }

    private JSONObject service(String id) {
        return find("services", "serviceId", id, "服务不存在");
    }

    private static JSONObject serviceSku(JSONObject s, String skuId) {
        for (Object o : s.getJSONArray("skus")) {
            if (skuId.equals(((JSONObject) o).getString("skuId"))) return (JSONObject) o;
        }
        throw new Fail("请选择服务类型");
    }

    /**
     * A slot holds as many as there are staff (one without staff holds two).
     */
    private static int capacity(JSONObject s) {
        return Math.max(2, s.getJSONArray("persons").size());
    }

    private List<JSONObject> holding(JSONObject s, String date, String time) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : table("serviceOrders")) {
            int st = o.getIntValue("status");
            if ((st == 1 || st == 2) && s.getString("serviceId").equals(o.getString("serviceItemId")) && date.equals(o.getString("serviceDate"))
                    && time.equals(o.getString("serviceTime"))) list.add(o);
        }
        return list;
    }

    private int booked(JSONObject s, String date, String time) {
        int n = 0;
        for (JSONObject o : holding(s, date, time)) n += o.getIntValue("itemNum");
        return n;
    }

    private List<String> takenPersons(JSONObject s, String date, String time) {
        List<String> taken = new ArrayList<>();
        for (JSONObject o : holding(s, date, time)) taken.addAll(o.getJSONArray("personNos").toJavaList(String.class));
        return taken;
    }

    /**
     * Checks a booking (the kind, the slot and the staff chosen) and prices it: paid by its whole
     * amount (pay mode "1"), or a free one not at all ("0"). With submit, the booking is made.
     */
    private JSONObject booking(Req r, boolean submit) {
        JSONObject a = me(r);
        JSONObject s = service(r.need("serviceId"));
        JSONObject sku = serviceSku(s, r.need("skuId"));
        int num = Math.max(1, r.num("itemNum", 1));
        String date = r.get("date");
        String time = r.get("time");
        for (JSONObject o : mine(a, "serviceOrders")) {
            if (o.getIntValue("status") == 1 && s.getString("serviceId").equals(o.getString("serviceItemId"))) {
                throw new Fail("您有一笔该服务的预约待付款，请先处理", "005");
            }
        }
        List<String> persons = new ArrayList<>();
        if (s.getIntValue("isReservation") == 1) {
            if (date.isEmpty() || time.isEmpty()) throw new Fail("请选择服务日期和时间");
            if (!s.getJSONArray("times").contains(time)) throw new Fail("该时段不可预约");
            if (booked(s, date, time) + num > capacity(s)) throw new Fail("该时段已约满，请选择其他时段", submit ? "003" : "001");
            if (r.has("servicePersonNos")) persons = JSON.parseArray(r.get("servicePersonNos"), String.class);
            List<String> taken = takenPersons(s, date, time);
            for (String p : persons) {
                if (taken.contains(p)) throw new Fail("所选服务人员已被预约，请重新选择", "002");
            }
        }
        double total = num * Double.parseDouble(sku.getString("memberPrice"));
        String payMode = total == 0 ? "0" : "1";
        JSONObject st = store(r.has("storeId") ? r.get("storeId") : a.getString("storeId"));
        if (!submit) {
            List<JSONObject> chosen = new ArrayList<>();
            for (Object o : s.getJSONArray("persons")) {
                if (persons.contains(((JSONObject) o).getString("personNo"))) chosen.add(pick((JSONObject) o, "personNo", "servicePersonName", "remark"));
            }
            return obj("itemNum", String.valueOf(num), "mobile", a.get("mobile"), "storeName", st.get("storeName"), "address", st.get("address"),
                    "picUrl", s.get("picUrl"), "skuInfo", s.get("title") + " " + sku.get("name"), "summary", s.get("summary"),
                    "serviceOrderAmount", money(total), "orderAmount", money(total), "date", (date + " " + time).trim(), "dateTips", "服务时间",
                    "earnestOrderAmount", "0.00", "balanceOrderAmount", "0.00",
                    "payMode", payMode, "serviceStoreTips", "请按预约时间到店", "servicePersonList", chosen);
        }
        if (!r.has("mobile")) throw new Fail("请填写手机号");
        String id = String.valueOf(nextId++);
        JSONObject o = obj("serviceId", id, "orderId", id, "customerId", a.get("customerId"), "serviceItemId", s.get("serviceId"), "skuId", sku.get("skuId"),
                "serviceName", s.get("title") + " " + sku.get("name"), "picUrl", s.get("picUrl"), "storeId", st.get("storeId"), "serviceDate", date,
                "serviceTime", time, "itemNum", num, "orderAmount", money(total),
                "personNos", persons, "mobile", r.get("mobile"), "contactName", r.get("contactName"), "remark", r.get("remark"),
                "status", total == 0 ? 2 : 1, "createTime", now());
        table("serviceOrders").add(o);
        return obj("orderId", id, "payMode", payMode);
    }

    private JSONObject serviceOrder(Req r) {
        String id = r.has("serviceId") ? r.get("serviceId") : r.has("orderId") ? r.get("orderId") : r.need("orderCode");
        return find(serviceOrders(r), "serviceId", id, "服务订单不存在");
    }

    /** The caller's bookings and the cards bought. */
    private List<JSONObject> serviceOrders(Req r) {
        List<JSONObject> orders = mine(me(r), "serviceOrders");
        orders.addAll(mine(me(r), "cardOrders"));
        return orders;
    }

    private static JSONObject unpaidService(JSONObject o) {
        if (o.getIntValue("status") != 1) throw new Fail("订单状态已变更", "005");
        return o;
    }

    /**
     * A paid booking waits to be served; a card paid is done, and the customer holds the card
     * with all its uses until its days run out.
     */
    private void servicePaid(JSONObject a, JSONObject o) {
        if (!o.containsKey("cardId")) {
            o.put("status", 2);
            return;
        }
        o.put("status", 3);
        JSONObject c = find("cards", "cardId", o.getString("cardId"), "次卡不存在");
        JSONArray services = new JSONArray();
        for (Object s : c.getJSONArray("services")) services.add(obj("serviceId", ((JSONObject) s).get("serviceId"), "times", ((JSONObject) s).get("times"), "used", 0));
        table("customerCards").add(obj("cardNo", "C" + a.get("customerId") + c.get("cardId") + o.get("serviceId"), "cardId", c.get("cardId"), "customerId", a.get("customerId"),
                "status", 1, "endDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + c.getLongValue("validDays") * 86400000L)),
                "services", services, "uses", new JSONArray()));
    }

    private static boolean canCancel(JSONObject o) {
        int st = o.getIntValue("status");
        return st == 1 || (st == 2 && o.getDoubleValue("orderAmount") == 0);
    }

    private static JSONObject refundable(JSONObject o) {
        if (o.getIntValue("status") != 2 || o.getDoubleValue("orderAmount") == 0) throw new Fail("该服务单不能退款");
        return o;
    }

    /**
     * Codes to use a booking: one a service ordered, given once it is paid (or free).
     */
    private static List<JSONObject> serviceCodes(JSONObject o) {
        List<JSONObject> codes = new ArrayList<>();
        int st = o.getIntValue("status");
        // a card bought has none: the card's own code is shown at the store
        if (st < 2 || st == 4 || o.containsKey("cardId")) return codes;
        for (int i = 1; i <= o.getIntValue("itemNum"); i++) {
            codes.add(obj("serviceCode", "S" + o.get("serviceId") + i, "dateTips", "服务时间", "serviceTime", o.get("serviceDate") + " " + o.get("serviceTime"),
                    "serviceQrCodeUrl", "", "serviceBarCodeUrl", ""));
        }
        return codes;
    }

    private JSONObject serviceOrderView(JSONObject o) {
        JSONObject st = store(o.getString("storeId"));
        JSONObject view = pick(o, "serviceId", "orderId", "serviceName", "picUrl", "serviceDate", "serviceTime", "orderAmount", "status");
        view.putAll(obj("itemNum", o.getString("itemNum"), "statusName", SERVICE_STATE[o.getIntValue("status")], "storeName", st.get("storeName"),
                "storeAddress", st.get("address"), "serviceCodeList", serviceCodes(o), "isCanCancel", canCancel(o) ? 1 : 0,
                "isCanRefund", o.getIntValue("status") == 2 && o.getDoubleValue("orderAmount") > 0 ? 1 : 0));
        return view;
    }

    private List<JSONObject> signUps(JSONObject activity) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : table("activitySignUps")) {
            if (activity.getString("activityId").equals(e.getString("activityId"))) list.add(e);
        }
        return list;
    }

    private JSONObject activityView(JSONObject a, Req r) {
        JSONObject st = store(a.getString("storeId"));
        JSONObject view = pick(a, "activityId", "typeId", "title", "picUrl", "startTime", "endTime", "content");
        double km = distance(r, st);
        view.putAll(obj("address", st.get("storeName") + " " + st.get("address"), "distance", km < 0 ? "" : String.format(Locale.US, "%.1f", km),
                "signUpNum", signUps(a).size()));
        return view;
    }

    // Plain helpers

    private static JSONObject page(Req r, List<JSONObject> all, String key) {
        int size = r.num("pageSize", 10) > 0 ? r.num("pageSize", 10) : 10;
        int index = r.num("pageIndex", 1) > 0 ? r.num("pageIndex", 1) : 1;
        int from = Math.min(all.size(), (index - 1) * size);
        return obj("total", all.size(), key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) o.put(key, from.get(key));
        return o;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The request's fields; an empty value counts as missing.
     */
    static final class Req {
        final Map<String, String> p;

        /** The app sends some keys capitalized (ItemId, SkuId...): they are read case-insensitively. */
        Req(Map<String, String> p) {
            this.p = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            this.p.putAll(p);
        }

        boolean has(String key) {
            String v = get(key);
            return !v.isEmpty() && !"null".equals(v) && !"-1".equals(v);
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            if (!has(key)) throw new Fail("缺少参数: " + key);
            return get(key);
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String message) {
            this(message, "001");
        }

        /**
         * A failure that the app tells apart by its code.
         */
        Fail(String message, String code) {
            super(message);
            this.code = code;
        }
    }
}
