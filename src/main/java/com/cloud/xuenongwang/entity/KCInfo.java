/*
 * Plain data holder: a type, paging values kept as strings, and category names.
 */
package com.cloud.xuenongwang.entity;

import java.util.List;

public class KCInfo {
    public String type;
    public String pageSize;
    public String pageNum;
    public List<String> categoryList;

}
