// Stand-in of the Ali IM SDK (com.alibaba.mobileim): the IM screens (conversation list, chat with a peer).
// It shows whom the chat is with; messages typed here are only listed locally.
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its screen in code. With no peer it shows only the title and an empty-conversation text.
 * Typed lines vanish when the activity is recreated, since no view has an id.
 */
public class ChatActivity extends Activity {
    public static final String EXTRA_PEER = "peer";
    public static final String EXTRA_TITLE = "title";

    public static Intent intent(Context context, String peer, String title) {
        return new Intent(context, ChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PEER, peer)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(header);
        final TextView messages = new TextView(this);
        messages.setText(getIntent().getStringExtra(EXTRA_PEER) == null ? "暂无会话" : "");
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (getIntent().getStringExtra(EXTRA_PEER) != null) {
            final EditText input = new EditText(this);
            root.addView(input);
            Button send = new Button(this);
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messages.append("我: " + input.getText() + "\n");
                    input.setText("");
                }
            });
            root.addView(send);
        }
        setContentView(root);
    }
}
