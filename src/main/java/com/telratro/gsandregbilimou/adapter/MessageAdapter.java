/*
 * Renders a chat thread in a RecyclerView, choosing a layout for each message by comparing its
 * sender email with the user email. getItemViewType returns SENDER or RECIPIENT, and
 * onCreateViewHolder inflates the send or receive layout for that type. onBindViewHolder fills in
 * the HTML-rendered text and date, and loads the author's round picture only for received
 * messages. remove deletes an entry from the list passed in and tells the RecyclerView which rows
 * changed.
 */
package com.telratro.gsandregbilimou.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.model.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private List<Message> messageList;
    public static final int SENDER = 0;
    public static final int RECIPIENT = 1;
    Context mContext;
    /**
     * Written each time a holder is created, so it reflects the type of the last holder inflated
     * rather than any particular message.
     */
    Boolean estEditeur;

    public MessageAdapter(Context context, List<Message> messages){

        messageList = messages;
        mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView mTextView;
        public TextView mDateView;
        public ImageView mImgView;

        public ViewHolder(LinearLayout v)
        {
            super(v);

            mTextView = v.findViewById(R.id.text_sms);
            mDateView = v.findViewById(R.id.date_sms);
            mImgView = v.findViewById(R.id.img_sms);


        }

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewHolder vh;
        LinearLayout v;

         // Any type other than RECIPIENT gets the send layout. Both layouts need a LinearLayout
         // root, or the cast throws ClassCastException.
         if (viewType == RECIPIENT)
         {

            //inflate receive layout
            v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_receive, parent, false);

            // create ViewHolder

             vh = new ViewHolder(v);

             estEditeur=false;

        }
         else
         {
            // inflate send layout
            v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_send, parent, false);

            vh = new ViewHolder(v);

             estEditeur=true;
        }

         return vh;
    }

    /**
     * position must be inside the list, or the list's remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        messageList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions update. For example, removing
        // index 1 from 5 messages leaves 4 and refreshes the rows from index 1 onward.
        notifyItemRangeChanged(position, messageList.size());
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            holder.mTextView.setText(Html.fromHtml(messageList.get(position).getMessage() , Html.FROM_HTML_MODE_LEGACY));

        }else{

            holder.mTextView.setText(Html.fromHtml(messageList.get(position).getMessage()));
        }
        // The date goes through the one-argument fromHtml on every API level.
        holder.mDateView.setText(Html.fromHtml(messageList.get(position).getDateEdition()));

        // only received messages show the author's picture
        if(holder.getItemViewType() == RECIPIENT){

            Glide.with(mContext)
                    .load(messageList.get(position).getSrcImgProfilEditeur())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.profile_icon_90)
                    .transform(new FitCenter(),new CircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImgView);
        }

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {

        Message message = messageList.get(position);

        // Equal emails mean the current user wrote the message, which gives SENDER. getSenderEmail
        // must be non-null. The comparison is case-sensitive, so emails that differ only in letter
        // case give RECIPIENT.
        if (message.getSenderEmail().equals(message.getUserEmail())) {

            return SENDER;

        }
        else {

            return  RECIPIENT;

        }
    }
}
