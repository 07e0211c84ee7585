package com.cloud.xuenongwang.entity;

/**
 * The live of a course section: its title and the page that shares it.
 */
public class TeacherAndLiveEntity extends BaseEntity {
    private Live data;

    public Live getData() {
        return data;
    }

    public static class Live {
        private String title;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
