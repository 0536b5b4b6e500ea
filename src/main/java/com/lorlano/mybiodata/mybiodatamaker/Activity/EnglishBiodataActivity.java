/*
 * Shows the signed-in user's stored biodata on screen and exports the filled-in layout as a
 * one-page PDF and as a JPEG under the public Pictures folder. onCreate reads the user id from the
 * session, binds every text view, and then getdata fills those views from the database cursor for
 * that id. Tapping the create text captures the layout into en_bitmap; createPdf scales it to the
 * screen size, writes it as a page and opens MainActivity. SaveImage then captures the layout
 * again with its background through saveBitMap, which also asks the media scanner to index the
 * file. Caught errors are shown as short toasts, and file errors also print a stack trace.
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

public class EnglishBiodataActivity extends AppCompatActivity {
    Context context ;
    TextView textViewCreate;
    TextView text_view_name;
    TextView text_view_dob,text_view_dot,text_view_dop,text_view_height;
    TextView text_view_blood_group,text_view_education,text_view_business,text_view_payment,text_view_farm,text_view_father_name;
    TextView text_view_mother_name,text_view_brother,text_view_sister,text_view_navrous_nav,text_view_zodiac_sign,text_view_mass;
    TextView text_view_constellotion,text_view_pulse,text_view_cunt,text_view_exceptation,text_view_mobile_number,text_view_address,text_view_email;
    /**
     * Set in onCreate from the session's "userid" entry and read by getdata, so it must be
     * assigned before getdata runs.
     */
    int user_id;
    SessionManager sessionManager;
    /**
     * Created inside getdata and closed there on both the empty-result path and the normal path.
     */
    DBHelper mydb;

    /**
     * Written by the click handler, then replaced inside createPdf by a copy scaled to the screen
     * size, so after a save it holds the scaled image.
     */
    private Bitmap en_bitmap;

    /**
     * Root of the biodata content; its current width and height decide the size of both captured
     * images.
     */
    private LinearLayout layout_en_biodata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_biodata);
        try {
            sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            // Integer.parseInt throws NumberFormatException when the entry is missing or not a
            // number, which jumps to the catch below and leaves the toolbar, the views and the
            // click handler unset.
            user_id = Integer.parseInt(user.get("userid"));
            Toast.makeText(this, ""+user_id, Toast.LENGTH_SHORT).show();
            Toolbar toolbar =  findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Create Biodata");
            textViewCreate = findViewById(R.id.textViewCreate);

            // getdata writes into all of these fields, so every view must be bound before it is
            // called.
            text_view_name = findViewById(R.id.textView_name);


            text_view_dob = findViewById(R.id.text_view_dob);
            text_view_dot = findViewById(R.id.text_view_dot);
            text_view_dop = findViewById(R.id.text_view_dop);
            text_view_height = findViewById(R.id.text_view_height);
            text_view_blood_group = findViewById(R.id.text_view_blood_group);
            text_view_education = findViewById(R.id.text_view_education);
            text_view_business = findViewById(R.id.text_view_business);
            text_view_payment = findViewById(R.id.text_view_payment);
            text_view_farm = findViewById(R.id.text_view_farm);
            text_view_father_name = findViewById(R.id.text_view_father_name);
            text_view_mother_name = findViewById(R.id.text_view_mother_name);
            text_view_brother = findViewById(R.id.text_view_brother);
            text_view_sister = findViewById(R.id.text_view_sister);
            text_view_navrous_nav = findViewById(R.id.text_view_navrous_nav);
            text_view_zodiac_sign = findViewById(R.id.text_view_zodiac_sign);
            text_view_mass = findViewById(R.id.text_view_mass);
            text_view_constellotion = findViewById(R.id.text_view_constellotion);
            text_view_pulse = findViewById(R.id.text_view_pulse);
            text_view_cunt = findViewById(R.id.text_view_cunt);
            text_view_exceptation = findViewById(R.id.text_view_exceptation);
            text_view_mobile_number = findViewById(R.id.text_view_mobile_number);
            text_view_address = findViewById(R.id.text_view_address);
            text_view_email = findViewById(R.id.text_view_email);

            getdata();


            // Read only inside the click handler and SaveImage, not during setup.
            layout_en_biodata=findViewById(R.id.layout_en_biodata);
            textViewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("size"," "+layout_en_biodata.getWidth()+"  "+layout_en_biodata.getWidth());
                    // Bitmap.createBitmap rejects a width or height of zero, so the layout must
                    // already be measured; this capture draws the view alone, with no background
                    // fill.
                    en_bitmap = loadBitmapFromView(layout_en_biodata,layout_en_biodata.getWidth(),layout_en_biodata.getHeight());
                    // startActivity inside createPdf does not block, so SaveImage below still runs
                    // after a successful PDF; after a failed write createPdf returns early and
                    // SaveImage runs as well.
                    createPdf();
                    SaveImage();

                }
            });


        }catch (Exception e){
            // Reached on any setup failure, including a missing user id; views bound before the
            // failure stay bound.
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
        /**
         * Queries the rows for user_id and copies each column into its matching text view, turning
         * a null column into an empty string. When several rows come back, each one overwrites the
         * same views, so the last row is what stays on screen.
         */
        public void getdata(){
            try {
                // This local context hides the field of the same name, which stays unset.
                Context context=getApplicationContext();
                mydb=new DBHelper(context);

                Cursor res=mydb.getdata(user_id,context);
                // An empty result closes the cursor and the helper and leaves every view showing
                // its layout text.
                if(res.getCount()==0){
                    res.close();
                    mydb.close();
                    return;
                }
                while (res.moveToNext()){
                    try {


                        // All columns are read before any view is set, so a read that throws
                        // leaves this row's views untouched, and the loop moves on to the next
                        // row.
                        String name =res.getString(res.getColumnIndex("name"));

                        String dob = res.getString(res.getColumnIndex("dob"));
                        String dot =res.getString(res.getColumnIndex("dot"));
                        String dop =res.getString(res.getColumnIndex("dop"));
                        String height =res.getString(res.getColumnIndex("height"));
                        String blood_group =res.getString(res.getColumnIndex("blood_group"));
                        String education =res.getString(res.getColumnIndex("education"));
                        String business =res.getString(res.getColumnIndex("business"));
                        String payment =res.getString(res.getColumnIndex("payment"));
                        String farm =res.getString(res.getColumnIndex("farm"));
                        String father_name =res.getString(res.getColumnIndex("father_name"));
                        String mother_name =res.getString(res.getColumnIndex("mother_name"));
                        String brother =res.getString(res.getColumnIndex("brother"));
                        String sister =res.getString(res.getColumnIndex("sister"));
                        String navrous_nav =res.getString(res.getColumnIndex("navrous_nav"));
                        String zodiac_sign =res.getString(res.getColumnIndex("zodiac_sign"));
                        String mass =res.getString(res.getColumnIndex("mass"));
                        String constellotion =res.getString(res.getColumnIndex("constellotion"));
                        String pulse =res.getString(res.getColumnIndex("pulse"));
                        String cunt =res.getString(res.getColumnIndex("cunt"));
                        String exceptation =res.getString(res.getColumnIndex("exceptation"));
                        String mobile_number =res.getString(res.getColumnIndex("mobile_number"));
                        String address =res.getString(res.getColumnIndex("address"));
                        String email =res.getString(res.getColumnIndex("email"));

                        // Each null check writes an empty string, so a field left blank in the
                        // database clears whatever the layout showed.
                        if(name==null){
                            text_view_name.setText("");
                        }else {
                            text_view_name.setText(name);
                        }

                        if(dob==null){
                            text_view_dob.setText("");
                        }else {
                            text_view_dob.setText(dob);
                        }
                        if(dot==null){
                            text_view_dot.setText("");
                        }else {
                            text_view_dot.setText(dot);
                        }
                        if(dop==null){
                            text_view_dop.setText("");
                        }else {
                            text_view_dop.setText(dop);
                        }
                        if(height==null){
                            text_view_height.setText("");
                        }else {
                            text_view_height.setText(height);
                        }
                        if(blood_group==null){
                            text_view_blood_group.setText("");
                        }else {
                            text_view_blood_group.setText(blood_group);
                        }
                        if(education==null){
                            text_view_education.setText("");
                        }else {
                            text_view_education.setText(education);
                        }
                        if(business==null){
                            text_view_business.setText("");
                        }else {
                            text_view_business.setText(business);
                        }
                        if(payment==null){
                            text_view_payment.setText("");
                        }else {
                            text_view_payment.setText(payment);
                        }
                        if(farm==null){
                            text_view_farm.setText("");
                        }else {
                            text_view_farm.setText(farm);
                        }
                        if(father_name==null){
                            text_view_father_name.setText("");
                        }else {
                            text_view_father_name.setText(father_name);
                        }
                        if(mother_name==null){
                            text_view_mother_name.setText("");
                        }else {
                            text_view_mother_name.setText(mother_name);
                        }

                        if(brother==null){
                            text_view_brother.setText("");
                        }else {
                            text_view_brother.setText(brother);
                        }

                        if(sister==null){
                            text_view_sister.setText("");
                        }else {
                            text_view_sister.setText(sister);
                        }
                        if(navrous_nav==null){
                            text_view_navrous_nav.setText("");
                        }else {
                            text_view_navrous_nav.setText(navrous_nav);
                        }
                        if(zodiac_sign==null){
                            text_view_zodiac_sign.setText("");
                        }else {
                            text_view_zodiac_sign.setText(zodiac_sign);
                        }
                        if(mass==null){
                            text_view_mass.setText("");
                        }else {
                            text_view_mass.setText(mass);
                        }
                        if(constellotion==null){
                            text_view_constellotion.setText("");
                        }else {
                            text_view_constellotion.setText(constellotion);
                        }
                        if(pulse==null){
                            text_view_pulse.setText("");
                        }else {
                            text_view_pulse.setText(pulse);
                        }
                        if(cunt==null){
                            text_view_cunt.setText("");
                        }else {
                            text_view_cunt.setText(cunt);
                        }
                        if(exceptation==null){
                            text_view_exceptation.setText("");
                        }else {
                            text_view_exceptation.setText(exceptation);
                        }
                        if(mobile_number==null){
                            text_view_mobile_number.setText("");
                        }else {
                            text_view_mobile_number.setText(mobile_number);
                        }
                        if(address==null){
                            text_view_address.setText("");
                        }else {
                            text_view_address.setText(address);
                        }
                        if(email==null){
                            text_view_email.setText("");
                        }else {
                            text_view_email.setText(email);
                        }


                    }catch (Exception e2){
                        // The toast carries an "e2=" prefix, which marks a failure inside one row
                        // rather than in the query.
                        Toast.makeText(context, "e2="+e2.getMessage(), Toast.LENGTH_SHORT).show();


                    }

                }
                res.close();
                mydb.close();
            }catch (Exception e1){
                // Catches failures outside the row loop, such as creating the helper or running
                // the query.
                Toast.makeText(this, ""+e1.getMessage(), Toast.LENGTH_SHORT).show();

            }

        }




    /**
     * Draws v in its current state into a new ARGB_8888 bitmap of the given size, at four bytes
     * per pixel: a 1080 by 2400 view takes 10,368,000 bytes. No background is painted first, so
     * areas the view leaves transparent stay transparent.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;

    }

    /**
     * Builds a single-page PDF the size of the display from en_bitmap, writes it to Pictures/My
     * Biodata/PDF and then opens MainActivity. The click handler must set en_bitmap before calling
     * this.
     */
    private void createPdf() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Page size comes from the display in pixels, not from the captured layout, so the PDF
        // page matches the screen.
        int convertHeight = displaymetrics.heightPixels, convertWidth = displaymetrics.widthPixels;

        PdfDocument document;
        // Each step is guarded by the platform level that added PdfDocument; below that level
        // document, pageInfo, page and canvas are all null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document = new PdfDocument();
        } else {
            document = null;
        }

        PdfDocument.PageInfo pageInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Page number 1; the document only ever gets this one page.
            pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
        } else {
            pageInfo = null;
        }
        PdfDocument.Page page;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            page = document.startPage(pageInfo);
        } else {
            page = null;
        }
        Canvas canvas;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            canvas = page.getCanvas();
        } else {
            canvas = null;
        }

        Paint paint = new Paint();
        // The default Paint is opaque black, so it is set to white before the page is filled.
        // Transparent parts of en_bitmap then show as white in the PDF.
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        // Scaling to the screen size ignores aspect ratio: a 1080 by 3000 layout on a 1080 by 1920
        // screen is squeezed to 64 percent of its height. The true flag asks for filtered scaling.
        en_bitmap = Bitmap.createScaledBitmap(en_bitmap, convertWidth, convertHeight, true);
        paint.setColor(Color.BLUE);
        // Drawn at the top-left corner with no Paint; it covers the whole page because it was just
        // scaled to the page size.
        canvas.drawBitmap(en_bitmap, 0, 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document.finishPage(page);
        }


        // The child path starts with a slash, but File joins it under the parent anyway, so the
        // folder is Pictures/My Biodata/PDF.
        File createDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"/My Biodata/PDF");
        if (!createDirectory.exists()) {
            // A failed mkdirs only shows a toast here; opening the stream below then throws
            // FileNotFoundException, an IOException, and ends in the catch.
            if (!createDirectory.mkdirs()) {
                Toast.makeText(EnglishBiodataActivity.this, "Can't create directory to save the image", Toast.LENGTH_SHORT).show();
            }
        }

        // The name carries the date and the time of day with colons removed. At 14:05:09 the
        // time part is "140509". Only two saves in the same second therefore get the same name.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date()).replace(":","");

        // The file name holds one fourteen-digit stamp: eight digits for the date followed by six
        // for the time.
        String targetPdf =createDirectory.getPath()+File.separator+"My-Biodata_"+date+time+".pdf";
        String mFileName = "My-Biodata_"+date+time+".pdf";

        File filePath = new File(targetPdf);
        try {
            // Below the PdfDocument platform level nothing is written here, so the catch cannot be
            // reached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        // close the document
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The catch above closes it after a failed write, and this after a good one.
            document.close();
        }

        // Shown only after the write succeeded and the document was closed.
        Toast.makeText(this, "PDF of Scroll is created!!!", Toast.LENGTH_SHORT).show();

        // NEW_TASK is added to the intent; this activity is not finished here.
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);


    }

    /**
     * Reports failure when saveBitMap returns null, which happens if the folder cannot be created
     * or the image cannot be written.
     */
    public void SaveImage(){
        try {
            // Captures layout_en_biodata again rather than reusing en_bitmap, so the JPEG keeps
            // the layout's own size and background instead of the screen-sized PDF copy.
            File  imageFile = saveBitMap(this, layout_en_biodata);
            if(imageFile !=null){
                Toast.makeText(this, "File Saved Successfully!", Toast.LENGTH_SHORT).show();

            }else {
                Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){
            // Catches runtime failures from saveBitMap, such as a layout of zero width or height.
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Captures drawView with its background and stores it under Pictures/My Biodata/Images, using
     * the same date-plus-time naming as the PDF.
     */
    public File saveBitMap(Context context, View drawView) {

        // Same joining of the slash-led child path as in createPdf, giving Pictures/My
        // Biodata/Images; unlike createPdf, a failed mkdirs returns null at once.
        File createDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"/My Biodata/Images");
        if (!createDirectory .exists()) {
            if (!createDirectory .mkdirs()) {
                Toast.makeText(context, "Can't create directory to save the image", Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // Names collide only for two images saved in the same second; the PDF made a moment
        // earlier lives in another folder with another extension, so the two never clash.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date()).replace(":","");

        String targetImage =createDirectory.getPath()+File.separator+"My-Biodata_"+date+time+".jpg";
        String mFileName = "My-Biodata_"+date+time+".jpg";
        File file = new File(targetImage);


        // Built before the try, so an error from creating the bitmap leaves this method as an
        // exception rather than as a null return.
        Bitmap btmapi = getBitmapFromView(drawView);



        try {
            // createNewFile returns false when the file already exists, and that result is not
            // checked; the stream then truncates and overwrites the file.
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            // JPEG, as the .jpg name says, at its best quality.
            btmapi.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "There was an issue saving the file.", Toast.LENGTH_SHORT).show();
            return null;
        }

        // Only a written file is scanned and returned to the caller.
        scanGallery(context, file.getAbsolutePath());
        return file;
    }


    // this is used to convert the view to bitmap , pass the view which you want to convert to bitmap
    public Bitmap getBitmapFromView(View view) {
        // Sized to the view's current width and height; a zero in either makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // A view background is painted first; with none, white fills the canvas, because JPEG
        // keeps no transparency.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the view and its children on top of the prepared background.
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Asks the media scanner to index one file so gallery apps can list it; the scan runs
     * asynchronously, and its completion callback does nothing.
     */
    public void scanGallery(Context cntx, String path) {
        try {

            MediaScannerConnection.scanFile(cntx, new String[] { path }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            // A failed scan is only logged; the saved file stays in place and saveBitMap still
            // returns it.
            e.printStackTrace();
        }
    }
}
