/*
 * Checks two things. getscrOrientation must follow the configuration Robolectric gives: portrait
 * by default, landscape once the land qualifier is set. getBitmap must decode a file URL: a PNG
 * written to a temporary folder comes back at its pixel size, and a missing file gives null.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Surface;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen orientation, and an image downloaded and decoded. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAndImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void screenOrientationFollowsConfiguration() {
        QCAR_AdsPluginActivity activity = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getscrOrientation());
        // Only the configuration turns landscape; the display rotation is held at ROTATION_0.
        RuntimeEnvironment.setQualifiers("land");
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getscrOrientation());
    }

    @Test
    public void bitmapFromUrlOrNull() throws Exception {
        File png = folder.newFile("image.png");
        // The image is 7 by 3 pixels, so width and height differ and a swapped pair would fail.
        ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        Bitmap bitmap = QCAR_AdsPluginActivity.getBitmap(png.toURI().toString());
        assertEquals(7, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        assertNull(QCAR_AdsPluginActivity.getBitmap(new File(folder.getRoot(), "missing.png").toURI().toString()));
    }
}
