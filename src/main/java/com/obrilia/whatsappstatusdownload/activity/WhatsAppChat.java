/*
 * Opens a WhatsApp chat to a +91 number with the typed message filled in, by starting an
 * ACTION_VIEW intent on an api.whatsapp.com send URL limited to the WhatsApp package. The number
 * comes from the phone field, either typed or filled from a picked contact. A field that reaches
 * exactly ten characters sends at once, and the send button sends any non-empty entry.
 * SharedState.numberPicked ties together the contact result, the phone field's touch listener and
 * onResume, so that a picked number is not cleared when the screen resumes. Back, up and the phone
 * field's back-key listener each go to StartActivity and finish this screen.
 */
package com.obrilia.whatsappstatusdownload.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.whatsappstatusdownload.R;

import java.net.URLEncoder;

public class WhatsAppChat extends AppCompatActivity {
    Button sendButton;
    ChatEditText phoneEditText;
    EditText messageEditText;
    TextView codeText;
    View colorBar;
    View dividerView;
    ImageView contactImage;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_chat);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        //keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_one);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("Whats App Direct");

        sendButton = findViewById(R.id.bt);
        phoneEditText = findViewById(R.id.edit_text);
        messageEditText = findViewById(R.id.edit_mex);
        codeText = findViewById(R.id.text_code);
        contactImage = findViewById(R.id.getting_contact);

        // ChatEditText reports key events through this listener; a back key leaves for
        // StartActivity the same way onBackPressed does.
        phoneEditText.setKeyImeChangeListener(new ChatEditText.KeyImeChangeListener() {
            @Override
            public void onKeyEvent(int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    Intent intent = new Intent(WhatsAppChat.this, StartActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.start1, R.anim.end1);
                }

            }
        });

        colorBar = findViewById(R.id.view_color);
        dividerView = findViewById(R.id.view_2);

        contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M on, every tap requests the contacts permission with code 142, and
                // onRequestPermissionsResult opens the picker once it is granted. Older versions
                // open the picker directly with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 142);
                } else {
                    // Reset so that the first number of this new pick can fill the field.
                    SharedState.numberPicked = false;
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Touching the phone field highlights its code text and color bar and dims the message
        // divider. It also clears numberPicked, so the next resume empties the field. Returning
        // false lets the EditText still handle the touch itself.
        phoneEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SharedState.numberPicked = false;
                codeText.setTextColor(getResources().getColor(R.color.colorPrimary));
                colorBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                dividerView.setBackgroundColor(getResources().getColor(R.color.black));
                return false;
            }
        });
        // hasFocus is not checked, so the keyboard is asked for both when focus arrives and when
        // it leaves.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(phoneEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // The reverse highlight for the message field; returning false again leaves the touch to
        // the EditText.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dividerView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                codeText.setTextColor(getResources().getColor(R.color.black));
                colorBar.setBackgroundColor(getResources().getColor(R.color.black));
                return false;
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 10 sends. For example, "9876543210" with the message "hi
                // there" gives phone=+919876543210&text=hi+there, since URLEncoder turns spaces
                // into plus signs.
                if (s.length() == 10) {
                    PackageManager packageManager = getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    String number = "+91";
                    number += phoneEditText.getText().toString();
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(messageEditText.getText().toString(), "UTF-8");
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));

                        // The field is cleared before the resolve check, so it empties even when
                        // no WhatsApp activity resolves. This clear re-enters the watcher with
                        // length 0, which sends nothing.
                        phoneEditText.setText("");
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager packageManager = getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                String number = "+91";
                // Unlike the watcher, the button accepts an entry of any non-empty length and
                // builds the same +91 URL from it.
                if (phoneEditText.getText().toString().isEmpty()) {
                    Toast.makeText(WhatsAppChat.this, "Enter Mobile Number To Start Charting...", Toast.LENGTH_SHORT).show();
                } else {
                    number += phoneEditText.getText().toString();
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(messageEditText.getText().toString(), "UTF-8");
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));

                        phoneEditText.setText("");
                        // When no activity resolves, nothing is started and no message is shown.
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up replaces this screen with StartActivity instead of returning to the previous screen.
        if (id == android.R.id.home) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
            overridePendingTransition(R.anim.start1, R.anim.end1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also starts StartActivity explicitly and finishes, rather than relying on the back
        // stack.
        startActivity(new Intent(this, StartActivity.class));
        finish();
        overridePendingTransition(R.anim.start1, R.anim.end1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 142 is handled. A denial, or an empty result from an interrupted request,
        // shows a toast and finishes this screen.
        switch (requestCode) {
            case 142:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedState.numberPicked = false;
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
                } else {
                    Toast.makeText(WhatsAppChat.this, "Please give Permission", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the contact picker; a cancelled pick arrives with another result code
        // and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            // The first row of the picked contact supplies its _ID and HAS_PHONE_NUMBER; the
            // latter is read as a string and parsed to an int.
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String names = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Log.e("Names", "" + names);
                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                if (hasPhoneNumber > 0) {
                    // The phone rows for that contact id are read one by one; every number is
                    // shown in a toast, but only the first fills the field.
                    Cursor cursorNo = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (cursorNo.moveToNext()) {
                        String number = cursorNo.getString(cursorNo.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.e("Number", number);
                        // Everything but digits is removed, and a result over 10 digits keeps its
                        // last 10. For example, "+91 (98765) 43-210" becomes "919876543210" and
                        // then "9876543210". A 10-character result triggers the auto-send in the
                        // text watcher.
                        String mobile_number = number.replaceAll("[^0-9]", "");
                        if (mobile_number.length() > 10) {
                            mobile_number = mobile_number.substring(mobile_number.length() - 10);
                        }
                        if (!SharedState.numberPicked) {
                            phoneEditText.setText(mobile_number);
                            // Results are delivered before onResume runs, so the flag is already
                            // true there and stops onResume from clearing the picked number.
                            SharedState.numberPicked = true;
                        }
                        Toast.makeText(this, "" + mobile_number, Toast.LENGTH_SHORT).show();
                    }
                    cursorNo.close();
                }
            }
            cursor.close();
        }
    }

    /**
     * The field is cleared now and again after 200 ms, unless it holds a number just picked from
     * the contacts. At that point a synthetic tap at (0,0) runs the touch listener and focuses the
     * field, so the focus listener raises the keyboard.
     */
    @Override
    protected void onResume() {
        if (!SharedState.numberPicked)
            phoneEditText.setText("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SharedState.numberPicked)
                    phoneEditText.setText("");
                // The touch listener sets SharedState.numberPicked to false on this synthetic tap,
                // so a picked number is protected only through this one resume; the next resume
                // clears the field.
                phoneEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                phoneEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200);
        super.onResume();
    }
}
