/*
 * Checks the three content screens, all filled from the bundled database and run offline to show
 * they need no network. It covers the main category list, a category's topics in SubCatList, and a
 * topic's detail in Main2Activity, with the extras each screen passes to the next and how Up and
 * Back close them.
 */
package com.zenrenor.mobilerepairinginhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrenor.mobilerepairinginhindi.activity.ExitActivity;
import com.zenrenor.mobilerepairinginhindi.activity.Main2Activity;
import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;
import com.zenrenor.mobilerepairinginhindi.activity.SubCatList;

import org.junit.Test;

/** Categories, topics and a topic's detail, from the bundled database. */
public class ListsTest extends AppTest {

    /**
     * The row is built straight from the adapter with no recycled view, so it reflects only that
     * position's data.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void mainScreenListsCategoriesAndOpensTopicsAndExit() {
        // The splash still opens the main screen when offline, so the list comes from the bundled
        // database alone.
        offline();
        MainActivity main = main();
        ListView list = main.findViewById(R.id.list);
        // The bundled database has four categories. Row 1's image resolves to the drawable
        // cat_charging, named by its image column.
        assertEquals(4, list.getAdapter().getCount());
        View second = row(list, 1);
        assertEquals("चार्जिंग और बैटरी", ((TextView) second.findViewById(R.id.txt)).getText().toString());
        ImageView image = second.findViewById(R.id.img);
        assertEquals(R.drawable.cat_charging, shadowOf(image.getDrawable()).getCreatedFromResId());

        shadowOf(list).performItemClick(1);
        Intent topics = nextStarted();
        assertEquals(SubCatList.class.getName(), topics.getComponent().getClassName());
        // Row 1's category id is "2" and is passed as a String extra, together with its name as
        // the title.
        assertEquals("2", topics.getStringExtra("id"));
        assertEquals("चार्जिंग और बैटरी", topics.getStringExtra("title"));

        // Back opens ExitActivity and finishes the main screen.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void topicsOfCategoryOpenDetailAndUpGoesBack() {
        offline();
        // SubCatList reads the id to pick topics and shows the title extra on its action bar.
        Intent intent = new Intent(app, SubCatList.class).putExtra("id", "1").putExtra("title", "मोबाइल के मुख्य पुर्जे");
        SubCatList topics = open(SubCatList.class, intent);
        assertEquals("मोबाइल के मुख्य पुर्जे", topics.getSupportActionBar().getTitle().toString());
        ListView list = topics.findViewById(R.id.list);
        // Category 1 has three topics, and row 0 shows the first topic's title.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("मदरबोर्ड (PCB) क्या है", ((TextView) row(list, 0).findViewById(R.id.subtxt)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent detail = nextStarted();
        assertEquals(Main2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("मदरबोर्ड (PCB) क्या है", detail.getStringExtra("title"));
        // The detail intent carries the topic's title, its image name and its full detail text.
        assertEquals("topic_pcb", detail.getStringExtra("image"));
        assertTrue(detail.getStringExtra("detail").startsWith("मदरबोर्ड मोबाइल का मुख्य सर्किट बोर्ड है।"));

        topics.onSupportNavigateUp();
        assertTrue(topics.isFinishing());

        // An id with no topics gives an empty list rather than an error.
        SubCatList none = open(SubCatList.class, new Intent(app, SubCatList.class).putExtra("id", "99"));
        assertEquals(0, ((ListView) none.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void detailShowsTitleImageAndScrollingText() {
        offline();
        Intent intent = new Intent(app, Main2Activity.class)
                .putExtra("title", "T").putExtra("detail", "D").putExtra("image", "topic_pcb");
        Main2Activity detail = open(Main2Activity.class, intent);
        assertEquals("T", detail.getSupportActionBar().getTitle().toString());
        assertEquals("T", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        TextView text = detail.findViewById(R.id.detail);
        assertEquals("D", text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        ImageView image = detail.findViewById(R.id.image);
        // The image height is set to a fixed 500 pixels, whatever the drawable's size.
        assertEquals(500, image.getLayoutParams().height);
        assertEquals(R.drawable.topic_pcb, shadowOf(image.getDrawable()).getCreatedFromResId());

        detail.onSupportNavigateUp();
        assertTrue(detail.isFinishing());

        // Without an image extra, the image view gets no drawable.
        ImageView none = open(Main2Activity.class, new Intent(app, Main2Activity.class).putExtra("title", "T"))
                .findViewById(R.id.image);
        assertNull(none.getDrawable());
    }
}
