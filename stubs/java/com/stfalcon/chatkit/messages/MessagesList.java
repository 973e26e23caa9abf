// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessagesList (library not served): a RecyclerView that
// shows a MessagesListAdapter newest at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) { this(context, null); }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public <M extends IMessage> void setAdapter(MessagesListAdapter<M> adapter) {
        super.setAdapter(adapter);
        adapter.attach(this);
    }
}
