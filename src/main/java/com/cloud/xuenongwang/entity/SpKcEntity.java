package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * Video courses of one category: followed, recommended, hot and the paged history list.
 */
public class SpKcEntity extends BaseEntity {
    private KcInfoList data;

    public KcInfoList getData() {
        return data;
    }

    public static class KcInfoList {
        private List<KcInfo> attentionVos;
        private List<KcInfo> recomentVos;
        private List<KcInfo> hotVos;
        private List<KcInfo> historyVos;

        public List<KcInfo> getAttentionVos() {
            return attentionVos;
        }

        public List<KcInfo> getRecomentVos() {
            return recomentVos;
        }

        public List<KcInfo> getHotVos() {
            return hotVos;
        }

        public List<KcInfo> getHistoryVos() {
            return historyVos;
        }

        /** A course of KcEntity's shape, with its id. */
        public static class KcInfo extends KcEntity.KcInfo {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
