/*
 * Read-only nested holders for JSON shaped as {"data":{"datalist":[{"sid","title","cover"}]}}.
 * Only getters exist, so the fields can be set only by reflection such as Gson, and absent keys
 * stay null.
 */
package com.dalvitor.app.data;

import java.util.List;

public class YuMaoQiuInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean {

            private String sid;
            private String title;
            private String cover;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
