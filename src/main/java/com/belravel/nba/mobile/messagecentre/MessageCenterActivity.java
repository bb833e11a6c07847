/*
 * Lists message-centre entries from MessageCache in a RecyclerView and lets the user open or
 * delete them. Every change goes through the file: opening a row or a long press updates
 * MessageCache, then refresh re-reads the whole list into the adapter. onResume does the same, so
 * changes made elsewhere show on return.
 */
package com.belravel.nba.mobile.messagecentre;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the notifications the app has received, newest first (unread ones in bold).
 * Opening one marks it read and follows its link; a long press removes it. Without messages a
 * "no messages" line is shown.
 */
public class MessageCenterActivity extends YinzMenuActivity {
    RecyclerView mRecyclerView;
    TextView mTextView;

    private MessageCenterActivity_ViewBinding binding;
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void populateViews() {
        // The default title is set only when no title has been given already.
        if (TextUtils.isEmpty(mTitle)) {
            setTitle(R.string.message_centre_title);
        }
        setContentView(R.layout.message_center_activity);
        binding = new MessageCenterActivity_ViewBinding(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also covers coming back from a link followed by open().
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "MESSAGE_CENTER";
    }

    private void refresh() {
        List<MessageCache.Message> messages = MessageCache.retrieveMessageList(this);
        adapter.setMessages(messages);
        mTextView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void open(MessageCache.Message message) {
        // The message is marked read before the link is resolved, so the refresh below shows the
        // row in normal weight.
        MessageCache.markRead(this, message.id);
        if (!TextUtils.isEmpty(message.url)) {
            YCUrlResolver.get().resolveUrl(message.url, this);
        }
        refresh();
    }

    private final class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        private final List<MessageCache.Message> messages = new ArrayList<>();

        void setMessages(List<MessageCache.Message> list) {
            // The adapter keeps its own copy, so the caller's list can change without affecting
            // the rows; notifyDataSetChanged rebinds every row.
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_center_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            final MessageCache.Message message = messages.get(position);
            holder.title.setText(message.title);
            // Unread rows are bold; markRead followed by refresh switches them to normal.
            holder.title.setTypeface(null, message.read ? Typeface.NORMAL : Typeface.BOLD);
            holder.body.setText(message.body);
            // A timestamp of 0, which fromJson gives when the key is missing, leaves the date
            // blank. Otherwise the date is shown relative to now, as a span of minutes, hours or
            // days ago.
            holder.date.setText(message.timestamp > 0
                    ? DateUtils.getRelativeTimeSpanString(message.timestamp) : "");
            // The listeners capture the message bound at this moment and are replaced on every
            // rebind, so a recycled row acts on its current message.
            holder.itemView.setOnClickListener(v -> open(message));
            holder.itemView.setOnLongClickListener(v -> {
                MessageCache.remove(MessageCenterActivity.this, message.id);
                refresh();
                // Returning true consumes the long press, so the click listener does not also open
                // the removed message.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView body;
        final TextView date;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_center_row_title);
            body = itemView.findViewById(R.id.message_center_row_body);
            date = itemView.findViewById(R.id.message_center_row_date);
        }
    }
}
