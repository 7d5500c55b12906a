/*
 * Holds one live-show module, with a title and an icon, and the list of broadcasts shown under it.
 * Each broadcast is a LiveShowModularData entry made only of string fields. Both levels are
 * Serializable, so the whole module can be written out as one object graph if the list
 * implementation is serializable too. There is no logic here: callers fill the fields through the
 * setters and read them back unchanged.
 */
package app.zalletix.hemao.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowBean implements Serializable {
    /**
     * Stays null until set; nothing here replaces a missing list with an empty one, so callers
     * must check for null before iterating.
     */
    private List<LiveShowModularData> modularDataList;
    private String modularIcon;
    private String modularTitle;

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    /**
     * Static nested class, so an entry holds no reference to its enclosing LiveShowBean and can be
     * built and serialized on its own.
     */
    public static class LiveShowModularData implements Serializable {
        private String liveStatus;
        private String liveId;
        private String livePicUrl;
        private String anchorLogoUrl;
        private String liveTitle;
        private String anchorNick;
        /**
         * Audience count, hour and start time are kept as raw strings, so any counting, sorting or
         * time arithmetic must parse them and allow for null.
         */
        private String audienceNum;
        private String liveHour;
        private String startTime;

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(String livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public void setAnchorLogoUrl(String anchorLogoUrl) {
            this.anchorLogoUrl = anchorLogoUrl;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public void setLiveHour(String liveHour) {
            this.liveHour = liveHour;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
