package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Posts of a circle: the poster's avatar and name and the text.
 */
public class CircleEntity extends BaseEntity {
    private List<Post> data;

    public List<Post> getData() {
        return data;
    }

    public static class Post {
        private String headUrl;
        private String name;
        private String content;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
