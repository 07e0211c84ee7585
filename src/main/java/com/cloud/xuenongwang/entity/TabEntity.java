/*
 * Response shape of a module's category tabs, as a list of name and unique key pairs.
 */
package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Category tabs of one module.
 */
public class TabEntity extends BaseEntity {
    private List<Tabs> data;

    public List<Tabs> getData() {
        return data;
    }

    public static class Tabs {
        private String name;
        /**
         * Identifies the tab, while name is only its label.
         */
        private String uniqueKey;

        public String getName() {
            return name;
        }

        public String getUniqueKey() {
            return uniqueKey;
        }
    }
}
