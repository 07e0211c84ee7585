/*
 * Response shape of one page of courses. Every field of a course is a String, counts and prices
 * included, so any arithmetic needs parsing first. SpKcEntity.KcInfoList.KcInfo extends KcInfo and
 * adds an id.
 */
package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * One page of courses.
 */
public class KcEntity extends BaseEntity {
    private List<KcInfo> data;

    public List<KcInfo> getData() {
        return data;
    }

    /**
     * Static so it can be used on its own and extended by SpKcEntity's course type.
     */
    public static class KcInfo {
        private String name;
        private String image;
        private String times;
        private String url;
        private String learnNum;
        /**
         * Both prices are strings; compare or compute with them only after parsing.
         */
        private String price;
        private String originalPrice;
        private String status;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTimes() {
            return times;
        }

        public String getUrl() {
            return url;
        }

        public String getLearnNum() {
            return learnNum;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getStatus() {
            return status;
        }
    }
}
