/*
 * Holds the reservation time slots of a store service as a list of nested ReservationTimeBean
 * entries. Each entry has its time text, a reservation flag, a member price, a reason and a time
 * type, all set without checks. createTest builds a separate sample list of hourly slots.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class ReservationTimeListBean implements Serializable {
    private ArrayList<ReservationTimeBean> reservationTimeList;

    public ArrayList<ReservationTimeBean> getReservationTimeList() {
        return reservationTimeList;
    }

    public void setReservationTimeList(ArrayList<ReservationTimeBean> reservationTimeList) {
        this.reservationTimeList = reservationTimeList;
    }

    /**
     * 调试用的示例数据：9 点到 18 点每小时一个可预约时段
     */
    public ReservationTimeListBean createTest() {
        // Builds and returns a new bean and leaves the receiver untouched, so callers must use the
        // returned value.
        ReservationTimeListBean bean = new ReservationTimeListBean();
        // The list is set before the loop because the getter returns the field as it is, and a
        // null list would make add throw.
        bean.setReservationTimeList(new ArrayList<ReservationTimeBean>());
        // Both ends are inclusive, giving ten slots: %02d pads hour 9 to "09:00", and the last
        // slot is "18:00". Every slot gets isReservation 1, and the other fields keep null or 0.
        for (int hour = 9; hour <= 18; hour++) {
            ReservationTimeBean time = new ReservationTimeBean();
            time.setTime(String.format(Locale.CHINA, "%02d:00", hour));
            time.setIsReservation(1);
            bean.getReservationTimeList().add(time);
        }
        return bean;
    }

    public static class ReservationTimeBean implements Serializable {
        private String memberPrice;
        private int isReservation;
        private String reason;
        private String time;
        private int timeType;

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getIsReservation() {
            return isReservation;
        }

        public void setIsReservation(int isReservation) {
            this.isReservation = isReservation;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }
    }
}
