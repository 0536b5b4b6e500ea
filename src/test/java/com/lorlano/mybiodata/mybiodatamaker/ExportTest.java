/*
 * Robolectric tests of the whole export. Each test fills and saves a form, then taps Create on the
 * biodata screen. It then checks that exactly one image and one PDF land under Pictures/My
 * Biodata, and that the PDF has one page of the expected size on a white ground. Native graphics
 * mode makes the screen drawing real. The PDF is written by the ShadowPdfDocument shadow, which
 * turns each page bitmap into a page of the same size in points.
 */
package com.lorlano.mybiodata.mybiodatamaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.lorlano.mybiodata.mybiodatamaker.Activity.CreateBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.EnglishActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.EnglishBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.MainActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.MarathiBiodataActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    @Before
    public void pickProfile() {
        // Reuses BiodataFormTest's setup, so profile 1, named Asha, is picked; that name shows up
        // in the Marathi file names.
        new BiodataFormTest().pickProfile();
    }

    /** Saves the form, taps Create on the biodata screen it opens, and returns the one PDF written. */
    static File export(Activity form, int[] formIds, Class<? extends Activity> shown, String image) throws Exception {
        Activity biodata = BiodataFormTest.saveAndShow(form, formIds, shown);
        biodata.findViewById(R.id.textViewCreate).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(biodata).getNextStartedActivity().getComponent().getClassName());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "My Biodata");
        String[] images = new File(folder, "Images").list();
        // The file list goes into the message, so a failure shows which images were actually
        // found.
        assertEquals(Arrays.toString(images), 1, images.length);
        assertTrue(images[0], images[0].matches(image));
        File[] pdfs = new File(folder, "PDF").listFiles();
        assertEquals(1, pdfs.length);
        // A PDF file begins with the bytes %PDF, so comparing the first four bytes checks the
        // format without parsing the file.
        assertArrayEquals("%PDF".getBytes(), Arrays.copyOf(Files.readAllBytes(pdfs[0].toPath()), 4));
        return pdfs[0];
    }

    static void assertOnePage(File pdf, int width, int height) throws Exception {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertEquals(1, document.getNumberOfPages());
            PDRectangle size = document.getPage(0).getMediaBox();
            // Sizes are in PDF points, and a delta of 0 demands an exact match, so the page bitmap
            // must have been exactly that many pixels.
            assertEquals(width, size.getWidth(), 0);
            assertEquals(height, size.getHeight(), 0);
            // The capture is transparent around its text, so the page under it must be white.
            assertEquals(0xFFFFFFFF, new PDFRenderer(document).renderImage(0).getRGB(0, 0));
        }
    }

    @Test
    public void englishBiodataExportsPdfOfTheScreenSizeAndImage() throws Exception {
        Activity form = Robolectric.buildActivity(EnglishActivity.class).setup().get();
        File pdf = export(form, BiodataFormTest.ENGLISH_FORM, EnglishBiodataActivity.class, "My-Biodata_\\d{14}\\.jpg");
        assertTrue(pdf.getName(), pdf.getName().matches("My-Biodata_\\d{14}\\.pdf"));
        // The English export keeps the full screen size of 320 by 470, and its name uses
        // My-Biodata with a 14-digit stamp.
        assertOnePage(pdf, 320, 470);
    }

    @Test
    public void marathiBiodataExportsPdfNamedForTheProfileAndImage() throws Exception {
        Activity form = Robolectric.buildActivity(CreateBiodataActivity.class).setup().get();
        // The Marathi export is named after the session's profile name, Asha, instead of
        // My-Biodata.
        File pdf = export(form, BiodataFormTest.MARATHI_FORM, MarathiBiodataActivity.class, "Asha_\\d{14}\\.jpg");
        assertTrue(pdf.getName(), pdf.getName().matches("Asha_\\d{14}\\.pdf"));
        // 1.4 times half the width, 1.1 times half the height
        assertOnePage(pdf, 224, 258);
    }
}
