/*
 * Implements the order contract's Model by passing each order action call to the shared ApiClient
 * instance, with the arguments unchanged and in the same order. Nothing is stored or returned
 * here, and outcomes reach the caller through the BaseApiRequest handler passed in.
 */
package app.zalletix.hemao.model.remote.impl;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.OrderServiceContract.Model;

import com.sylarix.module.network.BaseApiRequest;

/**
 * Adapter 订单状态
 */
public class OrderRequestAdapter implements Model {

    /**
     * This variant also sends shipping and contact details: express number and company, contact
     * name and phone, province and address.
     */
    @Override
    public void requestOrderActionFull(String orderId, String action, String by, String reason, String expressNo,
                                       String expressCompany, String contact, String contactPhone, String province, String address,
                                       String extra, BaseApiRequest handler) {
        ApiClient.getInstance().requestOrderActionFull(orderId, action, by, reason, expressNo, expressCompany, contact, contactPhone, province, address,
                extra, handler);
    }

    @Override
    public void requestOrderAction(String orderId, String action, String by, String reason, String extra,
                                   BaseApiRequest handler) {
        ApiClient.getInstance().requestOrderAction(orderId, action, by, reason, extra, handler);
    }

    /**
     * Like requestOrderAction, but with an extra id sent as the second argument, right after
     * orderId.
     */
    @Override
    public void requestOrderActionWithId(String orderId, String id, String action, String by, String reason, String extra,
                                         BaseApiRequest handler) {
        ApiClient.getInstance().requestOrderActionWithId(orderId, id, action, by, reason, extra, handler);
    }
}
