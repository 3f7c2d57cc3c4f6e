/*
 * Holds one static, mutable flag that any class in the process can read or write, with no
 * synchronization.
 */
package com.belmevex.weita.module.productdetail.library;

public class PublicStaticClass {
    /**
     * IsTop==true时说明列表在最顶部，否则不在最顶部
     */
    public static boolean IsTop = false;

}
