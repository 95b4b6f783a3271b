/*
 * Lists the videos stored under a database path passed in the launching intent. onCreate reads the
 * extras, shows the folder title, and sets up a one-column RecyclerView whose VideoAdapter shares
 * data1List. It then listens on the path ordered by videoPriority. On each change the list is
 * rebuilt from the map-valued children and the adapter is told to redraw.
 */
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class VideoActivity extends AppCompatActivity {
    public ImageButton btn_back;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public List<VideoModel> data1List = new ArrayList<>();
    public String childId = "",fileName="",folderName="",fileData="";
    public TextView title;
    public String path="";
    public DatabaseReference databaseHomeFiles;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Intent i = getIntent();
        childId = i.getStringExtra("childId");
        fileName = i.getStringExtra("categoryName");
        folderName = i.getStringExtra("priority");
        fileData = i.getStringExtra("imageUrl");
        // The "path" extra selects the database node that both the query and the adapter use.
        path = i.getStringExtra("path");

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
         databaseHomeFiles = firebaseDatabase.getReference().child(path);

        title = findViewById(R.id.video_folder_title);
        title.setText(fileName);
        recyclerView = findViewById(R.id.recycler_view_video_page);
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 makes the grid behave as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this , 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view -> finish());
        // The adapter holds this same list instance, so the listener changes it in place and then
        // calls notifyDataSetChanged.
        adapter = new VideoAdapter(this,data1List, path);
        recyclerView.setAdapter(adapter);
        // Children arrive sorted by their videoPriority field, and the loop keeps that order.
        Query videoQuery = databaseHomeFiles.orderByChild("videoPriority");
        ValueEventListener videoListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Clearing first makes each firing replace the list instead of appending
                        // duplicates of earlier entries.
                        data1List.clear();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            // Only object-shaped children, which arrive as HashMap, become
                            // VideoModel entries; scalar values stored beside them under the path
                            // are skipped.
                            if (child.getValue().getClass().getName().equals("java.util.HashMap")) {
                                // map the child's raw value onto a VideoModel
                                VideoModel model = child.getValue(VideoModel.class);
                                data1List.add(model);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                };
        // Registered for ongoing updates, so the list refreshes whenever the node changes while
        // this listener is attached.
        videoQuery.addValueEventListener(videoListener);
    }
}
