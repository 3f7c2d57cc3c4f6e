package com.belmevex.weita.module.goodcart;

/** The cart's jobs on GoodCartActivity (opened from a product page's "购物车"). */
public class GoodCartActivityTest extends CartScreenCases {
    private GoodCartActivity cart;

    @Override
    protected void open() {
        host = cart = CartFixture.start(GoodCartActivity.class, null);
        screen = cart.getWindow().getDecorView();
    }

    @Override
    protected boolean busy() {
        return cart.mLoading.isShowing();
    }
}
