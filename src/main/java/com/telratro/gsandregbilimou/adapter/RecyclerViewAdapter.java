/*
 * Shows a searchable list of entries, each with a label, an image resource and a background colour
 * taken from a DataModel. Binding and the item count read mValuesFiltered, which starts as the
 * very list passed in. getFilter builds a Filter whose background step picks matching entries from
 * mValues. Its publishResults then swaps the shown list and redraws every row. Taps go to the
 * ItemListener with the bound model.
 */
package com.telratro.gsandregbilimou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.model.DataModel;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    ArrayList<DataModel> mValues;
    /**
     * The list currently shown. It is the same object as mValues until a non-empty search replaces
     * it with a new list.
     */
    ArrayList<DataModel> mValuesFiltered;
    /**
     * Static, so it is shared by every instance and holds the match count of the most recent
     * filtering run.
     */
    private static int nbrItem;
    Context mContext;
    protected ItemListener mListener;

    public RecyclerViewAdapter(Context context, ArrayList<DataModel> values, ItemListener itemListener) {
        mValues = values;
        mValuesFiltered = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_activity_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int page_position) {
        DataModel profileModelFiltered = mValuesFiltered.get(page_position);
        viewHolder.setData(profileModelFiltered);
    }


    @Override
    public int getItemCount() {
        return mValuesFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView_item;
        public ImageView imageView_item;
        public RelativeLayout relativeLayout_item;
        public int resID;
        DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView_item = itemView.findViewById(R.id.textView_item);
            imageView_item = itemView.findViewById(R.id.imageView_item);
            relativeLayout_item = itemView.findViewById(R.id.relativeLayout_item);
        }

        public void setData(DataModel item) {
            this.item = item;
            textView_item.setText(item.LABEL_ITEM_LEVL_1);
            imageView_item.setImageResource(item.IMAGE_SRC_ITEM);
            // COLOR_ITEM must be a string parseColor accepts, or it throws
            // IllegalArgumentException.
            relativeLayout_item.setBackgroundColor(Color.parseColor(item.COLOR_ITEM));

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    /**
     * Each call returns a new Filter. Calling filter on it runs performFiltering off the main
     * thread and publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequenceSearch) {
                String charSearch = charSequenceSearch.toString();
                // This runs on a worker thread: the list shown changes only in publishResults.
                ArrayList<DataModel> valuesFiltered;
                // An empty query brings back the full list object itself, not a copy.
                if (charSearch.isEmpty()) {
                    valuesFiltered = mValues;
                } else {
                    ArrayList<DataModel> filteredList = new ArrayList<>();
                    for (DataModel data_row : mValues) {
                        // Matches when the lowercased label contains the lowercased query, using
                        // the default locale, or when the label contains the query as typed. For
                        // example, the query Ca matches the label Cartes because cartes contains
                        // ca.
                        if (data_row.LABEL_ITEM_LEVL_1.toLowerCase().contains(charSearch.toLowerCase())||data_row.LABEL_ITEM_LEVL_1.contains(charSequenceSearch)) {
                            filteredList.add(data_row);
                        }
                    }

                    valuesFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = valuesFiltered;
                nbrItem = valuesFiltered.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Unchecked cast; performFiltering always stores an ArrayList of DataModel in
                // values. notifyDataSetChanged rebinds every row, since the new list may differ at
                // any position.
                mValuesFiltered = (ArrayList<DataModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ItemListener {
        void onItemClick(DataModel dataModel);
    }
}
