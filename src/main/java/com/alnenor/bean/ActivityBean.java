/*
 * Holds an activity payload: an int interval, a type string and a list of ItemsBean entries, each
 * carrying four strings and a list of doubles. Values pass in and out through plain setters and
 * getters, with no checks.
 */
package com.alnenor.bean;

import java.util.List;

public class ActivityBean {

    private int interval;
    private String type;
    private List<ItemsBean> items;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ItemsBean {
        /**
         * The field keeps the underscore while its accessors are named getCreatedAt and
         * setCreatedAt, so a mapper that reads fields sees created_at and one that reads
         * properties sees createdAt.
         */
        private String created_at;
        private String id;
        private String message;
        private String link;
        /**
         * No length is enforced on this list, and getPosition returns the stored reference, which
         * is null until set.
         */
        private List<Double> position;

        public String getCreatedAt() {
            return created_at;
        }

        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<Double> getPosition() {
            return position;
        }

        public void setPosition(List<Double> position) {
            this.position = position;
        }
    }
}
