/*
 * Holds booking options: flags for whether booking is open and whether a service person is needed,
 * a validity tip, business hours, and a list of dates, each with a title, a short date and a full
 * date. createTest fills a fresh instance with sample dates taken from the current calendar day.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ReservationDateListBean implements Serializable {
    /**
     * Both flags are ints with no boolean helper, and they are 0 when not set.
     */
    private int isNeedServicePersion;
    private int isReservation;
    private String validityTips;
    private String businessHours;
    /**
     * Declared as ArrayList, so the setter needs that concrete type, not any List.
     */
    private ArrayList<ReservationDateBean> reservationDateList;

    public int getIsNeedServicePersion() {
        return isNeedServicePersion;
    }

    public void setIsNeedServicePersion(int isNeedServicePersion) {
        this.isNeedServicePersion = isNeedServicePersion;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public ArrayList<ReservationDateBean> getReservationDateList() {
        return reservationDateList;
    }

    public void setReservationDateList(ArrayList<ReservationDateBean> reservationDateList) {
        this.reservationDateList = reservationDateList;
    }

    /**
     * 调试用的示例数据：从今天起 7 天可预约
     */
    public ReservationDateListBean createTest() {
        // Works on a new instance and never reads or changes the one it is called on. Only
        // isReservation and the date list are set; the other fields keep their defaults.
        ReservationDateListBean bean = new ReservationDateListBean();
        bean.setIsReservation(1);
        bean.setReservationDateList(new ArrayList<ReservationDateBean>());
        // Two patterns read the same Calendar: the full form feeds date, and the short form feeds
        // shortDate and the later titles.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            ReservationDateBean date = new ReservationDateBean();
            date.setDate(dateFormat.format(day.getTime()));
            date.setShortDate(shortFormat.format(day.getTime()));
            // Only the first entry gets the fixed literal title; every later entry repeats its
            // short date.
            date.setDateTitle(i == 0 ? "今天" : shortFormat.format(day.getTime()));
            bean.getReservationDateList().add(date);
            // Advancing by DAY_OF_MONTH rolls across month ends, so a run that starts two days
            // before a month's end gives that month's last two days and then the first five days
            // of the next month.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return bean;
    }

    public static class ReservationDateBean implements Serializable {
        private String dateTitle;
        private String shortDate;
        private String date;

        public String getDateTitle() {
            return dateTitle;
        }

        public void setDateTitle(String dateTitle) {
            this.dateTitle = dateTitle;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
