package com.ralraren.cbseclass10;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;
import u9.c_2;
import u9.d_2;
import u9.f_2;
import u9.j;
import u9.l_2;

import z9.q0_2;

/**
 * Lists the videos stored under the database path passed in the intent, in a single-column grid.
 */
public class VideoActivity extends AppCompatActivity {
    public ImageButton btn_back;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public List<VideoModel> data1List = new ArrayList<>();
    public String childId = "",fileName="",folderName="",fileData="";
    public TextView title;
    public String path="";
    public d_2 databaseHomeFiles;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Intent i = getIntent();
        // Any extra missing from the intent replaces its "" default with null.
        childId = i.getStringExtra("childId");
        fileName = i.getStringExtra("categoryName");
        folderName = i.getStringExtra("priority");
        fileData = i.getStringExtra("imageUrl");
        path = i.getStringExtra("path");

        f_2 firebaseDatabase = f_2.b();
         databaseHomeFiles = firebaseDatabase.c().h(path);

        title = findViewById(R.id.video_folder_title);
        title.setText(fileName);
        recyclerView = findViewById(R.id.recycler_view_video_page);
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 gives one item per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this , 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view -> finish());
        // The adapter shares data1List itself. The listener clears and refills that list in place,
        // so it must not be reassigned.
        adapter = new VideoAdapter(this,data1List, path);
        recyclerView.setAdapter(adapter);
        j videoQuery = databaseHomeFiles.e("videoPriority");
        l_2 videoListener = new l_2() {
                    @Override
                    public void onDataChange(b_2 dataSnapshot) {
                        // Each change rebuilds the list from scratch, so removed children also
                        // disappear from the screen.
                        data1List.clear();
                        for (b_2 child : dataSnapshot.b()) {
                            // Only children whose value is a map become VideoModel items. Plain
                            // values at this level are skipped.
                            if (child.d().getClass().getName().equals("java.util.HashMap")) {
                                // map the child's raw value onto a VideoModel
                                VideoModel model = da.a_2.b(child.a.i.getValue(), VideoModel.class);
                                data1List.add(model);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onCancelled(c_2 error) {
                    }
                };
        videoQuery.a(new q0_2(videoQuery.a, videoListener, videoQuery.c()));
    }
}
