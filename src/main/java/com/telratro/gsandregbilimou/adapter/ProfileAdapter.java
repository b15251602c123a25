/*
 * Lists profiles in a RecyclerView, each row showing a round photo, the full name and a coloured
 * bottom line taken from a ProfileModel. onBindViewHolder stores the model and its adapter
 * position on the holder. The click listener set up in the holder's constructor forwards those
 * stored values, the clicked view and the adapter's context to the ProfileAdapterListener.
 */
package com.telratro.gsandregbilimou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.model.ProfileModel;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>{

    List<ProfileModel> profileModelList;
    Context context;
    /**
     * Must be non-null whenever rows can be tapped, because the click handler calls it directly.
     */
    protected ProfileAdapterListener mListener;



    public ProfileAdapter(Context context, List<ProfileModel> profileModelList, ProfileAdapterListener listener) {
        this.context = context;
        this.profileModelList = profileModelList;
        this.mListener = listener;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profile_item, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // Saved so the click handler can report it. It is the position at bind time and does not
        // change if items shift without a rebind.
        holder.position = holder.getAdapterPosition();
        ProfileModel profileModel = profileModelList.get(position);
        holder.item = profileModel;

        ImageView profilePhotoImageView = holder.profilePhotoImageView;
        String photo = profileModel.getPhoto();
        int defaultPhoto = profileModel.getDefaultImgId();

        TextView profileName = holder.profileName;
        String name = profileModel.getFirstName() +" "+ profileModel.getLastName();
        View bottomLine = holder.bottomLine;
        String backgroundColor = profileModel.getBottomColor();

        // The model's default image resource is shown while the photo loads, and the circle crop
        // is applied after FitCenter.
        Glide.with(context)
                .load(photo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.5f)
                .placeholder(defaultPhoto)
                .transform(new FitCenter(),new CircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profilePhotoImageView);
        profileName.setText(name);
        // parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name, and throws
        // IllegalArgumentException for anything else.
        bottomLine.setBackgroundColor(Color.parseColor(backgroundColor));


    }

    @Override
    public int getItemCount() {
        return profileModelList.size();
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        ImageView profilePhotoImageView;
        TextView profileName;
        View bottomLine;
        int position;
        ProfileModel item;


        public ProfileViewHolder(View itemView) {
            super(itemView);

            profilePhotoImageView = itemView.findViewById(R.id.profileImageView);
            profileName = itemView.findViewById(R.id.profileName);
            bottomLine = itemView.findViewById(R.id.bottomLine);

            // One listener per holder, created once. It reads item and position at tap time, so it
            // follows whatever was bound last.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mListener.onProfileAdapterClick(v,item,position,context);
                }
            });
        }
    }
    public interface ProfileAdapterListener{
        void onProfileAdapterClick(View v, ProfileModel profileModel, int position, Context context);
    }

}
