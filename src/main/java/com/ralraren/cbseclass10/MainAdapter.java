/*
 * Binds each MainModel from a FirebaseUI query to a main_items_list row. Each row shows the
 * category name and an image loaded by Glide behind a row spinner, and the child id and image URL
 * sit in hidden text views. Tapping a row picks a target screen from nextCatType: NotesActivity,
 * VideoActivity or CategoryActivity. It passes extras keyed by MainActivity's constants plus a
 * "home/<childId>" path. The context given at construction is used both for Glide and for starting
 * those activities.
 */
package com.ralraren.cbseclass10;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * RecyclerView adapter for the list of home categories.
 */
public class MainAdapter extends FirebaseRecyclerAdapter<MainModel, MainAdapter.ItemViewHolder> {

    /**
     * Used both for Glide.with and for startActivity. MainActivity passes itself, so image
     * requests follow that activity's lifecycle.
     */
    public Context context;
    public MainAdapter(FirebaseRecyclerOptions<MainModel> options, Context c) {
        super(options);
        this.context = c;
    }

    /**
     * Requests the image at 1200x600 and hides this row's spinner on either outcome. Returning
     * false lets Glide still set the image or the error drawable. ALL caches both the original
     * data and the resized result on disk.
     */
    private void imageLoad(String firebaseImgUrl, ImageView firebaseImgView, ProgressBar proBar) {
        RequestOptions options = new RequestOptions().override(1200 , 600);

        RequestBuilder<Drawable> drawableImageRequest = Glide.with(context).load(firebaseImgUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                proBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                proBar.setVisibility(View.GONE);
                return false;
            }
        }).error(R.drawable.ic_baseline_error_24).placeholder(R.drawable.ic_baseline_perm_device_information_24).diskCacheStrategy(DiskCacheStrategy.ALL);
        drawableImageRequest.into(firebaseImgView);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull final MainModel model) {
        // The "Two" views point at the same view ids as the first set (see ItemViewHolder), so
        // each text view gets the same value twice.
        holder.categoryNameView.setText(model.getCategoryName());
        holder.imageUrlView.setText(model.getImageUrl());
        holder.childIdView.setText(model.getChildId());
        holder.childIdTwoView.setText(model.getChildId());
        holder.categoryNameTwoView.setText(model.getCategoryName());
        holder.imageUrlTwoView.setText(model.getImageUrl());
        imageLoad(model.getImageUrl(), holder.imageFileView, holder.progressBar);
        // Id and URL only sit in the row as hidden text; the visible content is the name and the
        // image.
        holder.childIdView.setVisibility(View.GONE);
        holder.imageUrlView.setVisibility(View.GONE);



        // Click listener for the whole item: opens the screen matching the item's next category type
        holder.itemView.setOnClickListener(view -> {
                // For example, childId "maths" gives the path "home/maths".
                String path = "home" +"/" + model.getChildId();
                // A bare intent has no component. It stays that way when no branch matches, which
                // the check before startActivity relies on.
                Intent intent = new Intent();
            // An item without a type does nothing on tap.
            if (model.getNextCatType() == null) return;
            // Matching ignores case, so "Notes" and "notes" both
            // open NotesActivity.
            if (model.getNextCatType().equalsIgnoreCase("notes")) {
                intent = new Intent(context, NotesActivity.class);
                intent.putExtra(MainActivity.CHILD_ID, model.getChildId());
                intent.putExtra(MainActivity.FILE_NAME, model.getCategoryName());
                intent.putExtra(MainActivity.FILE_DATA, model.getImageUrl());
                intent.putExtra(MainActivity.FILE_TYPE, model.getNextCatType());
                intent.putExtra(MainActivity.PATH, path);
                // NEW_TASK lets startActivity work even if the context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (model.getNextCatType().equalsIgnoreCase("videos")) {
                intent = new Intent(context, VideoActivity.class);
                intent.putExtra(MainActivity.CHILD_ID, model.getChildId());
                intent.putExtra(MainActivity.FILE_NAME, model.getCategoryName());
                intent.putExtra(MainActivity.FILE_DATA, model.getImageUrl());
                intent.putExtra(MainActivity.FILE_TYPE, model.getNextCatType());
                intent.putExtra(MainActivity.PATH, path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (model.getNextCatType().equalsIgnoreCase("category")) {
                intent = new Intent(context, CategoryActivity.class);
                intent.putExtra(MainActivity.CHILD_ID, model.getChildId());
                intent.putExtra(MainActivity.FILE_NAME, model.getCategoryName());
                intent.putExtra(MainActivity.FILE_DATA, model.getImageUrl());
                // Unlike the other two branches, this one sends the priority under FOLDER_NAME
                // ("priority") instead of the type under FILE_TYPE.
                intent.putExtra(MainActivity.FOLDER_NAME, model.getPriority());
                intent.putExtra(MainActivity.PATH, path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any other type opens nothing.
            if (intent.getComponent() == null) return;
            context.startActivity(intent);
        });
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the row to the parent itself.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup group, int i) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());

        return new ItemViewHolder(inflater.inflate(R.layout.main_items_list, group, false));

    }

    /**
     * Caches the row's view lookups once per holder. Each "Two" field is looked up with the same
     * id as its partner, so both fields refer to the same view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryNameView, imageUrlView, childIdView;
        public ImageView imageFileView;

        public TextView childIdTwoView, categoryNameTwoView, imageUrlTwoView;

        public ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.main_category_name);
            imageUrlView = itemView.findViewById(R.id.main_tv_file_data);
            childIdView = itemView.findViewById(R.id.main_tv_id);
            imageFileView = itemView.findViewById(R.id.main_img_file);

            childIdTwoView = itemView.findViewById(R.id.main_tv_id);
            categoryNameTwoView = itemView.findViewById(R.id.main_category_name);
            imageUrlTwoView = itemView.findViewById(R.id.main_tv_file_data);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_main);

        }


    }
}
