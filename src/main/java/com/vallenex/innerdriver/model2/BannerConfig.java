/*
 * Holds two lists of banner entries, center and index, each entry carrying an icon, a url, an
 * activity name and id, and a free-form other value. The outer class only stores and returns the
 * lists without copying or checking them, so a list that was never set stays null.
 */
package com.vallenex.innerdriver.model2;

import java.io.Serializable;
import java.util.List;

public class BannerConfig implements Serializable {
    private List<BannerItem> center;
    private List<BannerItem> index;

    public List<BannerItem> getCenter() {
        return center;
    }

    public void setCenter(List<BannerItem> center) {
        this.center = center;
    }

    public List<BannerItem> getIndex() {
        return index;
    }

    public void setIndex(List<BannerItem> index) {
        this.index = index;
    }

    /**
     * Serializable like its container, so a BannerConfig with filled lists can pass through Java
     * serialization as long as the list implementation is serializable too.
     */
    public static class BannerItem implements Serializable {
        private String icon;
        private String other;
        private String activityName;
        private String url;
        private int activityId;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getActivity_name() {
            return activityName;
        }

        public void setActivity_name(String activityName) {
            this.activityName = activityName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getActivity_id() {
            return activityId;
        }

        public void setActivity_id(int activityId) {
            this.activityId = activityId;
        }
    }
}
