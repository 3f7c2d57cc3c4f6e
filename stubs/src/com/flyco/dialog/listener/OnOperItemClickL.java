// Stand-in of FlycoDialog (com.flyco.dialog): the item click listener of its list dialogs.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
