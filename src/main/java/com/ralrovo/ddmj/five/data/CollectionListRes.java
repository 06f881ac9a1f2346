/*
 * Reply for SettingRequest.getCollectionList. Each entry in result.list reaches a Product through
 * project_list.data. Inside this file the simple name CollectionData means the nested class, which
 * shadows the top-level CollectionData of the same package.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * [获取收藏列表返回]
 */

public class CollectionListRes extends Common implements Serializable {
    public Result result;

    public class Result implements Serializable {
        public ArrayList<CollectionData> list;
    }

    /**
     * id and data_id are both longs, and project_list wraps the collected project's details.
     */
    public class CollectionData implements Serializable {
        public long id;//": 4,
        public long data_id;
        public ProductList project_list;
    }

    public class ProductList implements Serializable {
        public Product data;
    }

    /**
     * Product holds the display fields of one collected project: its name, rooms, a visit counter
     * and several picture URLs.
     */
    public class Product {
        public String after_pic_url;
        public String project_name;//": "书香庭院",
        public String stereoscopic_pic_url;
        public int visit_count;//": 0,
        public String three_d_pic;//": "",
        public String plane_pic_url;
        public String function_room;//": "客厅/书房/主卧/次卧/厨房/餐厅",
        public String before_pic_url;
        public String function_pic_url;
    }


}
