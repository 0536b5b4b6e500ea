/*
 * Shows each User as a row of R.layout.profilelist with name and phone, and makes the row's
 * create-biodata text clickable. A click stores the user's id and name through SessionManager and
 * then opens CreateBiodataActivity, which is how the chosen profile reaches that screen. The
 * fields user_id, name and sessionManager are shared by all rows and overwritten on each getView
 * or click.
 */
package com.lorlano.mybiodata.mybiodatamaker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlano.mybiodata.mybiodatamaker.Activity.CreateBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Pojo.User;
import com.lorlano.mybiodata.mybiodatamaker.R;
import com.lorlano.mybiodata.mybiodatamaker.Storage.SessionManager;

import java.util.ArrayList;

public class Profile_List_Adapter extends ArrayAdapter<User> {

    ArrayList<User> users;
    private Context context;
    EditText edtmobile,editTextname;
    SessionManager sessionManager;
    int user_id;
    String name;

    public Profile_List_Adapter(@NonNull Context context, ArrayList<User> users) {
        super(context,R.layout.profilelist, users);
        this.users = users;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View listviewitem = inflater.inflate(R.layout.profilelist,parent,false);
        // A new SessionManager is made on every getView call and stored in the shared field;
        // listeners read that field when clicked, so they use the one made by the latest getView.
        sessionManager = new SessionManager(context);

        final User user = users.get(position);

        TextView textViewname = listviewitem.findViewById(R.id.textview_name);
        textViewname.setText(user.getName());

        TextView textViewphonenumber = listviewitem.findViewById(R.id.textview_phonemunber);
        textViewphonenumber.setText(user.getPhone());

        TextView create_biodata = listviewitem.findViewById(R.id.textview_createbiodata);
        create_biodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Ids arrive as strings from the profile table; a non-numeric or null id makes
                    // parseInt throw, the catch shows the message and no activity starts. For id
                    // "7" the session stores "7".
                    user_id = Integer.parseInt(user.getId());
                    name = user.getName();

                    sessionManager.createUseridSession(String.valueOf(user_id));
                    sessionManager.createSessionforName(name);


                    Intent intent = new Intent(context, CreateBiodataActivity.class);
                    // Needed because context may not be an Activity; starting an activity from a
                    // non-Activity context without this flag throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                catch (Exception e)
                {
                    Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });

        return listviewitem;
    }
}
