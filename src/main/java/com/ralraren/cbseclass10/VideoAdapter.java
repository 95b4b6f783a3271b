/*
 * Binds a list of video entries to RecyclerView rows. Each row shows the title and a thumbnail
 * that Glide fetches from a URL built out of the last 11 characters of the video URL. Tapping the
 * row or its button opens VideoShowActivity with the title, video URL and thumbnail URL as extras.
 * Rows at positions beyond the furthest one bound so far play a scale-in animation, tracked
 * through lastPosition.
 */
package com.ralraren.cbseclass10;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    public List<VideoModel> data1List;
    public Context context;
    /**
     * Highest position animated so far; -1 means none, so position 0 animates on its first bind.
     */
    public int lastPosition = -1;
    public String path;


    public VideoAdapter(Context context, List<VideoModel> data1List, String path) {
        this.data1List = data1List;
        this.context = context;
        this.path = path;

    }

    @Override
    public int getItemCount() {
        return data1List.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // userFriend and imgUrl are captured by both click lambdas, so each listener opens the
        // video bound at this moment, and rebinding the holder replaces the listeners.
        VideoModel userFriend = data1List.get(position);
        holder.titleText.setText(userFriend.getVideoTitle());
        // For a video URL ending in an 11-character id such as abcdefghijk, the path becomes
        // .../vi/abcdefghijk/hqdefault.jpg.
        String imgUrl = "https://i3.ytimg.com/vi/" + removeLastChar17(userFriend.getVideoUrl()) + "/hqdefault.jpg";
        imageLoad(imgUrl, holder.thumbnail, holder.progressBar);
        holder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(context, VideoShowActivity.class);
            // The extra keys videTitle, videUrl and videoImgUrl must match the keys
            // VideoShowActivity reads in onCreate.
            intent.putExtra("videTitle", userFriend.getVideoTitle());
            intent.putExtra("videUrl", userFriend.getVideoUrl());
            intent.putExtra("videoImgUrl", imgUrl);
            context.startActivity(intent);
        });
        holder.showButton.setOnClickListener((v) -> {
            Intent intent = new Intent(context, VideoShowActivity.class);
            intent.putExtra("videTitle", userFriend.getVideoTitle());
            intent.putExtra("videUrl", userFriend.getVideoUrl());
            intent.putExtra("videoImgUrl", imgUrl);
            context.startActivity(intent);
        });


        // Here you apply the animation when the view is bound
        setAnimation(holder.itemView, position);

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos, parent, false);
        return new VideoViewHolder(view);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;
        public Button showButton;
        public ProgressBar progressBar;


        public VideoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.video_title);
            thumbnail = itemView.findViewById(R.id.video_img);
            showButton = itemView.findViewById(R.id.show_video);
            progressBar = itemView.findViewById(R.id.progress_video);
        }
    }

    // Returns the last 11 characters of the video URL (the video id)
    public static String removeLastChar17(String str) {
        // Precondition: str has at least 11 characters, or substring throws; for example, a
        // 43-character URL yields characters 32 to 42.
        return str.substring(str.length() - 11);
    }

    private void imageLoad(String thumbnail, ImageView videoImg, ProgressBar progressBar) {
        // Both callbacks hide the row's spinner and return false, so Glide still sets the error or
        // loaded image itself; DiskCacheStrategy.RESOURCE keeps the transformed, center-cropped
        // result on disk rather than the original download.
        Glide.with(context)
                .load(thumbnail)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .error(R.drawable.ic_baseline_error_24)
                .placeholder(R.drawable.ic_baseline_perm_device_information_24)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(videoImg);
    }

    /**
     * Only a view bound at a position greater than any earlier one is animated, so scrolling back
     * plays nothing; for example, after binding 0 to 5, rebinding 3 is skipped.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Scales from 0 to full size on both axes around the view's center (pivot 0.5 of its
            // own width and height) over 400 ms.
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(400);
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }
}
