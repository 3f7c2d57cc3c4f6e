/*
 * Selecting an option means displaying value and submitting key, so a list of these maps labels to
 * the codes sent back.
 */
package com.belmevex.weita.model.bean;

/**
 * 注册资料选项（店铺类型、经营面积、年销售额）：key 为提交的数值，value 为显示的文字
 */
public class KeyValueBean {

    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
