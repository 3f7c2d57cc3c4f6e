/*
 * Minimal contract for items that can be shown by a name, read through getCityName.
 */
package com.belmevex.weita.module.address.library;

public interface CityInterface {

    String getCityName();

}
