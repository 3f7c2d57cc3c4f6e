/*
 * Holds three strings, mobile, headimg and askPhone, and four wait counters, each with a plain
 * getter and setter that applies no checks to the value.
 */
package com.belmevex.weita.model.bean;

/**
 * 商家信息
 *
 */

public class ShopInfo {

    /**
     * Strings stay null until set.
     */
    private String mobile;
    private String headimg;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAskPhone() {
        return askPhone;
    }

    public void setAskPhone(String askPhone) {
        this.askPhone = askPhone;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public int getWaitHandleCount() {
        return waitHandleCount;
    }

    public void setWaitHandleCount(int waitHandleCount) {
        this.waitHandleCount = waitHandleCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(int waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    /**
     * Declared after the accessors that use them, which Java allows; field order in a class does
     * not matter for member access.
     */
    private String askPhone;

    /**
     * Counters default to 0, and the setters accept any int, negatives included.
     */
    private int waitReceiveCount;
    private int waitHandleCount;
    private int waitPayCount;
    private int waitSendCount;
}
