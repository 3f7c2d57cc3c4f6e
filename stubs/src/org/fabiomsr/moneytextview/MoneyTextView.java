// Stand-in of MoneyTextView (org.fabiomsr.moneytextview): a text view that shows an amount as "¥12.50".
package org.fabiomsr.moneytextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class MoneyTextView extends TextView {
    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(float amount) {
        setText(String.format(Locale.US, "¥%.2f", amount));
    }
}
