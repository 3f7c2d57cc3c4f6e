// Stand-in of BGABanner (cn.bingoogolapple.bgabanner): only the view type the guide screen's layout holds.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BGABanner extends FrameLayout {
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
