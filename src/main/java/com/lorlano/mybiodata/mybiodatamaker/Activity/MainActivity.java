/*
 * Activity that ties the two input fields and the two lists to one DBHelper made in onCreate. Save
 * hands the typed name and phone to insertProfile and then reloads only the profile list. onResume
 * runs after onCreate and again on each return, and it reloads both lists. Each reload sets a new
 * adapter built from a fresh query or a fresh directory listing, instead of changing the old
 * adapter.
 */
package com.lorlano.mybiodata.mybiodatamaker.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlano.mybiodata.mybiodatamaker.Adapter.OpenPdfAdapter;
import com.lorlano.mybiodata.mybiodatamaker.Adapter.Profile_List_Adapter;
import com.lorlano.mybiodata.mybiodatamaker.Database.DBHelper;
import com.lorlano.mybiodata.mybiodatamaker.Pojo.PDFUser;
import com.lorlano.mybiodata.mybiodatamaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Start screen. Adds a profile from its name and phone, lists the saved profiles, and lists the
 * exported PDFs in Pictures/My Biodata/PDF. Both lists are read again whenever it comes back.
 */
public class MainActivity extends AppCompatActivity {

    EditText editTextname, edtmobile;
    ListView listViewProfile, listViewPdf;
    DBHelper mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mydb = new DBHelper(getApplicationContext());
        editTextname = findViewById(R.id.editTextname);
        edtmobile = findViewById(R.id.edtmobile);
        listViewProfile = findViewById(R.id.listViewProfile);
        listViewPdf = findViewById(R.id.listViewPdf);

        findViewById(R.id.textViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields go in exactly as typed, with no check here; MainActivityTest shows
                // insertProfile itself refusing a second profile with the same phone.
                mydb.insertProfile(editTextname.getText().toString(), edtmobile.getText().toString(), getApplicationContext());
                showProfiles();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProfiles();
        showPdfs();
    }

    private void showProfiles() {
        listViewProfile.setAdapter(new Profile_List_Adapter(this, mydb.getUserList()));
    }

    private void showPdfs() {
        ArrayList<PDFUser> pdfusers = new ArrayList<>();
        // File.list gives null when the folder does not exist yet, as before any export, or when
        // it cannot be read; the PDF list is then shown empty.
        String[] names = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "My Biodata/PDF").list();
        if (names != null) {
            for (String name : names) {
                pdfusers.add(new PDFUser(name));
            }
        }
        listViewPdf.setAdapter(new OpenPdfAdapter(this, pdfusers));
    }
}
