/*
 * Fixed home-screen category built in code rather than parsed: an int icon, a label and a
 * top-level category id. All fields are set once in the constructor, and there are no setters.
 */
package com.belmevex.weita.model.bean;

/**
 * 首页固定分类：图标、名称、一级分类id
 */
public class HomeCategory {

    private int icon;
    private String name;
    private String categoryId;

    public HomeCategory(int icon, String name, String categoryId) {
        this.icon = icon;
        this.name = name;
        this.categoryId = categoryId;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
