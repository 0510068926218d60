/*
 * Registers an activity in the messenger's package that takes https view links, opens the direct
 * chat screen, and checks the chat link it starts for typed and picked numbers. A small
 * ContentProvider answers queries under the contacts authority, so picking a contact runs the
 * screen's own query path. The picking helper walks the screen through the permission answer, the
 * pick request and the pick result in that order, pausing and resuming it around the result.
 * Static fields carry the first number into the provider, so each pick sets it before registering.
 */
package com.obrilia.whatsappstatusdownload;

import static com.obrilia.whatsappstatusdownload.Screens.intent;
import static com.obrilia.whatsappstatusdownload.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.obrilia.whatsappstatusdownload.activity.StartActivity;
import com.obrilia.whatsappstatusdownload.activity.WhatsAppChat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Job 12: the direct chat opens the messenger's chat link for a typed or picked number.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppChatTest {
    /**
     * Every expected link starts with this; the typed digits follow the +91, then &text= and the
     * message with spaces turned into +.
     */
    static final String LINK = "https://api.whatsapp.com/send?phone=+91";

    /** The phone's contacts, as the contacts app would answer: one contact with two numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; each pick sets it before the
         * query to choose what the first row reads.
         */
        static String firstNumber;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone-number queries get two rows; the second is a valid ten digits, so a screen
            // that took the wrong row would send it and fail the tests.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor numbers = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                numbers.addRow(new Object[]{firstNumber});
                numbers.addRow(new Object[]{"0123456789"});
                return numbers;
            }
            // Any other query, such as the picked contact's own URI, answers one contact with id 7
            // that has a phone number.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{"7", "Friend", "1"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    ActivityController<WhatsAppChat> screen;
    WhatsAppChat chat;

    @Before
    public void setUp() throws Exception {
        ComponentName messenger = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Gives the package manager an activity in the messenger's package that handles https view
        // links, the kind of intent the screen sends there.
        shadowOf(pm).addActivityIfNotPresent(messenger);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(messenger, links);
        screen = Robolectric.buildActivity(WhatsAppChat.class, intent(WhatsAppChat.class)).setup();
        chat = screen.get();
        // 300 milliseconds lets the screen run what it posted while starting.
        Screens.idle(300);
    }

    private EditText field(int id) {
        return chat.findViewById(id);
    }

    @Test
    public void sendOpensTheChatLinkInTheMessenger() {
        field(R.id.edit_mex).setText("hi there");
        field(R.id.edit_text).setText("12345");
        chat.findViewById(R.id.bt).performClick();
        Intent link = next(chat);
        assertEquals("com.whatsapp", link.getPackage());
        // Spaces in the message become +, and after sending the number field is cleared.
        assertEquals(LINK + "12345&text=hi+there", link.getData().toString());
        assertEquals("", field(R.id.edit_text).getText().toString());

        // A second send, with the number field now empty, starts nothing and asks for a number by
        // toast.
        chat.findViewById(R.id.bt).performClick();
        assertNull(next(chat));
        assertEquals("Enter Mobile Number To Start Charting...", Screens.toast());
    }

    @Test
    public void tenDigitsSendAtOnce() {
        field(R.id.edit_text).setText("0123456789");
        // Typing the tenth digit sends at once without the button, with an empty text.
        assertEquals(LINK + "0123456789&text=", next(chat).getData().toString());
    }

    /** Picks the contact; the screen pauses under the contacts app and resumes on its answer. */
    private void pickContact(String firstNumber) {
        Contacts.firstNumber = firstNumber;
        // The provider is registered under the contacts authority so the screen's content resolver
        // queries reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        chat.findViewById(R.id.getting_contact).performClick();
        // The permission answer is delivered by hand with request code 142; granted, the screen
        // goes on to start the pick.
        chat.onRequestPermissionsResult(142, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = next(chat);
        // Other intents may be started before the pick, so the queue is read until the ACTION_PICK
        // one appears.
        while (!Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = next(chat);
        }
        // The answer points at contact 7, the id the provider returns.
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        screen.pause();
        // receiveResult matches the original pick intent to its request code, so the screen's
        // result handler sees its own request.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);
        screen.resume();
        Screens.idle(300);
    }

    @Test
    public void contactIconPicksTheFirstNumberOfAContact() {
        // Only the digits stay, the last ten of them, and ten digits send.
        pickContact("+91 (98765) 432-10");
        // The number has twelve digits, 919876543210; the last ten, 9876543210, follow the link's
        // +91.
        assertEquals(LINK + "9876543210&text=", next(chat).getData().toString());
    }

    @Test
    public void aPickedNumberShorterThanTenDigitsStaysInTheField() {
        pickContact("555 1234");
        // 555 1234 leaves seven digits, too few to send, so they only fill the field.
        assertEquals("5551234", field(R.id.edit_text).getText().toString());
    }

    @Test
    public void deniedContactsEndTheScreenAndBackOpensTheMenu() {
        chat.onRequestPermissionsResult(142, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Request code 142 answered as denied makes the screen show a toast and finish.
        assertEquals("Please give Permission", Screens.toast());
        assertTrue(chat.isFinishing());

        // A fresh screen, since the first one is finishing; both the toolbar's home item and back
        // lead to the main menu.
        WhatsAppChat again = (WhatsAppChat) Robolectric.buildActivity(WhatsAppChat.class).setup().get();
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(StartActivity.class.getName(), next(again).getComponent().getClassName());
        again.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(again).getComponent().getClassName());
    }
}
