/*
 * Lists the notes stored under a database path given in the intent, ordered by their notepriority
 * child. A value listener attached in onCreate clears and refills data1List on every change and
 * refreshes the adapter, which holds the same list. onDestroy removes that listener. Scroll
 * position is tracked by a scroll listener, written to default preferences in onPause and read
 * back in onCreate.
 */
package com.ralraren.cbseclass10;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class NotesActivity extends AppCompatActivity  {

    public DatabaseReference databaseHomeFiles;
    private Query query;
    private ValueEventListener listener;

    public TextView title;

    public ImageButton btn_back;

    public RecyclerView recyclerView;
    public NotesAdapter adapter;
    public List<NotesModel> data1List = new ArrayList<>();

    public String childId = "", fileName = "", folderName = "", fileData = "", path = "";

    private int lastPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        Intent intent = getIntent();
        childId = intent.getStringExtra("childId");
        fileName = intent.getStringExtra("categoryName");
        folderName = intent.getStringExtra("priority");
        fileData = intent.getStringExtra("imageUrl");
        path = intent.getStringExtra("path");

        // The path extra selects the node whose children become the list rows, so the caller must
        // always supply it.
        databaseHomeFiles = FirebaseDatabase.getInstance().getReference().child(path);

        title = (TextView) findViewById(R.id.notes_folder_title);
        title.setText(fileName);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_notes_page);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(NotesActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (getBaseContext());
        // The "lastPos" key is shared by every folder opened in this screen, so it holds the
        // position last left in whichever folder was viewed most recently.
        lastPosition = prefs.getInt("lastPos", 0);
        recyclerView.scrollToPosition(lastPosition);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires on each scroll state change (dragging, settling, idle), so the value
                // follows the list and is ready for onPause to store.
                lastPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(v -> finish());

        // The adapter keeps a reference to data1List rather than a copy, so refilling that list
        // and calling notifyDataSetChanged is enough to update the rows.
        adapter = new NotesAdapter(NotesActivity.this, data1List, path, fileName);
        recyclerView.setAdapter(adapter);

        // Children are delivered in notepriority order, and the loop below appends them in that
        // order. For example, priorities 3, 1, 2 are shown as 1, 2, 3.
        query = databaseHomeFiles.orderByChild("notepriority");
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the whole node, so the list is rebuilt from empty rather
                // than appended to, which avoids duplicate rows.
                data1List.clear();
                for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                    // Only object-valued children, which the database returns as maps, are turned
                    // into NotesModel. Plain values under the same node are skipped.
                    if (dataSnapshot.getValue().getClass().getName().equals("java.util.HashMap")){
                        NotesModel filesModel = dataSnapshot.getValue(NotesModel.class);
                        data1List.add(filesModel);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        query.addValueEventListener(listener);

    }

    @Override
    public void onPause(){
        super.onPause();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences (getBaseContext()).edit();
        editor.putInt("lastPos", lastPosition);
        editor.apply();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Setting the adapter again rebinds the visible rows, so the saved or unsaved background
        // is checked again after returning from another screen.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here stops later database changes from reaching this activity's list and
        // adapter after it is destroyed.
        query.removeEventListener(listener);
    }
}
