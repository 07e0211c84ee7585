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

        public static class KcInfo {
            private String id;
            private String name;
            private String image;
            private String times;
            private String url;
            private String price;
            private String originalPrice;

            public String getId() {
                return id;
            }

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

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }
        }
    }
}
