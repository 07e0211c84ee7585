/*
 * Response shape of one teacher's profile, as read by LiveActivity: name, avatar URL and a follow
 * flag.
 */
package com.cloud.xuenongwang.entity;

/**
 * A teacher's profile and whether the signed-in user follows the teacher ("1").
 */
public class TeacherEntity extends BaseEntity {
    private Teacher data;

    public Teacher getData() {
        return data;
    }

    public static class Teacher {
        private String name;
        private String headUrl;
        /**
         * A string flag; LiveActivity treats only "1" as followed.
         */
        private String attention;

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getAttention() {
            return attention;
        }
    }
}
