// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessagesListAdapter (library not served): holds the
// messages (index 0 = newest, shown at the bottom of the reversed list), with a date header before each new day;
// the sender's own messages (user id equal to senderId) sit on the right, others on the left with their avatar.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    /** Messages and header dates, newest first. */
    private final List<Object> items = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView list;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    void attach(RecyclerView list) { this.list = list; }

    public void setDateHeadersFormatter(DateFormatter.Formatter formatter) { this.dateHeadersFormatter = formatter; }

    /** Adds the newest message at the bottom and scrolls to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuild();
        if (scroll && list != null) list.scrollToPosition(0);
    }

    /** Adds older messages above the existing ones; reverse=true when they come oldest first. */
    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        // The caller's list is copied before reversing, so its order is kept, unlike ChatKit,
        // which reverses the list it is given in place.
        List<MESSAGE> added = new ArrayList<>(older);
        if (reverse) Collections.reverse(added);
        messages.addAll(added);
        rebuild();
    }

    /** Messages newest first, each day's oldest message followed by that day's header. */
    private void rebuild() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE m = messages.get(i);
            items.add(m);
            if (i == messages.size() - 1 || !DateFormatter.isSameDay(m.getCreatedAt(), messages.get(i + 1).getCreatedAt())) {
                items.add(m.getCreatedAt());
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        messages.clear();
        rebuild();
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) { return items.get(position) instanceof Date ? 0 : 1; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(parent, 8);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        if (viewType == 1) {
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(parent, 32), dp(parent, 32)));
            row.addView(avatar);
        }
        TextView text = new TextView(parent.getContext());
        text.setPadding(pad, pad, pad, pad);
        row.addView(text);
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        Object item = items.get(position);
        if (item instanceof Date) {
            Date d = (Date) item;
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            // With no formatter or a null result, the locale's medium date format is used, where
            // ChatKit falls back to a day-month-year pattern.
            String s = dateHeadersFormatter != null ? dateHeadersFormatter.format(d) : null;
            ((TextView) row.getChildAt(0)).setText(s != null ? s : DateFormat.getMediumDateFormat(row.getContext()).format(d));
            return;
        }
        @SuppressWarnings("unchecked") MESSAGE m = (MESSAGE) item;
        // A message without a user counts as incoming here, whereas ChatKit reads the user's id
        // unchecked and throws.
        boolean outgoing = m.getUser() != null && senderId.equals(m.getUser().getId());
        ImageView avatar = (ImageView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        row.setGravity(outgoing ? Gravity.END : Gravity.START);
        avatar.setVisibility(outgoing ? View.GONE : View.VISIBLE);
        // The loader runs even for a null or empty avatar url, while ChatKit hides the avatar and
        // skips the load.
        if (!outgoing && imageLoader != null && m.getUser() != null) imageLoader.loadImage(avatar, m.getUser().getAvatar(), null);
        text.setText(m.getText() + "\n" + DateFormat.getTimeFormat(row.getContext()).format(m.getCreatedAt()));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(row, 12));
        bubble.setColor(outgoing ? Color.rgb(0x8b, 0xc3, 0x4a) : Color.rgb(0xee, 0xee, 0xee));
        text.setBackground(bubble);
        text.setTextColor(outgoing ? Color.WHITE : Color.BLACK);
    }

    private static int dp(View v, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, v.getResources().getDisplayMetrics());
    }
}
