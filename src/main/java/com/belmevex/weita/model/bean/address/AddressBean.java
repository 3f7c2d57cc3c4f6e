/*
 * Represents one node of a three-level address tree: id names the node, parentId points at the
 * node one level up, and getCityName hands out the same name value that getName returns.
 */
package com.belmevex.weita.model.bean.address;

import com.belmevex.weita.module.address.library.CityInterface;

/**
 * 地址选择器的一项（省、市或区）
 */
public class AddressBean implements CityInterface {

    private String id;
    private String parentId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCityName() {
        return name;
    }
}
