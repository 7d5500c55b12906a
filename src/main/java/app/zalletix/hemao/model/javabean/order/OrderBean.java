/*
 * Carries one order, with its after-sale state and display extras, as a mutable bean that keeps
 * nearly every value as the string it was given. Getters turn those strings into what screens
 * need: ints, longs and doubles through NumberUtils, booleans by testing a parsed value against a
 * code such as 1, and money text through one shared DecimalFormat with the pattern 0.00. Several
 * money setters format when a value is written, while two getters format when it is read, so
 * stored text and returned text can differ. The formatter is transient, and readObject rebuilds it
 * after Java deserialization so those setters and getters keep working.
 */
package app.zalletix.hemao.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the adapter library's MultiItemEntity and Serializable. Serialization writes every
 * non-transient field, including the OrderGoodsBean and OrderCouponBean arrays and the
 * MultiPackageBean list, so those element types must be serializable as well. Apart from
 * NumberUtils, StringUtil and one DecimalFormat, the class keeps no outside state, and each
 * instance owns its own formatter.
 */
public class OrderBean implements MultiItemEntity, Serializable {
    /**
     * 多种订单类型的标记
     */
    private int multiItemType;
    /**
     * 是否是列表内商品的最后一个
     */
    private boolean lastGoodsInList;


    /**
     * The shop and customer fields from here to customerId are plain pass-through text. Their
     * getters return them exactly as set, and nothing in the class parses or checks them.
     */
    private String tmallShopId;// 	天猫店铺id	否	String(30)	是淘宝来的订单有此字段，否者是空
    private String tmallShopName;// 	天猫店铺Name	否	String(30)	是淘宝来的订单有此字段，否者是空
    private String customerId;// 	客户id	否	String(30)	是淘宝来的订单有此字段，否者是空
    /**
     * Kept as raw text. Unlike orderStatus, getStatus hands the string back untouched, so any test
     * against the codes above must compare strings such as "0" or "1".
     */
    private String status;// 	自定义订单状态	否	int	标记该订单是否被取消，0-是 1-否
    /**
     * getOrderStatus returns this value after it has passed through NumberUtils.toInt, so code
     * that branches on the order codes works with an int rather than the text.
     */
    private String orderStatus;//订单状态(0已下单未付款 1已付款(未发货) 2已发货 3已完成(已收货) 4已取消)

    /**
     * setPayment stores this already rounded to two decimals. For example, an input of "1299" is
     * stored as "1299.00" and "3.456" as "3.46". getPayment only steps in when the field is empty.
     */
    private String payment;// 	支付金额	否	Double	例：1299.00
    private String taobaoTradeId;// 	淘宝订单编号	否	String(40)	没有此字段的是通过我们自身系统下单的。
    /**
     * tid and taobaoTradeId are returned exactly as set. Neither getter parses them or falls back
     * to the other.
     */
    private String	tid;// 	自动生成或导入的订单号	否	String(40)	该订单号对应淘宝订单号，可以联系淘宝客服，根据此订单号查询快递详情
    /**
     * Stays a string. The class never parses or compares it as a date.
     */
    private String	createDate	;//下单时间	否	Datetime	例：2015-12-31 12:59:59
    private String logo;//活动标识	是	String	普通订单为空（则显示普通logo），吉祥豆兑换活动：2012吉祥豆兑换店
    private String cancleRemark;//取消订单原因
    /**
     * Normalised by setCommission the same way as payment, so an input of "5" is kept as "5.00".
     */
    private String commission;//产生分享佣金（元）

    private String incomeStatus;//收入状态（0-未结算 1-已结算

    /**
     * setTransportAmount rounds this to two decimals. getTransportAmount returns the stored text,
     * or "0.00" if the field is empty.
     */
    private String transportAmount;//运费（元）
    /**
     * 收件人姓名
     */
    private String receiverName;
    /**
     * 收件人地址
     */
    private String receiverAddress;
    /**
     * 收件人电话
     */
    private String receiverMobile;
    /**
     * 商品总数
     */
    private String totalItemNum;
    /**
     * 退货原因id
     */
    private String backReasonId;
    /**
     * The return-request fields from here to goodsId pass through unchanged. backMoney, which
     * follows them, gets the same "0.00" handling as payment.
     */
    private String backReason;//退货原因
    private String backRemark;//退货说明
    private String created;//最近一次申请退货时间
    private String goodsNo;//退货商品编号
    private String goodsId;//退货内容id（老后台和新后台不一定相同）
    private String backMoney;//退货金额（元）
    /**
     * The getter and setter pass this same array object in and out, so changing an element through
     * the getter's result also changes this bean.
     */
    private String[] picInfoList;// 	退货图片列表	是	JSONObject[]
    /**
     * Starts as an empty string, not null. getReturnGoodsStatus passes it to
     * NumberUtils.toIntWithDefault with -1 as the fallback argument, which lines up with the -1
     * code above for an order with no return record.
     */
    private String returnGoodsStatus = "";//退货处理状态(-1此订单无退货信息 0-商家待处理（换货或退款） 1-拒绝退货(换货）商家不同意你的申请2-退货中 3-退货完成4-同意换货(尽快回传快递单号，我们将尽快为你重新发货！) 5-换货完成(我们已经为你发送商品，请注意查收！))

    /**
     * In this refund block only refundMoney is reformatted, in its setter. The other refund text
     * fields are returned exactly as stored.
     */
    private String moneyId;// 	退款编号	是	String(40)	退款编号
    private String refundMoney;// 	退款金额	是	Double	退款金额（单位元）
    private String refundTime;// 	退款完成时间	是	datetime	正常为空，退款完成后显示退款完成时间
    private String refundRemark;// 	退款说明	是	String(50)	正常为空，退款完成后显示退款说明
    private String refundReason;//退款原因
    private String refundRejectReason;//退款拒绝原因（null为未拒绝）
    private String applyTime;//退款申请时间
    /**
     * Read like returnGoodsStatus: it starts as an empty string and getRefundStatus parses it with
     * -1 as the fallback argument.
     */
    private String refundStatus = "";//退款状态(-1此订单无退款信息 0-商家待处理 1-退款完成 2-拒绝退款）
    private String expressName;//退货快递名称
    private String expressNo;//退货快递单号

    /**
     * getIntegralNum parses this with NumberUtils.toInt. The stored text is only visible through
     * toString.
     */
    private String integralNum;//下单获得积分数量
    /**
     * 订单详情
     */
    private OrderGoodsBean[] itemList;
    /**
     * Returned as text. The source codes in the comment are never parsed or compared inside this
     * class.
     */
    private String orderFrom;//订单来源（微信客户端-91，APPIOS-92,APPAndroid-93,京东-8 移动手站-93 商业助手-90）
    private String customerName;//用户nickname
    /**
     * getIntegralDay exposes this only as an int parsed by NumberUtils.toInt.
     */
    private String integralDay;//积分晒单派送的积分（订单完成后）
    /**
     * 优惠券状态，表示订单使用的优惠券的所处状态
     * <p>
     * 0-提交订单时未使用任何优惠券（使用为空）1-已使用 2-已解冻 5-冻结中
     */
    private String couponType = "";
    /**
     * setCouponValue rounds this to two decimals, turning "20" into "20.00". getCouponValue fills
     * in "0.00" when the field is empty, so a missing value reads the same as an explicit zero.
     */
    private String couponValue;//优惠券金额（元），仅统计历史订单=0表示未使用优惠券
    /**
     * 已领取但未使用的优惠券
     */
    private OrderCouponBean[] couponList;
    /**
     * 优惠总额（订单优惠+优惠券优惠）(元)
     */
    private String reduceMoney;
    /**
     * Pass-through text with no parsing.
     */
    private String cardNo;// 	提货卡卡号
    /**
     * Starts empty. getReasonId parses it with -1 as the fallback argument, so callers get an int
     * and never this text.
     */
    private String reasonId = "";//原因id（新后台的与老后台的区别开来）
    /**
     * Read in two ways: getIsIntegralOrder parses it to an int, and isIntegralOrder is true only
     * when that int equals 1.
     */
    private String isIntegralOrder = "";//是否是开心赚活动订单 0不是 1是
    /**
     * Exposed only as an int through getIntegralOrderNum.
     */
    private String integralOrderNum;//开心赚红包已转为可用积分
    /**
     * getAccountAmount parses this to a double. Unlike payment, it is never run through the
     * two-decimal formatter.
     */
    private String accountAmount;//用户余额抵扣
    /**
     * Has two readers that disagree on purpose. getIsOrderCancleByPayAccountFail returns the
     * parsed code, with -1 as the fallback argument. isOrderCancleByPayAccountFail is true only
     * for code 1, so code 0 reads as false there even though the comment lists it as a
     * cancellation.
     */
    private String isOrderCancleByPayAccountFail = "";// -1（正常订单） 0（支付宝异步通知支付成功，但金额小于实付，订单已自动取消） 1(支付宝异步通知支付成功，但生成支付信息错误，订单已自动取消)
    private String noRefundAccountAmount;//不退款的余额数目
    private String refundAccountAmount;//退款的余额数目
    /**
     * The tax amount and the exemption amount are read back as doubles. Nothing in the class
     * compares or combines them.
     */
    private String totalTariffAmount;//总税费
    private String exemptionAmount;//免征税额度
    /**
     * The send, payment-deadline and server times stay strings, and no arithmetic on them happens
     * here.
     */
    private String sendTime;//发货时间
    private String endPayTime;//付款截止时间
    private String serverTime;//服务器时间
    private String storeName;//自提点名称
    private String storeAddress;//自提点地址
    private String storeTelephone;//自提点电话
    /**
     * Longitude and latitude are kept as text and handed out as doubles by their getters.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * getIsStorePicked returns the parsed int, while isStorePicked is true only when that int is
     * 1.
     */
    private String isStorePicked;//（0-否 1-是

    private String buyerMessage;// String(300)	是	长度不超过300汉字
    /**
     * The pickup code and its two image addresses are stored and returned without any change.
     */
    private String storePickedUpCode;//提货码
    private String storePickedUpCodeQrCodeUrl;//提货二维码
    private String storePickedUpCodeBarCodeUrl;//提货条形码
    private String pickedUpTime;//最早自提时间

    /**
     * isConfirmGoodsReceipt is true only for 1. getIsConfirmGoodsReceipt returns the parsed int,
     * which keeps the -1 and 0 cases apart.
     */
    private String isConfirmGoodsReceipt;// -1-不开启无需确认 0-未确认 1-已确认
    /**
     * Read both as an int by getIsExcessPayment and as a flag by isExcessPayment, which is true
     * only for 1. No setter is shown other than setIsExcessPayment, which stores the text
     * unchanged.
     */
    private String isExcessPayment;// 否	int(10)	是否是补差价的订单（值为1表示本订单是补差价的订单）
    /**
     * getBusinessType parses this with -1 as the fallback argument rather than the plain toInt
     * used by most readers.
     */
    private String businessType;// 	否	int	1=普通订单2=定制订单
    /**
     * getRefundMethod returns the parsed code. isEnabledReturnBack is true only when that code is
     * 2.
     */
    private String refundMethod;// (-1申请失败 1原路返回 2退到余额)
    /**
     * Returned as raw text. Unlike payment and the other normalised amounts, it is never rounded
     * or defaulted to "0.00".
     */
    private String productAmount;//商品总额（不含运输）
    private String realName;// String(20)	是	用户的真实姓名
    /**
     * getGroupActivityId parses this with NumberUtils.toLong. getGroupDetailId parses its field
     * with toLongWithDefault and -1 as the fallback argument.
     */
    private String groupActivityId;//	long 拼团
    private String groupDetailId;//	long 拼团
    /**
     * Exposed only as an int. groupStautsLabel and groupEndTime, which follow, are returned as
     * stored.
     */
    private String groupStatus;//	int 拼团
    private String groupStautsLabel;//	String 拼团
    private String groupEndTime;//	String 拼团
    /**
     * 身份证正面地址
     */
    private String cardPositivePic;
    /**
     * 身份证反面地址
     */
    private String cardNativePic;
    /**
     * 跨境商品提示语
     */
    private String crossBorderTips;
    /**
     * 库存
     */
    private String surplusNum;
    /**
     * 实付款小于商品购买金额的提示语
     */
    private String isOrderCancleByPayAccountFailTips;
    /**
     * 是否是拼团的订单（0-不是该类订单 1-是要订单）
     */
    private String isGroupOrder;
    /**
     * 自定义的订单取消类型(0 正常取消 1-回收站自动取消）
     */
    private String cancelType;
    /**
     * getIsPreSaleOrder returns the parsed int, and isPreSaleOrder is true when that int equals 1.
     */
    private String isPreSaleOrder;//是否是预售订单0不是 1是）
    private String expectDeliverGoodsTime;//预计发货时间
    /**
     * isCashOnDelivery compares this raw text with "21" using String.equals. Only that exact text
     * matches, so " 21" or "021" do not. A null field gives false rather than an exception,
     * because the literal is the receiver.
     */
    private String payMethod;//支付方式（10中服易宝）
    private String payMethodTips;//支付方式提示
    /**
     * getDeliveryType parses this. A result of 2 makes isCityOnDelivery true, and a result of 6 or
     * 7 makes isEatOrPack true.
     */
    private String deliveryType ;//配送方式1第三方配送（用户自取）2商家配送默认 4 快递到家 6预包装类型) 7.堂食
    private String  deliveryTypeTips;//配送方式提示语
    private String cashOnDeliveryTips;//货到付不同提示信息
    /**
     * Exposed as an int through getCityDeliveryStatus.
     */
    private String cityDeliveryStatus;//商家配送状态 0不是商家配送 1商家已接单 2配送员取货
    /**
     * getOrderTradeType returns this parsed with NumberUtils.toInt.
     */
    private String orderTradeType;//1，门店销售 3，朋友购 4，导购 5，视频立即购买 6，视频加入购物车 7，优惠券7
    /**
     * getRefundDetailPageType turns this into the int page code.
     */
    private String refundDetailPageType;//退款页面显示的类型(不能退款 申请退款 确认退货 填写退款快递单号)0-不可退款/1-申请退款/2-确认退货/3-填写退货快递单
    /**
     * Stored as given. getFullReduceMoney formats it each time it is read, so setting "8" leaves
     * "8" here while the getter returns "8.00".
     */
    private String fullReduceMoney;//满减金额
    /**
     * 满增活动赠品
     */
    private String expectGift;
    private String integralReduceAmountTips;//积分抵扣提示语
    private String isGoodsReceipt;// 商品是否支持确认收货
    /**
     * getIsSendGoods returns a boolean that is true only when this parses to 1.
     */
    private String isSendGoods;//商品是否支持不发货 1 支持 0不支持
    private String isEnableReturnGoods;//是否启用了退货
    private String isEnableRefund;//是否启用退款
    private String orderPlatformType;//订单所属平台：未知/APP/WAP/WEB/WX
    private String isTakeAwayOrder;//(0-否 1-是)
    /**
     * getAfterSaleOrderType parses this. isMultiReturnGoodsOrder is true only when the result is
     * 1, so a full return, 2, is not counted.
     */
    private String afterSaleOrderType;//售后订单类型 默认0  0-普通订单，1-部分退货，2-完全退货
    /**
     * Passed in and out as the same array object, without copying.
     */
    private String[] multiReturnGoodsList;
    /**
     * Returned as raw text by getExtraAmount. No rounding or empty-value default is applied.
     */
    private String extraAmount;//支付运费
    private String extraAmountTips;//支付邮费Tips
    private String accountAmountTips;//余额抵扣tips
    private String orderExplain;//订单说明
    /**
     * isSelfPurchaseOrder is true only when this parses to 1. There is no getter for the raw text.
     */
    private String isSelfPurchaseOrder;//自用单（0-否 1-是）
    /**
     * Kept unformatted. getPackageSaveAmount rounds it on every read, and
     * getPackageSaveAmountInDouble returns the parsed double.
     */
    private String packageSaveAmount;//组合为您节省金额
    /**
     * The next-day and quick-delivery flags, the latter declared next, are each read as true only
     * when they parse to 1.
     */
    private String isNextDayServiceOrder;//次日送达(0-否 1-是）
    private String isQuickDeliveryOrder;//是否是闪电送订单 0-否 1-是
    private String expectReciveOrderTime;//约定收货时间
    private String expectReciveOrderTimeTips;//约定收货时间显示tips
    /**
     * 扫码购标签，0-否 1-是
     */
    private int isScanPurchaseOrder;
    /**
     * The guide name and guide id are returned exactly as stored.
     */
    private String guiderName;// String(20)	是	导购
    private String guiderId;// 	导购id，扫码购时有
    /**
     * getProcessAmount returns this parsed as a double, not as formatted text.
     */
    private String processAmount;// 	加工费（元）
    /**
     * Read two ways: isCateringOrder gives a boolean true for 1, and getIsCateringOrder returns
     * the raw string.
     */
    private String isCateringOrder;//是否为餐饮单(0-否 1-是)
    private String takeFoodNumber;//取餐号
    private String invoiceInfo;// 	发票信息	否	string	例：“个人 明细”
    /**
     * getQuickDeliveryStatus exposes the parsed int. The label field that follows is display text
     * returned as stored.
     */
    private String quickDeliveryStatus;//配送状态 0 无配送, 配送状 0-制作中 1-待配送 2-配送中 3-配送完成 4-已自取
    private String quickDeliveryStatusLabel;//配送状态信息描述
    /**
     * isCardOrder is true only when this parses to 1.
     */
    private String isCardOrder;//0-普通订单 1-办卡赠品订单

    // 砍价
    private String bargainDetailId;//砍价订单id
    /**
     * isGiftOrder reads this as a flag that is true only for 1.
     */
    private String isGiftOrder;//是否是赠品订单
    private String bargainId;//砍价活动Id

    /**
     * getnOptionalReduceMoney returns this as a double, while the nOptionalName text below is
     * returned unchanged.
     */
    private String nOptionalReduceMoney;//n元任选减免金额
    private String nOptionalName;//n元任选活动名称

    private String cityDeliveryStatusTips;// 	配送状态，用于自提单
    // 餐饮就餐方式优化new
    private String pickedUpTimeTips;//	string	提货地址，含提货码及提货时间
    private String tradeStoreName;
    // 是否可以改约送时间
    private String isEnableModifyDeliveryTime;
    /**
     * isGiftPacksOrder treats this as a flag set only by the value 1.
     */
    private String isGiftPacksOrder;

    private String reciveOrderTime;//约定收货时间

    /**
     * getMemberReduceMoney parses this to a double. The setter stores the text unchanged.
     */
    private String memberReduceMoney;//会员立减金额
    /**
     * Exposed only through isGiftCouponExchangeOrder, which is true only for 1. No getter returns
     * the raw text.
     */
    private String isGiftCouponExchangeOrder;//是否是赠品&兑换订单
    /**
     * getIntegralReduceMoney returns this as a double, not passed through df.
     */
    private String integralReduceMoney;//积分抵扣金额
    // 积分换购订单商品赠送金额
    private String returnIntegralNum;
    /**
     * Held and returned as text. The class never converts it to a number.
     */
    private String pointsExchangeId;// 	兑换id	否	Long	积分换购时有
    // 达达配送
    private String dadaDeliveryStatus;//1待接单－待第三方接单 2待取货－ 第三方已接单 3配送中－第三方已取货 4已完成－第三方已送达 5已取消－第三方取消接单 7已过期－第三方过期

    /**
     * Display text returned exactly as stored.
     */
    private String dadaDeliveryStatusTipsForCustomer;

    /**
     * The getter returns this same list object, so adding to or removing from it changes the bean.
     */
    private List<MultiPackageBean> multiPackageList;//组合和单品组合商品列表
    private String multiPackageTips;//组合和单品商品提示语

    /**
     * Pass-through text with no validation.
     */
    private String customerSevicePhone;

    public String getDadaDeliveryStatusTipsForCustomer() {
        return dadaDeliveryStatusTipsForCustomer;
    }

    public void setDadaDeliveryStatusTipsForCustomer(String dadaDeliveryStatusTipsForCustomer) {
        this.dadaDeliveryStatusTipsForCustomer = dadaDeliveryStatusTipsForCustomer;
    }

    /**
     * Returned as text, so the numeric codes in its field comment must be compared as strings.
     */
    public String getDadaDeliveryStatus() {
        return dadaDeliveryStatus;
    }

    public void setDadaDeliveryStatus(String dadaDeliveryStatus) {
        this.dadaDeliveryStatus = dadaDeliveryStatus;
    }

    public String getPointsExchangeId() {
        return pointsExchangeId;
    }

    public void setPointsExchangeId(String pointsExchangeId) {
        this.pointsExchangeId = pointsExchangeId;
    }

    public String getReturnIntegralNum() {
        return returnIntegralNum;
    }

    public void setReturnIntegralNum(String returnIntegralNum) {
        this.returnIntegralNum = returnIntegralNum;
    }

    public double getIntegralReduceMoney() {
        return NumberUtils.toDouble(integralReduceMoney);
    }

    public void setIntegralReduceMoney(String integralReduceMoney) {
        this.integralReduceMoney = integralReduceMoney;
    }

    /**
     * True only when the stored text parses to 1. Any other value gives false.
     */
    public boolean isGiftCouponExchangeOrder() {
        return NumberUtils.toInt(isGiftCouponExchangeOrder) == 1;
    }

    public void setIsGiftCouponExchangeOrder(String isGiftCouponExchangeOrder) {
        this.isGiftCouponExchangeOrder = isGiftCouponExchangeOrder;
    }

    public double getMemberReduceMoney() {
        return NumberUtils.toDouble(memberReduceMoney);
    }

    public void setMemberReduceMoney(String memberReduceMoney) {
        this.memberReduceMoney = memberReduceMoney;
    }

    /**
     * Reads the delivery-time flag as true only when it parses to 1.
     */
    public boolean isEnableModifyDeliveryTime() {
        return NumberUtils.toInt(isEnableModifyDeliveryTime) == 1;
    }

    public void setIsEnableModifyDeliveryTime(String isEnableModifyDeliveryTime) {
        this.isEnableModifyDeliveryTime = isEnableModifyDeliveryTime;
    }

    /**
     * True only for a stored value that parses to 1.
     */
    public boolean isGiftPacksOrder() {
        return NumberUtils.toInt(isGiftPacksOrder) == 1;
    }

    public void setIsGiftPacksOrder(String isGiftPacksOrder) {
        this.isGiftPacksOrder = isGiftPacksOrder;
    }

    public String getReciveOrderTime() {
        return reciveOrderTime;
    }

    public void setReciveOrderTime(String reciveOrderTime) {
        this.reciveOrderTime = reciveOrderTime;
    }

    public String getTradeStoreName() {
        return tradeStoreName;
    }

    public void setTradeStoreName(String tradeStoreName) {
        this.tradeStoreName = tradeStoreName;
    }

    public String getPickedUpTimeTips() {
        return pickedUpTimeTips;
    }

    public void setPickedUpTimeTips(String pickedUpTimeTips) {
        this.pickedUpTimeTips = pickedUpTimeTips;
    }

    public String getCityDeliveryStatusTips() {
        return cityDeliveryStatusTips;
    }

    public void setCityDeliveryStatusTips(String cityDeliveryStatusTips) {
        this.cityDeliveryStatusTips = cityDeliveryStatusTips;
    }

    /**
     * Follows the field name with a lower-case n, so the accessor is getnOptionalName rather than
     * getNOptionalName.
     */
    public String getnOptionalName() {
        return nOptionalName;
    }

    public void setnOptionalName(String nOptionalName) {
        this.nOptionalName = nOptionalName;
    }

    /**
     * Returns the parsed double without rounding.
     */
    public double getnOptionalReduceMoney() {
        return NumberUtils.toDouble(nOptionalReduceMoney);
    }

    public void setnOptionalReduceMoney(String nOptionalReduceMoney) {
        this.nOptionalReduceMoney = nOptionalReduceMoney;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    /**
     * True only when the flag text parses to 1.
     */
    public boolean isGiftOrder() {
        return NumberUtils.toInt(isGiftOrder) == 1;
    }

    public void setIsGiftOrder(String isGiftOrder) {
        this.isGiftOrder = isGiftOrder;
    }

    /**
     * Gives true only for the value 1.
     */
    public boolean isCardOrder() {
        return NumberUtils.toInt(isCardOrder) == 1;
    }

    public void setIsCardOrder(String isCardOrder) {
        this.isCardOrder = isCardOrder;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public void setBargainDetailId(String bargainDetailId) {
        this.bargainDetailId = bargainDetailId;
    }

    /**
     * Returns the delivery status as an int so it can be used in numeric tests.
     */
    public int getQuickDeliveryStatus() {
        return NumberUtils.toInt(quickDeliveryStatus);
    }

    public void setQuickDeliveryStatus(String quickDeliveryStatus) {
        this.quickDeliveryStatus = quickDeliveryStatus;
    }

    public String getQuickDeliveryStatusLabel() {
        return quickDeliveryStatusLabel;
    }

    public void setQuickDeliveryStatusLabel(String quickDeliveryStatusLabel) {
        this.quickDeliveryStatusLabel = quickDeliveryStatusLabel;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    /**
     * 是否为餐饮单打包或就餐类型
     * 预包装或堂食
     *
     * @return
     */
    public boolean isEatOrPack() {
        // Parses deliveryType afresh for each comparison. A value of "6" passes the first test and
        // "7" the second, while "2", which isCityOnDelivery looks for, returns false.
        return getDeliveryType() == 6 || getDeliveryType() == 7;
    }

    public double getProcessAmount() {
        return NumberUtils.toDouble(processAmount);
    }

    public void setProcessAmount(String processAmount) {
        this.processAmount = processAmount;
    }

    /**
     * The boolean reader: it parses the flag and tests it against 1.
     */
    public boolean isCateringOrder() {
        return NumberUtils.toInt(isCateringOrder) == 1;
    }

    /**
     * Returns the raw flag text, which may still be null or any string the setter received.
     */
    public String getIsCateringOrder() {
        return isCateringOrder;
    }

    public void setIsCateringOrder(String isCateringOrder) {
        this.isCateringOrder = isCateringOrder;
    }

    public String getTakeFoodNumber() {
        return takeFoodNumber;
    }

    public void setTakeFoodNumber(String takeFoodNumber) {
        this.takeFoodNumber = takeFoodNumber;
    }

    /**
     * Returns the same value that getItemType reports to the adapter.
     */
    public int getMultiItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    /**
     * Stored only. Nothing in the class sets it apart from the setter, so it stays false until
     * that setter is called.
     */
    public boolean isLastGoodsInList() {
        return lastGoodsInList;
    }

    public void setLastGoodsInList(boolean lastGoodsInList) {
        this.lastGoodsInList = lastGoodsInList;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    /**
     * Parses afterSaleOrderType on every call. isMultiReturnGoodsOrder builds on this result.
     */
    public int getAfterSaleOrderType() {
        return NumberUtils.toInt(afterSaleOrderType);
    }

    /**
     * Returns the stored text as given. Unlike transportAmount, it gets no "0.00" default.
     */
    public String getExtraAmount() {
        return extraAmount;
    }

    /**
     * True only when the flag parses to 1.
     */
    public boolean isQuickDeliveryOrder() {
        return NumberUtils.toInt(isQuickDeliveryOrder) == 1;
    }

    public void setIsQuickDeliveryOrder(String isQuickDeliveryOrder) {
        this.isQuickDeliveryOrder = isQuickDeliveryOrder;
    }

    /**
     * Reads the next-day flag as true only for 1.
     */
    public boolean isNextDayServiceOrder() {
        return NumberUtils.toInt(isNextDayServiceOrder) == 1;
    }

    public void setIsNextDayServiceOrder(String isNextDayServiceOrder) {
        this.isNextDayServiceOrder = isNextDayServiceOrder;
    }

    public String getExpectReciveOrderTimeTips() {
        return expectReciveOrderTimeTips;
    }

    public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
        this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
    }

    public String getExpectReciveOrderTime() {
        return expectReciveOrderTime;
    }

    public void setExpectReciveOrderTime(String expectReciveOrderTime) {
        this.expectReciveOrderTime = expectReciveOrderTime;
    }

    /**
     * Boolean view of isSelfPurchaseOrder, true only for 1.
     */
    public boolean isSelfPurchaseOrder() {
        return NumberUtils.toInt(isSelfPurchaseOrder) == 1;
    }

    public String getPackageSaveAmount() {

        // Formats on each read and leaves the field untouched. For example, "5" returns "5.00" and
        // "3.456" returns "3.46". It relies on df being non-null, which readObject restores after
        // deserialization.
        return df.format(NumberUtils.toDouble(packageSaveAmount));
    }

    public double getPackageSaveAmountInDouble() {

        // Same parse as the formatted getter above, but without rounding. This suits arithmetic or
        // a comparison with zero.
        return NumberUtils.toDouble(packageSaveAmount);
    }

    public void setPackageSaveAmount(String packageSaveAmount) {
        this.packageSaveAmount = packageSaveAmount;
    }

    public void setIsSelfPurchaseOrder(String isSelfPurchaseOrder) {
        this.isSelfPurchaseOrder = isSelfPurchaseOrder;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public void setExtraAmountTips(String extraAmountTips) {
        this.extraAmountTips = extraAmountTips;
    }

    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public void setAccountAmountTips(String accountAmountTips) {
        this.accountAmountTips = accountAmountTips;
    }

    /**
     * Stores the text as given. Parsing happens only in getAfterSaleOrderType.
     */
    public void setAfterSaleOrderType(String afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }

    /**
     * True only for after-sale type 1. Type 0 and type 2 both give false.
     */
    public boolean isMultiReturnGoodsOrder() {
        return getAfterSaleOrderType() == 1;
    }

    public String[] getMultiReturnGoodsList() {
        return multiReturnGoodsList;
    }

    public void setMultiReturnGoodsList(String[] multiReturnGoodsList) {
        this.multiReturnGoodsList = multiReturnGoodsList;
    }

    /**
     * Returns a boolean despite the get prefix: true only when isTakeAwayOrder parses to 1.
     */
    public boolean getIsTakeAwayOrder() {
        return NumberUtils.toInt(isTakeAwayOrder) == 1;
    }

    public void setIsTakeAwayOrder(String isTakeAwayOrder) {
        this.isTakeAwayOrder = isTakeAwayOrder;
    }

    /**
     * Returns the platform as an int parsed from the stored text.
     */
    public int getOrderPlatformType() {
        return NumberUtils.toInt(orderPlatformType);
    }

    public void setOrderPlatformType(String orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    public boolean getIsEnableRefund() {
        return NumberUtils.toInt(isEnableRefund) == 0;
    }

    public void setIsEnableRefund(String isEnableRefund) {
        this.isEnableRefund = isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return NumberUtils.toInt(isEnableReturnGoods) == 0;
    }

    public void setIsEnableReturnGoods(String isEnableReturnGoods) {
        this.isEnableReturnGoods = isEnableReturnGoods;
    }

    //自定义
    private transient DecimalFormat df = new DecimalFormat("0.00");

    // df is transient, so it is created again after Java deserialization.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }


    /**
     * Returns true only when isSendGoods parses to 1.
     */
    public boolean getIsSendGoods() { return NumberUtils.toInt(isSendGoods) == 1;}

    public void setIsSendGoods(String isSendGoods) {
        this.isSendGoods = isSendGoods;
    }

    public String getFullReduceMoney() {
        // Delegates to getFullReduceMoneyInDouble and then formats, so the text and double readers
        // always start from the same parse. A stored "12.5" returns "12.50".
        return df.format(getFullReduceMoneyInDouble());
    }

    /**
     * The unformatted double behind getFullReduceMoney.
     */
    public double getFullReduceMoneyInDouble() {
        return NumberUtils.toDouble(fullReduceMoney);
    }
    public void setFullReduceMoney(String fullReduceMoney) {
        this.fullReduceMoney = fullReduceMoney;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public void setExpectGift(String expectGift) {
        this.expectGift = expectGift;
    }

    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public void setIntegralReduceAmountTips(String integralReduceAmountTips) {
        this.integralReduceAmountTips = integralReduceAmountTips;
    }

    /**
     * True only when isGoodsReceipt parses to 1.
     */
    public boolean isGoodsReceipt() {
        return NumberUtils.toInt(isGoodsReceipt) == 1;
    }

    public void setIsGoodsReceipt(String isGoodsReceipt) {
        this.isGoodsReceipt = isGoodsReceipt;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public void setCustomerSevicePhone(String customerSevicePhone) {
        this.customerSevicePhone = customerSevicePhone;
    }

    /**
     * Parses the refund page type each time, so changing it with the setter is seen by the next
     * read.
     */
    public int getRefundDetailPageType() {
        return NumberUtils.toInt(refundDetailPageType);
    }

    public void setRefundDetailPageType(String refundDetailPageType) {
        this.refundDetailPageType = refundDetailPageType;
    }

    /**
     * Returns the trade type as an int.
     */
    public int getOrderTradeType() {
        return NumberUtils.toInt(orderTradeType);
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }




    /**
     * Returns the parsed delivery status that getCityDeliveryStatusTip branches on.
     */
    public int getCityDeliveryStatus() {
        return NumberUtils.toInt(cityDeliveryStatus);
    }

    public String getCityDeliveryStatusTip(){
        if(getCityDeliveryStatus() == 1){
            return "";
        }else if(getCityDeliveryStatus() == 2){
            return "";
        }else{
            return "";
        }
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodTips() {
        return payMethodTips;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    /**
     * 配送方式
     *
     * @return
     */
    public int getDeliveryType() {
        // The single parse point for deliveryType, used by isEatOrPack and isCityOnDelivery.
        return NumberUtils.toInt(deliveryType);
    }

    /**
     * Stores raw text. An unparseable value only shows up when getDeliveryType is read.
     */
    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * 配送方式提示语
     *
     * @return
     */
    public String getDeliveryTypeTips() {
        return deliveryTypeTips;
    }

    public void setDeliveryTypeTips(String deliveryTypeTips) {
        this.deliveryTypeTips = deliveryTypeTips;
    }

    public boolean isSellerCancel() {
        // True only when getCancelType returns 1. A normal cancellation, 0, gives false.
        return getCancelType() == 1;
    }

    /**
     * Parses cancelType for isSellerCancel and for any other caller.
     */
    public int getCancelType() {
        return NumberUtils.toInt(cancelType);
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isGroupOrder() {
        // Compares the exact text with "1" instead of parsing, unlike most flags here. A null
        // field gives false, because the literal is the receiver.
        return "1".equals(isGroupOrder);
    }

    public String getIsGroupOrder() {
        return isGroupOrder;
    }

    public void setIsGroupOrder(String isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    public void setIsOrderCancleByPayAccountFailTips(String isOrderCancleByPayAccountFailTips) {
        this.isOrderCancleByPayAccountFailTips = isOrderCancleByPayAccountFailTips;
    }

    public int getIsPreSaleOrder() {
        // Returns the pre-sale flag as an int. isPreSaleOrder tests this result against 1.
        return NumberUtils.toInt(isPreSaleOrder);
    }

    public void setIsPreSaleOrder(String isPreSaleOrder) {
        this.isPreSaleOrder = isPreSaleOrder;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public int getSurplusNum() {
        // Returns the stock count parsed as an int.
        return NumberUtils.toInt(surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCrossBorderTips() {
        return crossBorderTips;
    }

    public void setCrossBorderTips(String crossBorderTips) {
        this.crossBorderTips = crossBorderTips;
    }

    public long getGroupActivityId() {
        // Parsed with the plain toLong, unlike getGroupDetailId, which passes a -1 fallback
        // argument.
        return NumberUtils.toLong(groupActivityId);
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public long getGroupDetailId() {
        // Uses toLongWithDefault with -1 as the fallback argument.
        return NumberUtils.toLongWithDefault(-1L, groupDetailId);
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public int getGroupStatus() {
        // Returns the group status as an int.
        return NumberUtils.toInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public int getIsStorePicked() {
        // Int view of the pickup flag. isStorePicked turns the same field into a boolean.
        return NumberUtils.toInt(isStorePicked);
    }

    public boolean isExcessPayment() {
        // True only for the value 1. getIsExcessPayment returns the underlying int.
        return NumberUtils.toInt(isExcessPayment) == 1;
    }

    public int getBusinessType() {
        // Passes -1 as the fallback argument to toIntWithDefault.
        return NumberUtils.toIntWithDefault(-1,businessType);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public boolean isEnabledReturnBack() {
        // True only when refundMethod parses to 2. Codes 1 and -1 both give false.
        return NumberUtils.toInt(refundMethod) == 2;
    }

    public int getRefundMethod() {
        // Returns the refund method code as an int.
        return NumberUtils.toInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public int getIsExcessPayment() {
        // Returns the parsed int, so values other than 0 and 1 stay visible.
        return NumberUtils.toInt(isExcessPayment);
    }

    public void setIsExcessPayment(String isExcessPayment) {
        this.isExcessPayment = isExcessPayment;
    }

    public boolean isStorePicked() {
        // True only for 1. getIsStorePicked keeps the numeric code.
        return NumberUtils.toInt(isStorePicked) == 1;
    }

    public void setIsStorePicked(String isStorePicked) {
        this.isStorePicked = isStorePicked;
    }

    public boolean isConfirmGoodsReceipt() {
        // True only when the flag parses to 1, so -1 and 0 both give false here.
        return NumberUtils.toInt(isConfirmGoodsReceipt) == 1;
    }

    public int getIsConfirmGoodsReceipt() {
        // Returns the parsed code so callers can tell -1 and 0 apart.
        return NumberUtils.toInt(isConfirmGoodsReceipt);
    }

    public void setIsConfirmGoodsReceipt(String isConfirmGoodsReceipt) {
        this.isConfirmGoodsReceipt = isConfirmGoodsReceipt;
    }

    public double getLatitude() {
        // Returns latitude as a double parsed from its text.
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        // Longitude is parsed the same way as latitude.
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public void setPickedUpTime(String pickedUpTime) {
        this.pickedUpTime = pickedUpTime;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public void setStorePickedUpCode(String storePickedUpCode) {
        this.storePickedUpCode = storePickedUpCode;
    }

    public String getStorePickedUpCodeBarCodeUrl() {
        return storePickedUpCodeBarCodeUrl;
    }

    public void setStorePickedUpCodeBarCodeUrl(String storePickedUpCodeBarCodeUrl) {
        this.storePickedUpCodeBarCodeUrl = storePickedUpCodeBarCodeUrl;
    }

    public String getStorePickedUpCodeQrCodeUrl() {
        return storePickedUpCodeQrCodeUrl;
    }

    public void setStorePickedUpCodeQrCodeUrl(String storePickedUpCodeQrCodeUrl) {
        this.storePickedUpCodeQrCodeUrl = storePickedUpCodeQrCodeUrl;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public double getTotalTariffAmount() {
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public double getExemptionAmount() {
        return NumberUtils.toDouble(exemptionAmount);
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public int getReasonId() {
        // Parses reasonId with -1 as the fallback argument.
        return NumberUtils.toIntWithDefault(-1, reasonId);
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public double getNoRefundAccountAmount() {
        return NumberUtils.toDouble(noRefundAccountAmount);
    }

    public void setNoRefundAccountAmount(String noRefundAccountAmount) {
        this.noRefundAccountAmount = noRefundAccountAmount;
    }

    public double getRefundAccountAmount() {
        return NumberUtils.toDouble(refundAccountAmount);
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    public int getIsOrderCancleByPayAccountFail() {
        // Int reader with -1 as the fallback argument. It keeps all three codes from the field
        // comment apart.
        return NumberUtils.toIntWithDefault(-1, isOrderCancleByPayAccountFail);
    }

    public void setIsOrderCancleByPayAccountFail(String isOrderCancleByPayAccountFail) {
        this.isOrderCancleByPayAccountFail = isOrderCancleByPayAccountFail;
    }

    public boolean isOrderCancleByPayAccountFail() {
        // Boolean reader that is true only for 1. A result of 0 or -1 gives false.
        return NumberUtils.toInt(isOrderCancleByPayAccountFail) == 1;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public int getCouponType() {
        // Returns the coupon state, passing -1 as the fallback argument to toIntWithDefault.
        return NumberUtils.toIntWithDefault(-1, couponType);
    }

    public boolean hasUseCoupon() {
        // Returns false only when couponType parses to 0. Any other result, including the -1
        // passed as fallback, gives true.
        return NumberUtils.toIntWithDefault(-1, couponType) != 0;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        // If the field is still empty, writes "0.00" into it before returning. This getter
        // therefore changes state, and a later toString shows "0.00" instead of the empty value.
        if (StringUtil.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        // Replaces an empty argument with "0.00" before parsing, so clearing the value through the
        // setter stores "0.00" rather than null or an empty string.
        if (StringUtil.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        // df rounds to exactly two places with no grouping. For example, "20" becomes "20.00" and
        // "1234.5" becomes "1234.50". The decimal separator comes from the default locale's format
        // symbols.
        this.couponValue = df.format(NumberUtils.toDouble(couponValue));
    }

    public double getAccountAmount() {
        // Returns the balance deduction as a double. It is never formatted.
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getIsIntegralOrder() {
        // Returns the parsed int that isIntegralOrder tests against 1.
        return NumberUtils.toInt(isIntegralOrder);
    }

    public void setIsIntegralOrder(String isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    public int getIntegralOrderNum() {
        // Returns the converted points count as an int.
        return NumberUtils.toInt(integralOrderNum);
    }

    public boolean isIntegralOrder() {
        // Builds on getIsIntegralOrder, so it shares that method's parse.
        return getIsIntegralOrder() == 1;
    }

    public boolean isPreSaleOrder() {
        // True only when getIsPreSaleOrder returns 1.
        return getIsPreSaleOrder() == 1;
    }

    public boolean isCashOnDelivery() {
        // Reads payMethod through its getter and needs the exact text "21". It does not parse the
        // value first.
        return "21".equals(getPayMethod());
    }

    public boolean isCityOnDelivery() {
        // True only when getDeliveryType returns 2.
        return 2 == getDeliveryType();
    }

    public void setIntegralOrderNum(String integralOrderNum) {
        this.integralOrderNum = integralOrderNum;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getReduceMoney() {
        // Fills an empty field with "0.00" and returns it. If the field was filled without this
        // class's setter, the text comes back exactly as stored.
        if (StringUtil.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        // An empty argument becomes "0.00" before the value is parsed and formatted.
        if (StringUtil.isEmpty(reduceMoney)) {
            reduceMoney = "0.00";
        }
        // Stores the discount rounded to two places, so "7.5" is kept as "7.50".
        this.reduceMoney = df.format(NumberUtils.toDouble(reduceMoney));
    }

    public String getBackReasonId() {
        return backReasonId;
    }

    public void setBackReasonId(String backReasonId) {
        this.backReasonId = backReasonId;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundMoney() {
        // Writes "0.00" into an empty field before returning it, so reading the value can change
        // what toString later prints.
        if (StringUtil.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        // Swaps an empty argument for "0.00" before parsing it.
        if (StringUtil.isEmpty(refundMoney)) {
            refundMoney = "0.00";
        }
        // Rounds to two decimals when stored. For example, "99.999" is kept as "100.00".
        this.refundMoney = df.format(NumberUtils.toDouble(refundMoney));
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(String[] picInfoList) {
        this.picInfoList = picInfoList;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getReturnGoodsStatus() {
        // Parses returnGoodsStatus with -1 as the fallback argument.
        return NumberUtils.toIntWithDefault(-1,returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public int getRefundStatus() {
        // Reads refundStatus the same way, with -1 as the fallback argument.
        return NumberUtils.toIntWithDefault(-1,refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }

    public int getIntegralDay() {
        // Returns the reward points as an int.
        return NumberUtils.toInt(integralDay);
    }

    public void setIntegralDay(String integralDay) {
        this.integralDay = integralDay;
    }

    public OrderCouponBean[] getCouponList() {
        // Returns the array object held by the bean, without copying.
        return couponList;
    }

    public void setCouponList(OrderCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrderStatus() {
        // Parses orderStatus on each call.
        return NumberUtils.toInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayment() {
        // Returns "0.00" for an empty field and stores it. Otherwise it returns the text the
        // setter formatted.
        if (StringUtil.isEmpty(payment)) {
            payment = "0.00";
        }
        return payment;
    }

    public void setPayment(String payment) {
        // Replaces an empty argument with "0.00" before formatting.
        if (StringUtil.isEmpty(payment)) {
            payment = "0.00";
        }
        // Formats through df, which must be non-null. readObject restores it after
        // deserialization.
        this.payment = df.format(NumberUtils.toDouble(payment));
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCommission() {
        // Defaults an empty commission to "0.00" in place before returning it.
        if (StringUtil.isEmpty(commission)) {
            commission = "0.00";
        }
        return commission;
    }

    public void setCommission(String commission) {
        // An empty commission argument becomes "0.00" before parsing and formatting.
        if (StringUtil.isEmpty(commission)) {
            commission = "0.00";
        }
        this.commission = df.format(NumberUtils.toDouble(commission));
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(String incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public String getTransportAmount() {
        // Writes "0.00" into an empty field and returns it. A value from the setter is already
        // formatted.
        if (StringUtil.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        return transportAmount;
    }

    public void setTransportAmount(String transportAmount) {
        // An empty freight argument becomes "0.00" before df rounds and stores it.
        if (StringUtil.isEmpty(transportAmount)) {
            transportAmount = "0.00";
        }
        this.transportAmount = df.format(NumberUtils.toDouble(transportAmount));
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public int getTotalItemNum() {
        // Returns the item count as an int.
        return NumberUtils.toInt(totalItemNum);
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getBackMoney() {
        // Defaults an empty backMoney to "0.00" and keeps that value in the field.
        if (StringUtil.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        // Replaces an empty argument with "0.00", then rounds the value to two decimals before
        // storing it.
        if (StringUtil.isEmpty(backMoney)) {
            backMoney = "0.00";
        }
        this.backMoney = df.format(NumberUtils.toDouble(backMoney));
    }

    public OrderGoodsBean[] getItemList() {
        // Returns the array this bean holds, not a copy, so changes to it affect the bean.
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        // Keeps the caller's array object itself.
        this.itemList = itemList;
    }

    public int getIntegralNum() {
        // Returns the earned points as an int.
        return NumberUtils.toInt(integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public int getIsScanPurchaseOrder() {
        // Returns the raw int, unlike the string-backed flags. It is 0 until set.
        return isScanPurchaseOrder;
    }

    public void setIsScanPurchaseOrder(int isScanPurchaseOrder) {
        this.isScanPurchaseOrder = isScanPurchaseOrder;
    }

    public boolean isScanPurchaseOrder() {
        // True only when isScanPurchaseOrder is 1.
        return isScanPurchaseOrder == 1;
    }

    @Override
    public String toString() {
        // Prints the stored field text rather than the getter views, so an unset amount shows as
        // null and a flag shows its raw code. Arrays go through Arrays.toString and the package
        // list through its own toString.
        return "OrderBean{" +
                "multiItemType=" + multiItemType +
                ", lastGoodsInList=" + lastGoodsInList +
                ", tmallShopId='" + tmallShopId + '\'' +
                ", tmallShopName='" + tmallShopName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", status='" + status + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", payment='" + payment + '\'' +
                "" + taobaoTradeId + '\'' +
                "" + tid + '\'' +
                ", createDate='" + createDate + '\'' +
                ", logo='" + logo + '\'' +
                ", cancleRemark='" + cancleRemark + '\'' +
                ", commission='" + commission + '\'' +
                ", incomeStatus='" + incomeStatus + '\'' +
                ", transportAmount='" + transportAmount + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", totalItemNum='" + totalItemNum + '\'' +
                ", backReasonId='" + backReasonId + '\'' +
                ", backReason='" + backReason + '\'' +
                ", backRemark='" + backRemark + '\'' +
                ", created='" + created + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", backMoney='" + backMoney + '\'' +
                ", picInfoList=" + Arrays.toString(picInfoList) +
                ", returnGoodsStatus='" + returnGoodsStatus + '\'' +
                ", moneyId='" + moneyId + '\'' +
                ", refundMoney='" + refundMoney + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", refundRemark='" + refundRemark + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", refundRejectReason='" + refundRejectReason + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", expressName='" + expressName + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", integralNum='" + integralNum + '\'' +
                ", itemList=" + Arrays.toString(itemList) +
                ", orderFrom='" + orderFrom + '\'' +
                ", customerName='" + customerName + '\'' +
                ", integralDay='" + integralDay + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", couponList=" + Arrays.toString(couponList) +
                ", reduceMoney='" + reduceMoney + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", reasonId='" + reasonId + '\'' +
                ", isIntegralOrder='" + isIntegralOrder + '\'' +
                ", integralOrderNum='" + integralOrderNum + '\'' +
                ", accountAmount='" + accountAmount + '\'' +
                ", isOrderCancleByPayAccountFail='" + isOrderCancleByPayAccountFail + '\'' +
                ", noRefundAccountAmount='" + noRefundAccountAmount + '\'' +
                ", refundAccountAmount='" + refundAccountAmount + '\'' +
                ", totalTariffAmount='" + totalTariffAmount + '\'' +
                ", exemptionAmount='" + exemptionAmount + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", endPayTime='" + endPayTime + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", storeTelephone='" + storeTelephone + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", isStorePicked='" + isStorePicked + '\'' +
                ", buyerMessage='" + buyerMessage + '\'' +
                ", storePickedUpCode='" + storePickedUpCode + '\'' +
                ", storePickedUpCodeQrCodeUrl='" + storePickedUpCodeQrCodeUrl + '\'' +
                ", storePickedUpCodeBarCodeUrl='" + storePickedUpCodeBarCodeUrl + '\'' +
                ", pickedUpTime='" + pickedUpTime + '\'' +
                ", isConfirmGoodsReceipt='" + isConfirmGoodsReceipt + '\'' +
                ", isExcessPayment='" + isExcessPayment + '\'' +
                ", businessType='" + businessType + '\'' +
                ", refundMethod='" + refundMethod + '\'' +
                ", productAmount='" + productAmount + '\'' +
                ", realName='" + realName + '\'' +
                ", groupActivityId='" + groupActivityId + '\'' +
                ", groupDetailId='" + groupDetailId + '\'' +
                ", groupStatus='" + groupStatus + '\'' +
                ", groupStautsLabel='" + groupStautsLabel + '\'' +
                ", groupEndTime='" + groupEndTime + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +
                ", crossBorderTips='" + crossBorderTips + '\'' +
                ", surplusNum='" + surplusNum + '\'' +
                ", isOrderCancleByPayAccountFailTips='" + isOrderCancleByPayAccountFailTips + '\'' +
                ", isGroupOrder='" + isGroupOrder + '\'' +
                ", cancelType='" + cancelType + '\'' +
                ", isPreSaleOrder='" + isPreSaleOrder + '\'' +
                ", expectDeliverGoodsTime='" + expectDeliverGoodsTime + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payMethodTips='" + payMethodTips + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", deliveryTypeTips='" + deliveryTypeTips + '\'' +
                ", cashOnDeliveryTips='" + cashOnDeliveryTips + '\'' +
                ", cityDeliveryStatus='" + cityDeliveryStatus + '\'' +
                ", orderTradeType='" + orderTradeType + '\'' +
                ", refundDetailPageType='" + refundDetailPageType + '\'' +
                ", fullReduceMoney='" + fullReduceMoney + '\'' +
                ", expectGift='" + expectGift + '\'' +
                ", integralReduceAmountTips='" + integralReduceAmountTips + '\'' +
                ", isGoodsReceipt='" + isGoodsReceipt + '\'' +
                ", isSendGoods='" + isSendGoods + '\'' +
                ", isEnableReturnGoods='" + isEnableReturnGoods + '\'' +
                ", isEnableRefund='" + isEnableRefund + '\'' +
                ", orderPlatformType='" + orderPlatformType + '\'' +
                ", isTakeAwayOrder='" + isTakeAwayOrder + '\'' +
                ", afterSaleOrderType='" + afterSaleOrderType + '\'' +
                ", multiReturnGoodsList=" + Arrays.toString(multiReturnGoodsList) +
                ", extraAmount='" + extraAmount + '\'' +
                ", extraAmountTips='" + extraAmountTips + '\'' +
                ", accountAmountTips='" + accountAmountTips + '\'' +
                ", orderExplain='" + orderExplain + '\'' +
                ", isSelfPurchaseOrder='" + isSelfPurchaseOrder + '\'' +
                ", packageSaveAmount='" + packageSaveAmount + '\'' +
                ", isNextDayServiceOrder='" + isNextDayServiceOrder + '\'' +
                ", isQuickDeliveryOrder='" + isQuickDeliveryOrder + '\'' +
                ", expectReciveOrderTime='" + expectReciveOrderTime + '\'' +
                ", expectReciveOrderTimeTips='" + expectReciveOrderTimeTips + '\'' +
                ", isScanPurchaseOrder=" + isScanPurchaseOrder +
                ", guiderName='" + guiderName + '\'' +
                ", guiderId='" + guiderId + '\'' +
                ", processAmount='" + processAmount + '\'' +
                ", isCateringOrder='" + isCateringOrder + '\'' +
                ", takeFoodNumber='" + takeFoodNumber + '\'' +
                ", invoiceInfo='" + invoiceInfo + '\'' +
                ", quickDeliveryStatus='" + quickDeliveryStatus + '\'' +
                ", quickDeliveryStatusLabel='" + quickDeliveryStatusLabel + '\'' +
                ", isCardOrder='" + isCardOrder + '\'' +
                ", bargainDetailId='" + bargainDetailId + '\'' +
                ", isGiftOrder='" + isGiftOrder + '\'' +
                ", bargainId='" + bargainId + '\'' +
                ", nOptionalName='" + nOptionalName + '\'' +
                ", nOptionalReduceMoney='" + nOptionalReduceMoney + '\'' +
                ", cityDeliveryStatusTips='" + cityDeliveryStatusTips + '\'' +
                ", pickedUpTimeTips='" + pickedUpTimeTips + '\'' +
                ", tradeStoreName='" + tradeStoreName + '\'' +
                ", isEnableModifyDeliveryTime='" + isEnableModifyDeliveryTime + '\'' +
                ", isGiftPacksOrder='" + isGiftPacksOrder + '\'' +
                ", reciveOrderTime='" + reciveOrderTime + '\'' +
                ", memberReduceMoney='" + memberReduceMoney + '\'' +
                ", isGiftCouponExchangeOrder='" + isGiftCouponExchangeOrder + '\'' +
                ", integralReduceMoney='" + integralReduceMoney + '\'' +
                ", returnIntegralNum='" + returnIntegralNum + '\'' +
                ", pointsExchangeId='" + pointsExchangeId + '\'' +
                ", dadaDeliveryStatus='" + dadaDeliveryStatus + '\'' +
                ", dadaDeliveryStatusTipsForCustomer='" + dadaDeliveryStatusTipsForCustomer + '\'' +
                ", multiPackageList=" + multiPackageList +
                ", multiPackageTips='" + multiPackageTips + '\'' +
                ", customerSevicePhone='" + customerSevicePhone + '\'' +
                "" + df +
                '}';
    }

    @Override
    public int getItemType() {
        // The adapter library calls this to pick a row layout. It returns multiItemType unchanged,
        // which is 0, the int default, until setMultiItemType is called.
        return multiItemType;
    }

}
