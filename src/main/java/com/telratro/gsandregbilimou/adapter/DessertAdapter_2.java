/*
 * Shows each DataModel's LABEL_ITEM_LEVL_2 in an item_data_model row and, when COLOR_ITEM holds
 * digits, uses them as a colour resource id for the row background. Each holder keeps its bound
 * DataModel, so a tap passes that model, its adapter position and the stored context and activity
 * to the listener.
 */
package com.telratro.gsandregbilimou.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.model.DataModel;

import java.util.List;

/**
 * Une ligne par DataModel, qui montre son LABEL_ITEM_LEVL_2. Quand COLOR_ITEM porte l'identifiant
 * d'une ressource couleur, la ligne prend cette couleur.
 */
public class DessertAdapter_2 extends RecyclerView.Adapter<DessertAdapter_2.ViewHolder> {

    List<DataModel> mValues;
    Context mContext;
    Activity mActivity;
    protected ItemListener mListener;

    public DessertAdapter_2(Activity activity, Context context, List<DataModel> values, ItemListener itemListener) {
        mActivity = activity;
        mContext = context;
        mValues = values;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_data_model, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        DataModel item = mValues.get(position);
        // Reset on each bind because holders are recycled across rows.
        viewHolder.item = item;
        viewHolder.labelView.setText(item.LABEL_ITEM_LEVL_2);
        // Only a non-empty, all-digit COLOR_ITEM is parsed, so "12ab" leaves the background alone.
        // A digit string beyond int range still makes parseInt throw, and a number that isn't a
        // colour resource makes getColor fail.
        if (!TextUtils.isEmpty(item.COLOR_ITEM) && TextUtils.isDigitsOnly(item.COLOR_ITEM)) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, Integer.parseInt(item.COLOR_ITEM)));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView labelView;
        DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            labelView = itemView.findViewById(R.id.dataModelLabel);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or the layout is pending.
                mListener.onItemClick(v, item, getAdapterPosition(), mContext, mActivity);
            }
        }
    }

    public interface ItemListener {
        void onItemClick(View view, DataModel dataModel, int position, Context context, Activity activity);

        void onCheckBoxClick(View view, DataModel dataModel, int position, Context context, Activity activity);

        void onCheckBoxClick_1(View view, DataModel dataModel, int position, Context context, Activity activity);
    }
}
