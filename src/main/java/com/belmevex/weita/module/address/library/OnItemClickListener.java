/*
 * Callback contract that reports which CityInterface item was clicked in an AddressSelector, along
 * with an int id.
 */
package com.belmevex.weita.module.address.library;

/**
 * item 点击事件
 *
 */
public interface OnItemClickListener {

    void itemClick(AddressSelector selector, CityInterface city, int id);
}
