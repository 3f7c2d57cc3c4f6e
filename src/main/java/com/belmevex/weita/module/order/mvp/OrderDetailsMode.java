/*
 * Empty class with no fields or methods.
 */
package com.belmevex.weita.module.order.mvp;

public class OrderDetailsMode {
}
