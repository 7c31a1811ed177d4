/*
 * Robolectric tests of the saved-pictures album. They write small JPEGs into the folder the album
 * reads, open ActivityAlbum, and check the list, the "nothing found" image, opening a picture in
 * AlbumItem by tapping it, and closing with the up arrow.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.idle;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.util.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ActivityAlbumTest {
    /**
     * The album folder is Glob.app_name under external storage.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Glob.app_name);

    @Before
    public void grantStorage() {
        // Both storage permissions are granted before each test, so the album opens as if the user
        // had allowed storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ActivityAlbum openAlbum() {
        ActivityAlbum album = Robolectric.setupActivity(ActivityAlbum.class);
        idle();
        return album;
    }

    /**
     * Writes a JPEG that is width × 10 pixels. The width is the only thing that tells the files
     * apart later.
     */
    private void save(String name, int width) throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void savedPicturesAreListedAndOpenWhenTapped() throws IOException {
        save("20261217_101010.jpg", 30);
        save("20261217_101011.jpg", 50);
        ActivityAlbum album = openAlbum();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // Two saved files must give two grid items, with the "nothing found" image hidden.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.img_no_found).getVisibility());

        // Taps the second cell, which should start AlbumItem with the intent checked below.
        tap(grid, 1);
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumItem.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a real AlbumItem so its image can be checked.
        AlbumItem item = Robolectric.buildActivity(AlbumItem.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.img_album_item)).getDrawable()).getBitmap();
        // The test does not assume a sort order. If filelist[1] ends in 101010.jpg the shown
        // picture must be the 30-pixel-wide one, and otherwise the 50-pixel-wide one.
        assertEquals(ActivityAlbum.filelist.get(1).endsWith("101010.jpg") ? 30 : 50, shown.getWidth());
    }

    @Test
    public void anEmptyFolderShowsNoImages() {
        folder.mkdirs();
        ActivityAlbum album = openAlbum();
        // An empty folder is expected to leave the grid with no adapter at all, not an adapter of
        // zero items, and to show the "nothing found" image.
        assertNull(((RecyclerView) album.findViewById(R.id.recyclerView)).getAdapter());
        assertEquals(View.VISIBLE, album.findViewById(R.id.img_no_found).getVisibility());
    }

    @Test
    public void theUpArrowClosesTheAlbum() {
        ActivityAlbum album = openAlbum();
        // Selecting android.R.id.home, the up arrow, must finish the album.
        shadowOf(album).clickMenuItem(android.R.id.home);
        assertTrue(album.isFinishing());
    }
}
