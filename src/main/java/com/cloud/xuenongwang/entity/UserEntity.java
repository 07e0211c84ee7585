/*
 * Response shape of the member page: one User with the profile text, contact fields, counters and
 * flags. Every field is a String, counters included, so numeric use needs parsing and a missing
 * value stays null.
 */
package com.cloud.xuenongwang.entity;

/**
 * The signed-in user's member page data.
 */
public class UserEntity extends BaseEntity {
    private User data;

    public User getData() {
        return data;
    }

    /**
     * The member whose page is shown.
     */
    public static class User {
        private String name;
        private String username;
        private String phone;
        private String url;
        private String customerScope;
        /**
         * unreadMessage, followNum, fansNum and cooperationNoConfirmedNum are counts carried as
         * strings.
         */
        private String unreadMessage;
        private String followNum;
        private String fansNum;
        private String introduction;
        private String cooperationNoConfirmedNum;
        /**
         * cooperateFlag and isPromoter are flags carried as strings; this class does not define
         * their values.
         */
        private String cooperateFlag;
        private String isPromoter;
        private String sign;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getUrl() {
            return url;
        }

        public String getCustomerScope() {
            return customerScope;
        }

        public String getUnreadMessage() {
            return unreadMessage;
        }

        public String getFollowNum() {
            return followNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCooperationNoConfirmedNum() {
            return cooperationNoConfirmedNum;
        }

        public String getCooperateFlag() {
            return cooperateFlag;
        }

        public String getIsPromoter() {
            return isPromoter;
        }

        public String getSign() {
            return sign;
        }
    }
}
