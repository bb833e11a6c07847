/*
 * Checks two ticket-library rules without opening a screen: the sign-in field checks, and how the
 * barcode store numbers, saves and deletes. The field checks all go through one helper, which
 * builds a themed field and layout and reads back the error the check leaves. The store test needs
 * the library's application singleton to be made from the test application before the store is
 * fetched, and it clears the store both before and after it runs.
 */
package com.belravel.nba.mobile.ticketek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.belravel.integrations.ticketeklibrary.R;
import com.elnevex.smartfile.ticketek.TicketekApplication;
import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.utils.FieldValidator;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the ticket screens rest on: the sign-in field checks and the barcode store. */
@RunWith(RobolectricTestRunner.class)
public class TicketekRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs a check on a field holding {@code text}; returns the error it leaves, or null when it passes. */
    private String check(boolean email, String text, boolean required) {
        // TextInputLayout is a Material view and checks its context's theme when it is made, so
        // the field and layout are built in the library's own theme rather than on the bare
        // application.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.TicketekTheme);
        EditText field = new EditText(themed);
        TextInputLayout layout = new TextInputLayout(themed);
        field.setText(text);
        boolean valid = email ? FieldValidator.validEmailAddress(field, layout, required)
                : FieldValidator.passwordLength(field, layout, required);
        // Ties the returned flag to the layout. A pass must leave no error and a failure must
        // leave one, so a null return from the helper stands for both.
        assertEquals(valid, layout.getError() == null);
        return valid ? null : layout.getError().toString();
    }

    @Test
    public void theEmailMustBeGivenAndWellFormedAndThePasswordLongEnough() {
        assertEquals("Please enter your email address", check(true, "  ", true));
        assertNull(check(true, "", false));
        assertEquals("Please enter a valid email address", check(true, "fan@club", true));
        assertNull(check(true, " fan@club.example ", true));
        assertEquals("Please enter your password", check(false, "", true));
        // "Secret1" is 7 characters, one short of the minimum, while "Secret12" has exactly 8 and
        // passes.
        assertEquals("Password must be at least 8 characters", check(false, "Secret1", true));
        assertNull(check(false, "Secret12", true));
    }

    /** Ids run from 1 as max + 1; the list is live, and a delete removes the object the list holds. */
    @Test
    public void theBarcodeStoreNumbersSavesAndDeletesInItsLiveList() {
        // The application singleton is made before the store is fetched, the same order the
        // screens test keeps in its setup.
        TicketekApplication.getInstance(app);
        DBClient db = DBClient.getInstance();
        // Once the store is empty, max + 1 gives 1 for the first save.
        db.deleteAllBarcodes();
        // Fetched once, before any save. Every later assert reads this same list, so it must
        // follow saves and deletes without being fetched again.
        List<MyBarcode> list = db.getAllBarcodes();
        for (long code : new long[] {111111111L, 222222222L}) {
            MyBarcode barcode = new MyBarcode();
            barcode.setBarcode(code);
            db.saveNewBarcode(barcode);
        }
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getId());
        assertEquals(2, list.get(1).getId());

        // Deletes the very object the list holds (id 1), and that entry drops out of the list. The
        // remaining entry, 222222222, moves to index 0.
        db.deleteBarcode(list.get(0));
        assertEquals(1, list.size());
        assertEquals(222222222L, list.get(0).getBarcode());
        MyBarcode next = new MyBarcode();
        db.saveNewBarcode(next);
        // The highest id left is 2, so the new id is 2 + 1 = 3. It neither reuses the freed 1 nor
        // takes the row count of 2.
        assertEquals(3, next.getId());
        assertFalse(list.isEmpty());
        db.deleteAllBarcodes();
        // Clearing the store also empties the list fetched at the start.
        assertTrue(list.isEmpty());
    }
}
