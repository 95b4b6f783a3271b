/*
 * Binds each NotesModel to a list row. The row shows the note name and a background that depends
 * on whether a local copy of the PDF exists. It also gets a randomly picked book image and a
 * scale-in animation the first time its position appears. Tapping a row opens PdfShowActivity with
 * the note's URL, name, folder name and secure value. The list is shared with the activity that
 * owns it, so the item count follows that list.
 */
package com.ralraren.cbseclass10;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;
import java.util.Random;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {

    public Context context;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    public int lastPosition = -1;
    public String catName;
    public List<NotesModel> data1List;

    public String path;

    public NotesAdapter(Context context, List<NotesModel> data1List, String path, String folderName) {
        this.data1List = data1List;
        this.context = context;
        this.path = path;
        this.catName = folderName;
    }

    @Override
    public NotesAdapter.NotesViewHolder onCreateViewHolder(final ViewGroup parent, int pos) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notes,parent,false);
        return new NotesViewHolder(view);

    }
    /**
     * Caches the three row views so rebinding a recycled row does not search its layout again.
     */
    public static class NotesViewHolder extends RecyclerView.ViewHolder {
        public TextView noteName;
        public LinearLayout noteLayout;
        public ImageView bookImage;
        public NotesViewHolder(View mView) {
            super(mView);
            noteName = (TextView) mView.findViewById(R.id.notes_name);
            noteLayout = (LinearLayout) mView.findViewById(R.id.notes_liner_layout);
            bookImage = (ImageView) mView.findViewById(R.id.book_img_vw);
        }
    }

    private void setAnimation(View view, int position) {
        // Only positions beyond the highest one seen are animated. For example, after rows 0 to 5
        // are shown, lastPosition is 5, so binding row 3 again is not animated but binding row 6
        // is.
        if(position > lastPosition){
            // Grows the row from zero size to full size around its own centre.
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animation.setDuration(400);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(NotesAdapter.NotesViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NotesModel filesModel = data1List.get(position);
        holder.noteName.setText(filesModel.getNoteName());

        changeSavedColor(filesModel.getNoteName(), holder.noteLayout);

        // The click handler captures this bind's model, and each rebind of a recycled row replaces
        // it, so a tap always opens the note currently shown.
        holder.itemView.setOnClickListener(v -> {
            Intent go = new Intent(context, PdfShowActivity.class);
            go.putExtra("pdfUrl", filesModel.getPdfUrl());
            go.putExtra("pdfName", filesModel.getNoteName());
            go.putExtra("catName", catName);
            try {
                go.putExtra("secure", filesModel.getSecure());
            } catch (Exception e) {
            }
            context.startActivity(go);
        });
        setAnimation(holder.itemView, position);

        // nextInt(4) returns 0 to 3; 1, 2 and 3 map to images 1 to 3, and 0 goes to the default,
        // image 4. A row can get a different image each time it is rebound.
        Random r = new Random();
        int tt = r.nextInt(4);
        Log.e("TAG", "onBindViewHolder: "+tt );
        switch (tt) {
            case 1:
                holder.bookImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.book_img_1));
                break;
            case 2:
                holder.bookImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.book_img_2));
                break;
            case 3:
                holder.bookImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.book_img_3));
                break;
            default:
                holder.bookImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.book_img_4));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data1List.size();
    }

    private void changeSavedColor(String filename, LinearLayout noteLayout) {

        String name_folder = catName;
        // A local copy is looked up as folder name, underscore, note name and ".pdf" under
        // private_pdfs in app storage. For example, folder "Maths" and note "Ch1" give
        // private_pdfs/Maths_Ch1.pdf.
        String fileName = name_folder + "_" + filename + ".pdf";
        String path = context.getFilesDir() + "/private_pdfs/" + fileName;
        File f = new File(path);
        if(!f.exists()) {
            noteLayout.setBackgroundResource(R.drawable.notes_click);
        }else {
            noteLayout.setBackgroundResource(R.drawable.note_click_saved);
        }
    }

}
