/*
 * Presents a conversation of TalkMessage items in a ListView with three row layouts, one each for
 * system notices, customer-service messages and user messages. getItemViewType reports each
 * message's own type. ListView then hands getView only recycled views of that same type, so the
 * holder stored as the view's tag can be cast to the class for that type. New rows inflate their
 * layout and build a holder; recycled rows only rewrite the text. The list comes from the second
 * constructor or setMessages.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.entity.TalkMessage;
import com.alnenor.huawei.R;
import com.alnenor.view.CTalkTextView;

import java.util.List;

public class TalkMessageAdapter extends BaseAdapter {

    public List<TalkMessage> messages;

    public Context context;

    public TalkMessageAdapter(Context context) {
        this.context = context;
    }

    public TalkMessageAdapter(Context context, final List<TalkMessage> messages) {
        this.messages = messages;
        this.context = context;
    }

    public List<TalkMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TalkMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        if (messages == null || messages.size() == 0) {
            return 0;
        } else {
            return messages.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (messages == null || position >= messages.size()) {
            return null;
        } else {
            return messages.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (messages == null || messages.size() == 0) {
            // With no messages there are no rows, so SYSTEM serves only as a fallback value.
            return TalkMessage.SYSTEM;
        } else {
            return messages.get(position).getType();
        }

    }

    @Override
    public int getViewTypeCount() {
        // With this count, ListView requires every value returned by getItemViewType to lie
        // between 0 and 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView calls getView only for positions below getCount, so messages is non-null and
        // holds this position here.
        TalkMessage message = messages.get(position);
        int type = getItemViewType(position);
        View v = convertView;
        SystemViewHolder systemHolder;
        CustomerServiceViewHolder customerServiceHolder;
        UserViewHolder userHolder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (convertView == null) {
            if (type == TalkMessage.SYSTEM) {
                v = inflater.inflate(R.layout.feedback_item_time, null);
                TextView textView = (TextView) v.findViewById(R.id.talk_message);
                textView.setText(message.getContent());
                systemHolder = new SystemViewHolder();
                systemHolder.messageView = textView;
                v.setTag(systemHolder);

            } else if (type == TalkMessage.CUSTOMER_SERVICE) {
                v = inflater.inflate(R.layout.feedback_item_left, null);
                CTalkTextView textView = (CTalkTextView) v.findViewById(R.id.talk_message);
                // The text goes into a TextView nested inside the CTalkTextView, looked up by id
                // on each call rather than cached in the holder.
                textView.<TextView>findViewById(R.id.talk_content).setText(message.getContent());
                customerServiceHolder = new CustomerServiceViewHolder();
                customerServiceHolder.talkView = textView;
                // The logo view is kept in the holder; nothing here sets its image.
                ImageView logo = (ImageView) v.findViewById(R.id.custome_service_logo);
                customerServiceHolder.logo = logo;
                v.setTag(customerServiceHolder);

            } else if (type == TalkMessage.USER) {
                v = inflater.inflate(R.layout.feedback_item_right, null);
                CTalkTextView textView = (CTalkTextView) v.findViewById(R.id.talk_message);
                textView.<TextView>findViewById(R.id.talk_content).setText(message.getContent());
                userHolder = new UserViewHolder();
                userHolder.talkView = textView;
                v.setTag(userHolder);

            }
        } else {
            if (type == TalkMessage.SYSTEM) {
                v = convertView;
                // The tag cast matches the type because ListView recycles views only within one
                // view type.
                systemHolder = (SystemViewHolder) v.getTag();
                systemHolder.messageView.setText(message.getContent());

            } else if (type == TalkMessage.CUSTOMER_SERVICE) {
                v = convertView;
                customerServiceHolder = (CustomerServiceViewHolder) v.getTag();
                // Repeats the nested lookup done at creation, on every reuse.
                customerServiceHolder.talkView.<TextView>findViewById(R.id.talk_content).setText(message.getContent());

            } else if (type == TalkMessage.USER) {
                v = convertView;
                userHolder = (UserViewHolder) v.getTag();
                userHolder.talkView.<TextView>findViewById(R.id.talk_content).setText(message.getContent());

            }
        }

        return v;
    }

    public class SystemViewHolder {
        public TextView messageView;
    }

    public class CustomerServiceViewHolder {
        public CTalkTextView talkView;
        public ImageView logo;
    }

    public class UserViewHolder {
        public CTalkTextView talkView;

    }

}
