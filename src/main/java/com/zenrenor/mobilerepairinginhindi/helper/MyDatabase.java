/*
 * Reads category data from a prepackaged SQLite file shipped in the app's assets. Each query runs
 * on the helper's database, walks the cursor once, copies selected columns into new Poses objects,
 * closes the cursor and returns the list.
 */
package com.zenrenor.mobilerepairinginhindi.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper copies this file from the assets on first open, and DATABASE_VERSION is
     * the version it compares against.
     */
    private static final String DATABASE_NAME = "1.sqlite";
    private static final int DATABASE_VERSION = 1;

    private static final String POSES_TABLE = "poses";
    private static final String NAME = "category_name";
    private static final String ID = "category_id";
    private static final String IMAGE = "image";
    private static final String COLOR = "color";
    private static final String DESCRIPTION = "description";
    private static final String BENEFITS = "benefits";

    
    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns every row of tbl_category unfiltered and unsorted, filling id, name, image and
     * color.
     */
    public ArrayList<Poses> getMainCategory() {
        String[] sqlSelect = {ID, NAME, IMAGE, COLOR};
        String sqlTables = "tbl_category";
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.query(sqlTables, sqlSelect, null, null,
                null, null, null);
        final ArrayList<Poses> pos=new ArrayList<Poses>();
        while (c.moveToNext()) {
            Poses poses = new Poses();
            // The column names must exist in the result, because getColumnIndex returns -1 for an
            // unknown name.
            poses.id = c.getString(c.getColumnIndex(ID));
            poses.name = c.getString(c.getColumnIndex(NAME));
            poses.image = c.getString(c.getColumnIndex(IMAGE));
            poses.color = c.getString(c.getColumnIndex(COLOR));
            pos.add(poses);
        }
        c.close();
        return pos;
    }

    public ArrayList<Poses> getSubCategory(String catId) {

        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as a parameter, not spliced into the SQL. A null catId becomes the
        // string "null", which matches no real id.
        Cursor c = db.rawQuery("SELECT * from tbl_sub_category where category_id=?", new String[]{String.valueOf(catId)});
        final ArrayList<Poses> pos=new ArrayList<>();
        while (c.moveToNext()) {
            Poses poses = new Poses();
            // sub_category maps to name, content to detail and image_name to image, while id and
            // color stay null.
            poses.name = c.getString(c.getColumnIndex("sub_category"));
            poses.detail = c.getString(c.getColumnIndex("content"));
            poses.image = c.getString(c.getColumnIndex("image_name"));
            pos.add(poses);

        }
        c.close();
        return pos;
    }
}
