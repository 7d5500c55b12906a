// Stand-in for RongCloud's PushType (io.rong.push).
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, VIVO, OPPO, FCM
}
