/*
 * Keeps title, type and select from its constructor; only the title has a getter.
 */
package com.dalvitor.common.bean;

public class LeftListBean {

    private String title;
    private String type;
    private boolean select;

    public LeftListBean(String title, String type, boolean select) {
        this.title = title;
        this.type = type;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }
}
