/*
 * Checks that FullImageActivity loads the image named by its IMAGE_URL extra and attaches its zoom
 * helper. image() writes a small PNG into app storage, so the load needs no network, and
 * AdaptersTest reuses the same file.
 */
package com.jalritor.student.Activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.jalritor.student.R;
import com.jalritor.student.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    /** A 1x1 PNG in the app's files, as a file: URL. */
    public static String image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // Files.write replaces any earlier photo.png, so repeated calls leave the same file at the
        // same URL.
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        return file.toURI().toString();
    }

    @Test
    public void showsTheImageAtItsUrlWithZoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("IMAGE_URL", image());
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.full_image_view);
        // Loading is asynchronous, so the test polls until the view holds a drawable instead of
        // checking at once.
        Ui.waitFor(() -> image.getDrawable() != null);
        // A non-null image view from mAttacher shows the zoom helper was attached to the
        // activity's image.
        assertNotNull(activity.mAttacher.getImageView());
    }
}
