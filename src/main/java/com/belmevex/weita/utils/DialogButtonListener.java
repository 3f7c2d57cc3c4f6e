package com.belmevex.weita.utils;

/**
 * Callback pair with one method for each dialog button, sure and cancel.
 */
public interface DialogButtonListener {
    void sure();

    void cancel();
}
