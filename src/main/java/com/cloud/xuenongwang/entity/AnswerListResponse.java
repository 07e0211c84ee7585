/*
 * Response shape of a paged answer list. data holds the overall total and the rows of the
 * requested page; each row carries the answerer's avatar and name, the text, the creation time and
 * the attached image URLs.
 */
package com.cloud.xuenongwang.entity;

import java.util.List;

/**
 * One page of expert answers and the total count.
 */
public class AnswerListResponse extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Counts all matching answers, so it can exceed rows.size(); comparing the two tells
         * whether more pages remain.
         */
        private int total;
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        /**
         * One answer; uniqueKey identifies it.
         */
        public static class RowsDTO {
            private String uniqueKey;
            private String headUrl;
            private String name;
            private String descroption;
            private String createTime;
            /**
             * Image URLs of the answer, as strings.
             */
            private List<String> imgList;

            public String getUniqueKey() {
                return uniqueKey;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getDescroption() {
                return descroption;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }
    }
}
