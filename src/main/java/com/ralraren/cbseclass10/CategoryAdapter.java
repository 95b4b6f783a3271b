/*
 * Binds category entries to grid cards: each card shows a name and an image loaded with Glide, and
 * its spinner hides when loading ends, whether it succeeds or fails. Tapping the image picks the
 * next screen from the entry's nextCatType ("notes", "videos" or "category", case ignored). The
 * child path passed on is this adapter's path plus "/" plus the entry's childId, so nested
 * category screens walk deeper into the database. The list is the activity's own object, read live
 * by getItemCount and onBindViewHolder.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {


    public Context context;
    /**
     * Held by reference, not copied, so rows change only when the owner changes this list and
     * calls notifyDataSetChanged.
     */
    public List<CategoryModel> data1List;
    /**
     * Database path of the current screen, used as the base of every child path built on tap.
     */
    public String path;

    public CategoryAdapter(Context context, List<CategoryModel> data1List, String path){
        this.data1List = data1List;
        this.context = context;
        this.path = path;
    }


    /**
     * Caches the view lookups for one inflated card so binding does not search the layout again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView childIdText;
        public TextView categoryNameText;
        public TextView fileDataText;
        public ImageView fileImage;


        /**
         * These look up the same view ids as the fields above, so each label and its matching text
         * field point to the same view.
         */
        public TextView childIdLabel, nameLabel, fileDataLabel;
        public ProgressBar progressBar;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            categoryNameText = itemView.findViewById(R.id.category_name);
            fileDataText = itemView.findViewById(R.id.category_tv_file_data);
            childIdText = itemView.findViewById(R.id.category_tv_id);
            fileImage = itemView.findViewById(R.id.category_img_file);

            childIdLabel = itemView.findViewById(R.id.category_tv_id);
            nameLabel = itemView.findViewById(R.id.category_name);
            fileDataLabel = itemView.findViewById(R.id.category_tv_file_data);
            progressBar = itemView.findViewById(R.id.progress_category);

        }
    }

    // using glide for getting image in imageview
    private void imageLoad(String url, ImageView fileImage, ProgressBar progressBar) {
        // changing image size according to container
        RequestOptions options = new RequestOptions().override(1200, 600);
        // Resizes to 1200x600, shows the placeholder until loading ends, then the image or the
        // error drawable. RESOURCE caches the decoded, resized result on disk instead of the
        // downloaded source.
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error drawable; the listener
                        // only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                })
                .error(R.drawable.ic_baseline_error_24)
                .placeholder(R.drawable.ic_baseline_perm_device_information_24)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(fileImage);


        // placeholder will load before loading original image
        // and error is when image failed to load
        // cache : for caching the image data (load image from cache then actual file)
    }

    // for rendering new card view
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout params resolve.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_items, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(contactView);
        return viewHolder;
    }

    // for setting values to the card view
    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final CategoryModel model = data1List.get(position);

        holder.categoryNameText.setText(model.getCategoryName());
        holder.fileDataText.setText(model.getImageUrl());
        holder.childIdText.setText(model.getChildId());


        holder.childIdLabel.setText(model.getChildId());
        holder.nameLabel.setText(model.getCategoryName());
        holder.fileDataLabel.setText(model.getImageUrl());
        // Each bind starts a new request into the same ImageView, and Glide clears any earlier
        // request on that view, so a recycled card does not show an older image.
        imageLoad(model.getImageUrl(),holder.fileImage,holder.progressBar);

        // The id and URL text are still set but hidden, so only the name shows on the card.
        holder.childIdText.setVisibility(View.GONE);
        holder.fileDataText.setVisibility(View.GONE);

        holder.fileImage.setOnClickListener(view -> {
            // For example, path "classes" and childId "math" give "classes/math", which the next
            // screen hands to getReference.
            String _path = path +"/"+model.getChildId();
            Intent intent = new Intent();
            // An entry with no type does nothing when tapped.
            if (model.getNextCatType() == null) return;
            if (model.getNextCatType().equalsIgnoreCase("notes")){
                intent = new Intent(context, NotesActivity.class);
                intent.putExtra("childId", model.getChildId());
                intent.putExtra("categoryName", model.getCategoryName());
                intent.putExtra("imageUrl", model.getImageUrl());
                intent.putExtra("nextCatType", model.getNextCatType());
                intent.putExtra("path", _path);
                // The flag lets startActivity work even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            else if (model.getNextCatType().equalsIgnoreCase("videos")) {
               intent = new Intent(context, VideoActivity.class);
                intent.putExtra("childId", model.getChildId());
                intent.putExtra("categoryName", model.getCategoryName());
                intent.putExtra("imageUrl", model.getImageUrl());
                intent.putExtra("nextCatType", model.getNextCatType());
                intent.putExtra("path", _path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            else if (model.getNextCatType().equalsIgnoreCase("category")){
               intent = new Intent(context, CategoryActivity.class);
                intent.putExtra("childId", model.getChildId());
                intent.putExtra("categoryName", model.getCategoryName());
                intent.putExtra("imageUrl", model.getImageUrl());
                // The "priority" extra carries the category name, which the next CategoryActivity
                // reads into folderName.
                intent.putExtra("priority", model.getCategoryName());
                intent.putExtra("nextCatType", model.getNextCatType());
                intent.putExtra("path", _path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any other type opens nothing.
            if (intent.getComponent() == null) return;

            context.startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        // Read live from the shared list, so it matches whatever the activity last built.
        return data1List.size();
    }

}
