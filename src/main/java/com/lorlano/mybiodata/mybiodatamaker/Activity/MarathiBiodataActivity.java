/*
 * Shows the signed-in user's saved Marathi biodata and exports it as a one-page PDF and a JPEG.
 * onCreate reads the user id and name from SessionManager, binds the TextViews, and fills them
 * through getdata from DBHelper.mr_getdata. A tap on textViewCreate draws layout_mr_biodata into
 * mr_bitmap. createPdf then scales that bitmap onto a PDF page under Pictures/My Biodata/PDF and
 * opens MainActivity. SaveImage captures the same layout again as a JPEG under Pictures/My
 * Biodata/Images and has the media scanner index it. The name field starts both file names, and
 * mr_bitmap must be set before createPdf reads it.
 */
package com.lorlano.mybiodata.mybiodatamaker.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlano.mybiodata.mybiodatamaker.Database.DBHelper;
import com.lorlano.mybiodata.mybiodatamaker.R;
import com.lorlano.mybiodata.mybiodatamaker.Storage.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MarathiBiodataActivity extends AppCompatActivity {

    Context context;
    /**
     * One TextView per biodata column, each named after the column it shows; getdata fills each
     * one from the column of the same name.
     */
    TextView textViewCreate, mr_text_view_name, mr_text_view_dob, mr_text_view_dot, mr_text_view_dop, mr_text_view_height, mr_text_view_blood_group, mr_text_view_education,
            mr_text_view_business, mr_text_view_payment, mr_text_view_farm, mr_text_view_father_name, mr_text_view_mother_name, mr_text_view_brother, mr_text_view_sister, mr_text_view_navrous_nav,
            mr_text_view_zodiac_sign, mr_text_view_mass, mr_text_view_constellotion, mr_text_view_pulse, mr_text_view_cunt, mr_text_view_exceptation, mr_text_view_mobile_number,
            mr_text_view_address, mr_text_view_email;
    /**
     * Capture of layout_mr_biodata made on each tap; createPdf reads it and then replaces it with
     * the copy scaled to the page size.
     */
    private Bitmap mr_bitmap;
    /**
     * Opened anew on each getdata call, and closed both on the empty-cursor path and after the row
     * loop.
     */
    DBHelper mydb;

    SessionManager sessionManager;
    /**
     * Taken from the session and used to start both export file names; a null here would appear as
     * the text "null" through string concatenation.
     */
    String name;
    /**
     * Parsed from the session's "userid" string and passed to mr_getdata as the key for the rows
     * to show.
     */
    int user_id;

    /**
     * Container whose drawing is exported; the PDF and the JPEG are each captured from it
     * separately.
     */
    private LinearLayout layout_mr_biodata;

    /**
     * Everything after setContentView sits in one try. A missing or non-numeric "userid" makes
     * parseInt throw, which skips the toolbar, view binding, data load and click listener and
     * leaves only a toast with the exception message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathi_biodata);
        try {
            sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            user_id = Integer.parseInt(user.get("userid"));
            name = user.get("name");

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Create Biodata");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            textViewCreate = findViewById(R.id.textViewCreate);
            mr_text_view_name = findViewById(R.id.mr_textView_name);
            mr_text_view_dob = findViewById(R.id.mr_text_view_dob);
            mr_text_view_dot = findViewById(R.id.mr_text_view_dot);
            mr_text_view_dop = findViewById(R.id.mr_text_view_dop);
            mr_text_view_height = findViewById(R.id.mr_text_view_height);
            mr_text_view_blood_group = findViewById(R.id.mr_text_view_blood_group);
            mr_text_view_education = findViewById(R.id.mr_text_view_education);
            mr_text_view_business = findViewById(R.id.mr_text_view_business);
            mr_text_view_payment = findViewById(R.id.mr_text_view_payment);
            mr_text_view_farm = findViewById(R.id.mr_text_view_farm);
            mr_text_view_father_name = findViewById(R.id.mr_text_view_father_name);
            mr_text_view_mother_name = findViewById(R.id.mr_text_view_mother_name);
            mr_text_view_brother = findViewById(R.id.mr_text_view_brother);
            mr_text_view_sister = findViewById(R.id.mr_text_view_sister);
            mr_text_view_navrous_nav = findViewById(R.id.mr_text_view_navrous_nav);
            mr_text_view_zodiac_sign = findViewById(R.id.mr_text_view_zodiac_sign);
            mr_text_view_mass = findViewById(R.id.mr_text_view_mass);
            mr_text_view_constellotion = findViewById(R.id.mr_text_view_constellotion);
            mr_text_view_pulse = findViewById(R.id.mr_text_view_pulse);
            mr_text_view_cunt = findViewById(R.id.mr_text_view_cunt);
            mr_text_view_exceptation = findViewById(R.id.mr_text_view_exceptation);
            mr_text_view_mobile_number = findViewById(R.id.mr_text_view_mobile_number);
            mr_text_view_address = findViewById(R.id.mr_text_view_address);
            mr_text_view_email = findViewById(R.id.mr_text_view_email);

            // Runs only after every TextView is bound, since getdata writes into them, and after
            // user_id is set, since it queries by it.
            getdata();

            layout_mr_biodata = findViewById(R.id.layout_mr_biodata);

            // The listener runs later, outside this try, so exceptions thrown during export are
            // not caught here. By the time of a tap the layout has been measured, so getWidth and
            // getHeight give its drawn size rather than zero.
            textViewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("size", " "+layout_mr_biodata.getWidth()+"  "+(layout_mr_biodata.getWidth()));
                    mr_bitmap = loadBitmapFromView(layout_mr_biodata, layout_mr_biodata.getWidth(), layout_mr_biodata.getHeight());

                    // createPdf runs first because it reads mr_bitmap. SaveImage takes its own
                    // capture and does not depend on the field. Starting MainActivity inside
                    // createPdf does not stop SaveImage from running in the same click.
                    createPdf();
                    SaveImage();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Walks every row that mr_getdata returns for user_id. Each row overwrites the same TextViews,
     * so the last row's values are the ones left on screen. An exception in one row is toasted
     * with an "e2=" prefix, and the loop moves on to the next row.
     */
    public void getdata() {
        try {
            Context context = getApplicationContext();
            mydb = new DBHelper(context);
            Cursor res = mydb.mr_getdata(user_id, context);
            // With no rows no TextView is touched, and the cursor and helper are closed before
            // returning.
            if (res.getCount() == 0) {
                res.close();
                mydb.close();
                return;
            }
            while (res.moveToNext()) {
                try {
                    // Columns are looked up by name on every row, so these names must match the
                    // ones in the cursor from mr_getdata.
                    String mr_name = res.getString(res.getColumnIndex("mr_name"));
                    String mr_dob = res.getString(res.getColumnIndex("mr_dob"));
                    String mr_dot = res.getString(res.getColumnIndex("mr_dot"));
                    String mr_dop = res.getString(res.getColumnIndex("mr_dop"));
                    String mr_height = res.getString(res.getColumnIndex("mr_height"));
                    String mr_blood_group = res.getString(res.getColumnIndex("mr_blood_group"));
                    String mr_education = res.getString(res.getColumnIndex("mr_education"));
                    String mr_business = res.getString(res.getColumnIndex("mr_business"));
                    String mr_payment = res.getString(res.getColumnIndex("mr_payment"));
                    String mr_farm = res.getString(res.getColumnIndex("mr_farm"));
                    String mr_father_name = res.getString(res.getColumnIndex("mr_father_name"));
                    String mr_mother_name = res.getString(res.getColumnIndex("mr_mother_name"));
                    String mr_brother = res.getString(res.getColumnIndex("mr_brother"));
                    String mr_sister = res.getString(res.getColumnIndex("mr_sister"));
                    String mr_navrous_nav = res.getString(res.getColumnIndex("mr_navrous_nav"));
                    String mr_zodiac_sign = res.getString(res.getColumnIndex("mr_zodiac_sign"));
                    String mr_mass = res.getString(res.getColumnIndex("mr_mass"));
                    String mr_constellotion = res.getString(res.getColumnIndex("mr_constellotion"));
                    String mr_pulse = res.getString(res.getColumnIndex("mr_pulse"));
                    String mr_cunt = res.getString(res.getColumnIndex("mr_cunt"));
                    String mr_exceptation = res.getString(res.getColumnIndex("mr_exceptation"));
                    String mr_mobile_number = res.getString(res.getColumnIndex("mr_mobile_number"));
                    String mr_address = res.getString(res.getColumnIndex("mr_address"));
                    String mr_email = res.getString(res.getColumnIndex("mr_email"));

                    // Each pair below turns a null column into empty text, so every bound field
                    // gets a value for each row read.
                    if (mr_name == null) {
                        mr_text_view_name.setText("");
                    } else {
                        mr_text_view_name.setText(mr_name);
                    }
                    if (mr_dob == null) {
                        mr_text_view_dob.setText("");
                    } else {
                        mr_text_view_dob.setText(mr_dob);
                    }
                    if (mr_dot == null) {
                        mr_text_view_dot.setText("");
                    } else {
                        mr_text_view_dot.setText(mr_dot);
                    }
                    if (mr_dop == null) {
                        mr_text_view_dop.setText("");
                    } else {
                        mr_text_view_dop.setText(mr_dop);
                    }
                    if (mr_height == null) {
                        mr_text_view_height.setText("");
                    } else {
                        mr_text_view_height.setText(mr_height);
                    }
                    if (mr_blood_group == null) {
                        mr_text_view_blood_group.setText("");
                    } else {
                        mr_text_view_blood_group.setText(mr_blood_group);
                    }
                    if (mr_education == null) {
                        mr_text_view_education.setText("");
                    } else {
                        mr_text_view_education.setText(mr_education);
                    }
                    if (mr_business == null) {
                        mr_text_view_business.setText("");
                    } else {
                        mr_text_view_business.setText(mr_business);
                    }
                    if (mr_payment == null) {
                        mr_text_view_payment.setText("");
                    } else {
                        mr_text_view_payment.setText(mr_payment);
                    }
                    if (mr_farm == null) {
                        mr_text_view_farm.setText("");
                    } else {
                        mr_text_view_farm.setText(mr_farm);
                    }
                    if (mr_father_name == null) {
                        mr_text_view_father_name.setText("");
                    } else {
                        mr_text_view_father_name.setText(mr_father_name);
                    }
                    if (mr_mother_name == null) {
                        mr_text_view_mother_name.setText("");
                    } else {
                        mr_text_view_mother_name.setText(mr_mother_name);
                    }
                    if (mr_brother == null) {
                        mr_text_view_brother.setText("");
                    } else {
                        mr_text_view_brother.setText(mr_brother);
                    }
                    if (mr_sister == null) {
                        mr_text_view_sister.setText("");
                    } else {
                        mr_text_view_sister.setText(mr_sister);
                    }
                    if (mr_navrous_nav == null) {
                        mr_text_view_navrous_nav.setText("");
                    } else {
                        mr_text_view_navrous_nav.setText(mr_navrous_nav);
                    }
                    if (mr_zodiac_sign == null) {
                        mr_text_view_zodiac_sign.setText("");
                    } else {
                        mr_text_view_zodiac_sign.setText(mr_zodiac_sign);
                    }
                    if (mr_mass == null) {
                        mr_text_view_mass.setText("");
                    } else {
                        mr_text_view_mass.setText(mr_mass);
                    }
                    if (mr_constellotion == null) {
                        mr_text_view_constellotion.setText("");
                    } else {
                        mr_text_view_constellotion.setText(mr_constellotion);
                    }
                    if (mr_pulse == null) {
                        mr_text_view_pulse.setText("");
                    } else {
                        mr_text_view_pulse.setText(mr_pulse);
                    }
                    if (mr_cunt == null) {
                        mr_text_view_cunt.setText("");
                    } else {
                        mr_text_view_cunt.setText(mr_cunt);
                    }
                    if (mr_exceptation == null) {
                        mr_text_view_exceptation.setText("");
                    } else {
                        mr_text_view_exceptation.setText(mr_exceptation);
                    }
                    if (mr_mobile_number == null) {
                        mr_text_view_mobile_number.setText("");
                    } else {
                        mr_text_view_mobile_number.setText(mr_mobile_number);
                    }
                    if (mr_address == null) {
                        mr_text_view_address.setText("");
                    } else {
                        mr_text_view_address.setText(mr_address);
                    }
                    if (mr_email == null) {
                        mr_text_view_email.setText("");
                    } else {
                        mr_text_view_email.setText(mr_email);
                    }

                } catch (Exception e2) {
                    Toast.makeText(context, "e2=" + e2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // Reached even when a row threw, since the inner catch handles row errors and lets the
            // loop finish.
            res.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The home item is the toolbar's up arrow enabled in onCreate, and it acts as Back. Any other
     * item is announced with a toast of its title and then passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of the given size without painting a background
     * first, so areas the view leaves transparent stay transparent. A width or height of zero
     * makes createBitmap throw, so it is called only once the layout has a size.
     */
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);

        return b;
    }

    /**
     * Builds a one-page PDF from mr_bitmap, writes it under Pictures/My Biodata/PDF, closes the
     * document and opens MainActivity. On a write error it toasts, closes the document and returns
     * before MainActivity is opened. mr_bitmap must already hold a capture when this is called.
     */
    private void createPdf() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displaymetrics);

        // The pixel counts are halved with integer division before scaling. On a 1080 by 1920
        // screen the height is 1920 / 2 = 960, which times 1.1 gives 1056. The width is 1080 / 2 =
        // 540, which times 1.4 gives 756, so the page is 756 by 1056 points.
        float height = (float) (displaymetrics.heightPixels / 2 * 1.1);
        float width = (float) (displaymetrics.widthPixels / 2 * 1.4);

        // The casts drop any fraction, giving whole-number page dimensions for PageInfo and for
        // the scaled bitmap.
        int convertHeight = (int) height, convertWidth = (int) width;

        PdfDocument document = null;
        // PdfDocument exists only from API 19 (KITKAT), so creating it is guarded by this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document = new PdfDocument();
        }

        PdfDocument.PageInfo ScrollPageInfo = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Page number 1, at the size computed above; the bitmap is later scaled to exactly
            // this size.
            ScrollPageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
        }

        PdfDocument.Page ScrollPage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScrollPage = document.startPage(ScrollPageInfo);
        }

        Canvas ScrollCanvas = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScrollCanvas = ScrollPage.getCanvas();
        }

        Paint ScrollPaint = new Paint();
        // The whole page is filled white before the bitmap is laid over it, so transparent pixels
        // in the capture show white, as on paper, and not the Paint's default black.
        ScrollPaint.setColor(Color.WHITE);
        ScrollCanvas.drawPaint(ScrollPaint);

        // Scaled to exactly the page size with filtering, so the capture is stretched when its
        // aspect ratio differs from the page's. The scaled copy replaces the field.
        mr_bitmap = Bitmap.createScaledBitmap(mr_bitmap, convertWidth, convertHeight, true);

        ScrollPaint.setColor(Color.BLUE);
        // Drawn at the page's top-left corner with no Paint, over the white fill, and covering the
        // whole page.
        ScrollCanvas.drawBitmap(mr_bitmap, 0, 0, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document.finishPage(ScrollPage);
        }

        // Target folder Pictures/My Biodata/PDF in shared external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/My Biodata/PDF");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Unlike saveBitMap, a failure here only toasts and carries on. If the folder is
                // missing, opening the output stream below throws FileNotFoundException, which the
                // IOException handler catches.
                Toast.makeText(this, "Can't create directory to save the image", Toast.LENGTH_SHORT).show();
            }
        }


        // The date and the time of day go into the name. Only a later save in the same second
        // gives the same path, and FileOutputStream then overwrites the old file. At 14:05:09 the
        // time part is "140509".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = dateFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String time = timeFormat.format(new Date()).replace(":", "");

        // The full path is the folder, the user's name, an underscore, then 8 date digits and 6
        // time digits, ending in .pdf.
        String mPath = file.getPath() + File.separator + name + "_" + date + time + ".pdf";
        String fileName = "My-Biodata_" + date + time + ".pdf";

        File filePath = new File(mPath);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // FileOutputStream creates the file or truncates an existing one, and writeTo
                // streams the finished page into it.
                FileOutputStream ostream = new FileOutputStream(filePath);
                document.writeTo(ostream);
                ostream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            // A failed write reports no success and stays on this screen.
            document.close();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // close the document
            document.close();
        }
        // Reached only after a successful write or on an API level where nothing was written.
        Toast.makeText(this, "PDF of Scroll is created!!!", Toast.LENGTH_SHORT).show();
        Intent launchpreview = new Intent(MarathiBiodataActivity.this, MainActivity.class);
        launchpreview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchpreview);
    }

    /**
     * Turns saveBitMap's result into a success or a failure toast, and shows the message of any
     * other exception it throws.
     */
    public void SaveImage() {
        try {
            File file = saveBitMap(MarathiBiodataActivity.this, layout_mr_biodata);
            if (file != null) {
                Toast.makeText(MarathiBiodataActivity.this, "File Saved Successfully In Picture/My Biodata/PDF Folder!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MarathiBiodataActivity.this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            Toast.makeText(MarathiBiodataActivity.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns null, after a toast, when the directory could not be created or the image could not
     * be written. Otherwise it returns the File.
     */
    public File saveBitMap(Context context, View drawView) {
        // A separate folder from the PDFs; unlike createPdf, failing to create it ends the save
        // with null.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/My Biodata/Images");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Toast.makeText(context, "Can't create directory to save the image", Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = dateFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String time = timeFormat.format(new Date()).replace(":", "");

        // Same naming pattern as the PDF but ending in .jpg, so a PDF and JPEG saved within the
        // same second share their stem.
        String path = pictureFileDir.getPath() + File.separator + name + "_" + date + time + ".jpg";
        String fileName = "My-Biodata_" + date + time + ".jpg";

        File file = new File(path);

        // A fresh capture of the view, taken after createPdf has run; it does not use mr_bitmap.
        Bitmap returnedBitmap = getBitmapFromView(drawView);
        try {
            // The stream below creates the file or truncates it, whatever createNewFile returns.
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            // JPEG, as the .jpg name says, at its best quality.
            returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "There was an issue saving the file.", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Runs only after a successful write, so the gallery learns only of images that exist.
        scanGallery(context, file.getAbsolutePath());
        return file;
    }

    /**
     * Captures a view at its current size. It first paints the view's background drawable, or
     * solid white when there is none, and then draws the view on top. Unlike loadBitmapFromView,
     * the result has no transparent areas left for the JPEG encoder.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Asks the media scanner to index one file so gallery apps list it. The null MIME type lets
     * the scanner go by the file extension. The completion callback does nothing, and any
     * exception is only printed.
     */
    public void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
