/*
 * Empty class with no members or behaviour.
 */
package com.belmevex.weita.module.order.activity;

public class MultilayoutActivity {
}
