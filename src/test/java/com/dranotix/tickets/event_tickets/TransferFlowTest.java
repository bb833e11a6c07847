/*
 * Drives the ticket transfer sheet end to end under Robolectric, against a local feed server
 * started by startTicketFeeds. Each test opens the events list, opens one event, taps Send in the
 * pager and then walks the sheet by its visible labels. The recipientForm and sheet helpers find
 * the dialog fragment and return its window's decor view, so every later lookup searches the whole
 * sheet. Tests that need another app on the device register one with the package manager first,
 * because the screens check for a handler before starting an intent. Each test stops its server in
 * a finally block, so a failed assertion doesn't leave it running.
 */
package com.dranotix.tickets.event_tickets;

import static com.dranotix.tickets.event_tickets.TicketsScreens.click;
import static com.dranotix.tickets.event_tickets.TicketsScreens.openEvent;
import static com.dranotix.tickets.event_tickets.TicketsScreens.openEventsList;
import static com.dranotix.tickets.event_tickets.TicketsScreens.pager;
import static com.dranotix.tickets.event_tickets.TicketsScreens.startTicketFeeds;
import static com.dranotix.tickets.event_tickets.TicketsScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.belravel.nba.mobile.StartCommand;
import com.dranotix.tickets.R;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import feedserver.FeedServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferFlowTest {

    /**
     * Send: a seat, Add recipient, the form (an empty first name shows its error), Send posts the
     * transfer and the SMS app gets the event name and the transfer URL for a mobile number.
     */
    @Test
    public void sendPostsTheTransferAndOffersTheSms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            // The registered intent uses the number with its spaces removed, which is the same
            // string of digits the form's entry reduces to, so the screen's SENDTO intent finds
            // this app.
            ResolveInfo sms = new ResolveInfo();
            sms.activityInfo = new ActivityInfo();
            sms.activityInfo.packageName = "sms.app";
            sms.activityInfo.name = "Sms";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:0412345678")), sms);
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            View sheet = recipientForm(screen);
            // The other fields are filled and only the first name is empty, so the only check that
            // can fail is the first-name check; the send must stop there and show its error.
            fill(sheet, "", "Lee", "0412 345 678");
            sheet.findViewById(R.id.tickets_btn_initiate_transfer).performClick();
            StartCommand.settle();
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.tickets_send_first_name_error).getVisibility());

            fill(sheet, "Alex", "Lee", "0412 345 678");
            sheet.findViewById(R.id.tickets_btn_initiate_transfer).performClick();
            StartCommand.settle();
            // The request list is the failure message, so a miss shows every request the server
            // saw. The prefix pins both the transfers endpoint and the order of the seat that was
            // picked.
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /V1/tmx/transfers.json?orderId=O1")));
            // The recipient was a mobile number rather than an e-mail, so once the post succeeds
            // the next activity the screen starts is the SMS intent.
            Intent text = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, text.getAction());
            // The body text is also the failure message, so if the transfer URL is absent the
            // failure shows what the body held instead.
            assertTrue(text.getStringExtra("sms_body"), text.getStringExtra("sms_body").contains("https://tickets.example/t/X1"));
        } finally {
            server.stop();
        }
    }

    /** A transfer that can't be posted offers to try again; offline, Send shows the offline toast. */
    @Test
    public void failedTransferOffersRetryAndOfflineToasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        EventTicketsView screen;
        View sheet;
        try {
            screen = openEvent(openEventsList(app), "Saints v Blues");
            sheet = recipientForm(screen);
        } finally {
            // The server is stopped as soon as the form is open and before any send, so the first
            // transfer post below has nothing to reach and fails.
            server.stop();
        }
        fill(sheet, "Alex", "Lee", "alex@example.com");
        Button send = sheet.findViewById(R.id.tickets_btn_initiate_transfer);
        send.performClick();
        StartCommand.settle();
        // After a failed post the Send button changes to the retry label; the sheet stays open.
        assertEquals(app.getString(R.string.tickets_transfer_initiate_retry), send.getText().toString());

        // Clearing the active network makes the device report no connection. The second click
        // therefore takes the offline path and shows a toast instead of posting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send.performClick();
        StartCommand.settle();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.tickets_tmx_error_view_offline_error)));
    }

    /** The sheet spans the screen: its seats sit side by side, and on the form Send sits beside Back. */
    @Test
    public void seatsAndSendLieSideBySideWithinTheSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            click(pager(screen).requireView(), "Send");
            View sheet = sheet(screen);
            // The sheet's root width is the bound. The x positions come from screen coordinates,
            // which equal sheet coordinates only because the sheet starts at the left edge when it
            // spans the screen.
            int width = sheet.findViewById(R.id.tickets_posting_transfer_dialog).getWidth();
            List<CardView> seats = views(sheet, CardView.class);
            assertEquals(2, seats.size());
            // If the first seat ends at or before the point where the second starts, the two share
            // a row instead of stacking. If the second ends within the width, neither is pushed
            // out of the sheet.
            assertTrue(right(seats.get(0)) <= left(seats.get(1)) && right(seats.get(1)) <= width);
            click(sheet, "12");
            click(sheet, "Send to");
            click(sheet, "Add recipient");
            View send = sheet.findViewById(R.id.tickets_btn_initiate_transfer);
            // The same rule holds for the form's buttons: Back ends before Send starts, and Send
            // ends inside the sheet.
            assertTrue(right(sheet.findViewById(R.id.tickets_tv_back)) <= left(send) && right(send) <= width);
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the view's x position on screen, which is the first entry of the pair that
     * getLocationOnScreen fills.
     */
    private static int left(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy[0];
    }

    /**
     * Returns the x just past the view's right edge; paired with left, it tests that two views
     * don't overlap horizontally.
     */
    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    /** Contacts: the picked contact's name fills the form and its e-mail or mobile is chosen in a dialog. */
    @Test
    public void contactPickerFillsTheRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            // Routes every query for the contacts authority to the Contacts provider below, so the
            // picked contact resolves to its fixed rows.
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
            // Without this grant the screen can't read the picked contact's rows.
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
            // A device has a contacts app for the pick; the activity check asks for one.
            ResolveInfo contactsApp = new ResolveInfo();
            contactsApp.activityInfo = new ActivityInfo();
            contactsApp.activityInfo.packageName = "other.contacts";
            contactsApp.activityInfo.name = "other.contacts.Pick";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), contactsApp);
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            View sheet = recipientForm(screen, "Select from contacts");
            // Select from contacts starts the system pick for a result, and the shadow hands back
            // that intent so the test can answer it.
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Answers the pick with contact 1's URI, which the screen then queries through the
            // registered provider.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
            StartCommand.settle();
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog holds two entries, the e-mail row and the mobile row; the name row is not
            // offered as a choice.
            assertEquals(2, choice.getListView().getCount());
            // Confirming without changing the choice fills in the e-mail, which is the first of
            // the two entries.
            choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StartCommand.settle();
            // The first name comes from the structured-name row, not from the single value of the
            // contact row.
            assertEquals("Kim", ((EditText) sheet.findViewById(R.id.tickets_send_first_name)).getText().toString());
            assertEquals("kim@example.com", ((EditText) sheet.findViewById(R.id.tickets_send_mail_or_mobile)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The device's contacts: one contact with a name, an e-mail and a mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so each row must give exactly as many
            // values as the screen asks for columns. MatrixCursor.addRow throws when the counts
            // differ.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Paths under /contacts are the lookup of the picked contact itself and get one
            // single-value row. Every other path is read as the contact's data rows.
            if (uri.getPath().startsWith("/contacts")) {
                cursor.addRow(new Object[] {"kim-1"});
            } else {
                // Each data row gives the MIME type, the value, and then the given and family
                // names, in the order the screen's projection asks for them; only the name row
                // fills the last two.
                cursor.addRow(new Object[] {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "kim@example.com", null, null});
                cursor.addRow(new Object[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "0412 345 678", null, null});
                cursor.addRow(new Object[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, null, "Kim", "Ng"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created successfully.
            return true;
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

    /** Opens Send from the pager, picks the first seat and goes on to the recipient form. */
    private static View recipientForm(EventTicketsView screen) throws Exception {
        return recipientForm(screen, "Add recipient");
    }

    /**
     * The recipient argument is the label of the last step: Add recipient for the typed form, or
     * Select from contacts for the pick. The steps before it are the same for both.
     */
    private static View recipientForm(EventTicketsView screen, String recipient) throws Exception {
        click(pager(screen).requireView(), "Send");
        View sheet = sheet(screen);
        // Seat 12 is the first seat on the sheet, and it must be picked before Send to moves on.
        click(sheet, "12");
        click(sheet, "Send to");
        click(sheet, recipient);
        return sheet;
    }

    /**
     * Finds the transfer dialog among the pager's child fragments. The get() call throws
     * NoSuchElementException when Send has not opened one, so the caller must click Send first.
     */
    private static View sheet(EventTicketsView screen) {
        TmxTransferDialogView dialog = (TmxTransferDialogView) pager(screen).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TmxTransferDialogView).findFirst().get();
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /**
     * Overwrites all three fields on every call, so a second call replaces the values from the
     * first instead of adding to them.
     */
    private static void fill(View sheet, String first, String last, String mailOrMobile) {
        ((EditText) sheet.findViewById(R.id.tickets_send_first_name)).setText(first);
        ((EditText) sheet.findViewById(R.id.tickets_send_last_name)).setText(last);
        ((EditText) sheet.findViewById(R.id.tickets_send_mail_or_mobile)).setText(mailOrMobile);
    }
}
