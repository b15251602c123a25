/*
 * Shows notification entries in a RecyclerView, one row per ListNotificationModel in the list
 * given to the constructor, which the adapter keeps by reference. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands the model at that position to ViewHolder.setData. setData fills
 * in the author name, the HTML-rendered subject, the date, a read-state background and a round
 * profile picture. A tap on a row goes to the ItemListener with the model last bound to that
 * holder.
 */
package com.telratro.gsandregbilimou.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.model.ListNotificationModel;

import java.util.ArrayList;

public class ListNotificationAdapter extends RecyclerView.Adapter<ListNotificationAdapter.ViewHolder> {

    /**
     * Backing list, read by position on each bind and for the size. Changes to it reach the screen
     * only after the caller notifies the adapter.
     */
    ArrayList<ListNotificationModel> mValues;
    Context mContext;
    /**
     * May be null, in which case row taps are ignored.
     */
    protected ItemListener mListener;

    public ListNotificationAdapter(Context context, ArrayList<ListNotificationModel> values, ItemListener itemListener) {

        mValues = values;
        mContext = context;
        mListener = itemListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_notification,parent,false);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int page_position) {

        ListNotificationModel item = mValues.get(page_position);

        viewHolder.setData(item);
    }

    @Override
    public int getItemCount() {

        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nomPrenomEditeurView;
        public TextView labelMessageView;
        public TextView dateEditionMessageView;
        public ImageView imageProfilEditeurView;
        public RelativeLayout R_contentNotification;

        ListNotificationModel item;

        public ViewHolder(View itemView) {

            super(itemView);

            // The holder handles its own tap and reads whichever item setData stored last, since
            // holders are recycled across positions.
            itemView.setOnClickListener(this);

            imageProfilEditeurView = itemView.findViewById(R.id.imageProfilEditeurView);

            nomPrenomEditeurView = itemView.findViewById(R.id.nomPrenomEditeurView);
            labelMessageView = itemView.findViewById(R.id.labelMessageView);
            dateEditionMessageView = itemView.findViewById(R.id.dateEditionMessageView);
            R_contentNotification = itemView.findViewById(R.id.contentNotification);
         }

        public void setData(ListNotificationModel item) {

            this.item = item;

            // Plain string concatenation, so a null name part shows as the text null.
            String nomPrenomEditeur = item.NOM_EDITEUR + " " + item.PRENOM_EDITEUR ;

            // Only the exact value oui counts as read and gets the plain gradient. Any other
            // value, including a different letter case, gets the highlighted gradient. MESSAGE_LU
            // must be non-null because equals is called on it.
            if (!item.MESSAGE_LU.equals("oui")) {

                R_contentNotification.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_bg_hover));

            }else{

                R_contentNotification.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_bg));

            }

            nomPrenomEditeurView.setText(nomPrenomEditeur);
            // FROM_HTML_MODE_LEGACY needs API 24. Older devices use the one-argument form, which
            // renders in the same legacy way.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                labelMessageView.setText(Html.fromHtml(item.OBJET_MESSAGE , Html.FROM_HTML_MODE_LEGACY));

            }else{

                labelMessageView.setText(Html.fromHtml(item.OBJET_MESSAGE));
            }

            dateEditionMessageView.setText(item.DATE_EDITION);

            // Shows the placeholder, then a half-size thumbnail, then the full image cross-faded
            // in. FitCenter runs before CircleTransform, and ALL caches both the source and the
            // transformed result on disk.
            Glide.with(mContext)
                    .load(item.SRC_IMG_PROFIL_EDITEUR)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.profile_icon_90)
                    .transform(new FitCenter(),new CircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageProfilEditeurView);


        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {

                mListener.onItemClick(item);
            }

        }
    }

    public interface ItemListener {
        void onItemClick(ListNotificationModel item);
    }
}
