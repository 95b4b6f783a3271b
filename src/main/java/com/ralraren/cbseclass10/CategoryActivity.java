/*
 * Shows a two-column grid of category cards read from the Firebase Realtime Database location
 * whose path arrives in the launching Intent. A value listener on that location, ordered by each
 * child's "priority", rebuilds the list and asks the adapter to redraw. The same list object is
 * handed to CategoryAdapter, so clearing and adding here is exactly what the adapter shows. The
 * first visible grid position is tracked while scrolling, saved to default shared preferences on
 * pause and restored on create. The listener is removed in onDestroy.
 */
package com.ralraren.cbseclass10;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class CategoryActivity extends AppCompatActivity {

    /**
     * First visible adapter position, updated on each scroll-state change and written under
     * "lastPos" in onPause.
     */
    private int lastPosition;
    public CategoryAdapter adapter;

    /**
     * This list is shared with the adapter, so it must be changed in place, never replaced, or the
     * adapter keeps showing the old object.
     */
    public List<CategoryModel> data1List = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView title;
    public ImageButton btn_back;

    public DatabaseReference databaseLevelFiles;
    private Query categoryQuery;
    private ValueEventListener valueEventListener;

    /**
     * Filled from Intent extras in onCreate, where getStringExtra returns null for any extra that
     * was not put, so these can become null.
     */
    public String childId = "", fileName="", folderName = "", fileData = "", path = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Intent intent = getIntent();
        childId = intent.getStringExtra("childId");
        fileName = intent.getStringExtra("categoryName");
        folderName = intent.getStringExtra("priority");
        fileData = intent.getStringExtra("imageUrl");
        path = intent.getStringExtra("path");

        // resolves the database reference for the given path
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        String url = path;
        // Throws NullPointerException with this message when the "path" extra is missing, before
        // getReference is reached.
        Objects.requireNonNull(url, "Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");

        databaseLevelFiles = database.getReference(url);

        title = findViewById(R.id.category_folder_title);
        title.setText(fileName);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // for recyclerview size
        recyclerView = findViewById(R.id.recycler_view_category_page);
        recyclerView.setNestedScrollingEnabled(false);
        int numberOfColumns = 2;
        final GridLayoutManager layoutManager =  new GridLayoutManager(this,numberOfColumns);

        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);


        SharedPreferences lastPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Defaults to 0, the top of the grid, when nothing has been saved yet.
        lastPosition = lastPreferences.getInt("lastPos",0);


        // The "lastPos" key is the same for every CategoryActivity, so this restores whatever
        // position was saved by the instance paused last, whatever its path.
        recyclerView.scrollToPosition(lastPosition);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is visible, and that value is then what gets saved.
                lastPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });

        adapter = new CategoryAdapter(this, data1List,path);
        recyclerView.setAdapter(adapter);

        // Firebase sorts children by their "priority" value in ascending order, with children that
        // lack the key placed first.
        categoryQuery = databaseLevelFiles.orderByChild("priority");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot2) {
                // Each callback carries the whole current content of the location, so the list is
                // rebuilt from scratch rather than appended to.
                data1List.clear();

                for(DataSnapshot snapshot3: snapshot2.getChildren()) {
                    // Only children stored as objects deserialize to a HashMap; plain values such
                    // as a string or number at this level are skipped.
                    if(snapshot3.getValue().getClass().getName().equals("java.util.HashMap")){
                        Log.i("ContentValues","Hurray a map found");
                        // Firebase fills the model through its no-argument constructor and
                        // setters, matching keys to property names.
                        CategoryModel model = snapshot3.getValue(CategoryModel.class);
                        data1List.add(model);
                    }

                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        // The listener fires once with the current data and again after every change under the
        // path until it is removed.
        categoryQuery.addValueEventListener(valueEventListener);

    }

    @Override
    public void onPause() {
        super.onPause();
        // apply writes in the background; the value is read back in the next onCreate.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        editor.putInt("lastPos",lastPosition);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further list and adapter updates once the activity is gone.
        categoryQuery.removeEventListener(valueEventListener);
    }

}
