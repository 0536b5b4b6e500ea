/*
 * Lists PDFUser records in rows of R.layout.layout_listitem, showing each name and wiring a share
 * button per row. On click, the name is used as a file name inside the My Biodata/PDF folder of
 * the public Pictures directory. That file is turned into a content URI through FileProvider and
 * sent with an ACTION_SEND intent typed application/pdf. The constructor gives the same list
 * reference to ArrayAdapter and keeps it for getView.
 */
package com.lorlano.mybiodata.mybiodatamaker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlano.mybiodata.mybiodatamaker.Pojo.PDFUser;
import com.lorlano.mybiodata.mybiodatamaker.R;

import java.io.File;
import java.util.List;

public class OpenPdfAdapter extends ArrayAdapter<PDFUser> {

    private Context context;
    private List<PDFUser> pdfusers;

    String sharemessage1 = "Marriage biodata app is useful to create biodata and share your biodata";
    String sharemessage2 = "Get download now available in play store";

    public OpenPdfAdapter(@NonNull Context context, List<PDFUser> pdfusers) {
        super(context, R.layout.layout_listitem,pdfusers);
        this.pdfusers = pdfusers;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View listviewitem = inflater.inflate(R.layout.layout_listitem,parent,false);

        // Final so the share listener below can capture this row's record; each row's button
        // shares only its own file.
        final PDFUser pdfUser = pdfusers.get(position);

        TextView textViewname = listviewitem.findViewById(R.id.textView_pdfname);
        // String.valueOf turns a null name into the text "null" rather than passing null to
        // setText.
        textViewname.setText(String.valueOf(pdfUser.getName()));

        try {

            Button share = listviewitem.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is used as the file name exactly as stored, extension included: a
                    // name of resume.pdf resolves to <Pictures>/My Biodata/PDF/resume.pdf.
                    File pdffile=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/My Biodata/PDF/"+pdfUser.getName());
                    // The authority must match a FileProvider declared for the app whose paths
                    // cover this folder, or getUriForFile throws IllegalArgumentException when the
                    // button is clicked.
                    Uri uri = FileProvider.getUriForFile(getContext(), "com.lorlano.mybiodata.mybiodatamaker.provider", pdffile);


                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                    getContext().startActivity(intent);
                }
            });

        }
        catch (Exception e)
        {
            // Concatenating with "" keeps a null exception message from failing; it shows as
            // "null".
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return listviewitem;
    }
}
