/*
 * Binds each Dessert's label and value into an item_dessert row. Each holder remembers the Dessert
 * last bound to it, so a tap reports that object to the listener. The list is used as given, so
 * after changing it the caller must notify the adapter.
 */
package com.telratro.gsandregbilimou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.model.Dessert;

import java.util.ArrayList;

/**
 * Une ligne par Dessert: son libellé et sa valeur.
 */
public class DessertAdapter extends RecyclerView.Adapter<DessertAdapter.ViewHolder> {

    ArrayList<Dessert> mValues;
    Context mContext;
    protected ItemListener mListener;

    public DessertAdapter(Context context, ArrayList<Dessert> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dessert, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Dessert item = mValues.get(position);
        // Set on every bind because holders are recycled; without it a tap would report the item
        // the holder showed before.
        viewHolder.item = item;
        viewHolder.labelView.setText(item.getLabel());
        viewHolder.valueView.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView labelView;
        TextView valueView;
        Dessert item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row, not only its texts, takes the tap.
            itemView.setOnClickListener(this);
            labelView = itemView.findViewById(R.id.dessertLabel);
            valueView = itemView.findViewById(R.id.dessertValue);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    public interface ItemListener {
        void onItemClick(Dessert item);
    }
}
