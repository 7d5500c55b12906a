package app.zalletix.hemao.view.pay.common;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.hemao.model.javabean.pay.WaitPayInfoBean;

/**
 * 单一支付界面
 */

public interface PayView {

    /**
     * 设置支付流程的状态
     *
     * @param payStatus 订单状态
     */
    void setPayStatus(int payStatus);

    /**
     * 加载数据
     *
     * @param isLoading 判断是否开始加载
     */
    void setLoading(boolean isLoading);

    /**
     * 是否在支付中
     */
    boolean isPaying();

    /**
     * 设置下一步按钮是否可操作
     */
    void setButtonEnabled(boolean able);

    /**
     * Presenter
     */
    PayPresenter getPresenter();

    /**
     * 设置是否可取消
     */
    void setCancelable(boolean cancelable);

    /**
     * 获取待支付的订单
     */
    OrderBean getOrder();

    /**
     * 获取订单支付信息
     */
    BusinessPayMethodBean getPayMethod();

    /**
     * 获取待支付信息
     */
    WaitPayInfoBean getWaitPayInfo();
}
