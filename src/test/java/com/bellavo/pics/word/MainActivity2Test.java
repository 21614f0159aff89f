/*
 * Drives MainActivity2 through Robolectric by setting text, clicking buttons and menu items, and
 * stepping the lifecycle, then checks the list, dialogs, intents, clipboard and notifications.
 * Search work is queued on a paused executor, so it runs only when the search helper drains it and
 * idles the main looper. The static interstitialAd field is reset by reflection before each test.
 * The "palabras" preferences are read and edited directly to control the ad timer and the one-time
 * dialog.
 */
package com.bellavo.pics.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * Holds AsyncTask background work until runAll, so each test decides when the word search
     * actually runs.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private ActivityController<MainActivity2> controller;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The field is static, so the null receiver works, and clearing it stops an ad built in
        // one test from leaking into the next.
        interstitialAd().set(null, null);
    }

    private static Field interstitialAd() throws Exception {
        Field field = MainActivity2.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field;
    }

    private MainActivity2 start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity2.class, intent).setup();
        return controller.get();
    }

    /**
     * length is the spinner index, not a letter count: index 2 is the "3 letters" entry. runAll
     * runs the background search, and idling the main looper then delivers its result to the
     * activity.
     */
    private MainActivity2 search(String letters, int length) {
        MainActivity2 activity = start(null);
        activity.letras.setText(letters);
        activity.longitud.setSelection(length);
        activity.Bgenerar.performClick();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The text of each row the list shows; section headers are "".
    private static List<String> rows(MainActivity2 activity) {
        List<String> rows = new ArrayList<String>();
        Adapter adapter = activity.resultados.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Casts every row to TextView, so this relies on both header rows and word rows being
            // plain text views.
            rows.add(((TextView) adapter.getView(i, null, activity.resultados)).getText().toString());
        }
        return rows;
    }

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("palabras", Context.MODE_PRIVATE);
    }

    @Test
    public void startsOnTheMainScreen() {
        MainActivity2 activity = start(null);
        activity.letras.setText("ABC");
        activity.Bborrar.performClick();
        assertEquals("", activity.letras.getText().toString());
        assertEquals(8, activity.longitud.getCount());
        assertEquals("Any length", activity.longitud.getItemAtPosition(0));
        assertEquals("3 letters", activity.longitud.getItemAtPosition(2));
        assertEquals("Search", activity.Bgenerar.getText().toString());
        assertEquals("Clear", activity.Bborrar.getText().toString());
        assertEquals(0, activity.resultados.getCount());
    }

    @Test
    public void adIsRequestedOnlyADayAfterTheStoredTimeAndShownWithResults() throws Exception {
        long before = System.currentTimeMillis();
        start(null);
        // The default of 1 would fail this check, so the assertion also proves that the first
        // start stored a time.
        assertTrue(settings().getLong("time", 1) >= before);
        assertNull(interstitialAd().get(null));

        // 25 hours is 90,000,000 ms, which is more than the 86,400,000 ms in a day, so the next
        // start counts as a day later and loads an ad.
        settings().edit().putLong("time", before - 25 * 3600 * 1000L).commit();
        start(null);
        InterstitialAd ad = (InterstitialAd) interstitialAd().get(null);
        assertTrue(ad.isReady());
        assertTrue(settings().getLong("time", 1) >= before);
        search("TAC", 2);
        // With the stub ad, showing it clears isReady, so this proves that the search results
        // showed the ad.
        assertFalse(ad.isReady());
    }

    @Test
    public void searchListsTheWordsOfTheChosenLength() {
        // The spaces are dropped before the search, and the field is left showing the cleaned
        // letters; index 2 keeps only three-letter words, listed under one header.
        MainActivity2 activity = search("t a c", 2);
        assertEquals(Arrays.asList("", "ACT", "CAT"), rows(activity));
        assertEquals("TAC", activity.letras.getText().toString());
        assertTrue(activity.Bgenerar.isEnabled());
    }

    @Test
    public void searchUsesEachLetterOnceAndTheWildcardForOneMissingLetter() {
        assertEquals(Arrays.asList("", "POT", "TOP"), rows(search("TOP", 2)));
        List<String> withWildcard = rows(search("OTP*", 2));
        assertTrue(withWildcard.contains("TOO"));
        assertTrue(withWildcard.contains("HOT"));
        // POST could be formed from O, T, P and the wildcard as S, but the three-letter filter
        // leaves it out.
        assertFalse(withWildcard.contains("POST"));
    }

    @Test
    public void twoWildcardsAreRefused() {
        // Two wildcards are rejected before any task is queued, so runAll has nothing to run and
        // no progress dialog is created.
        MainActivity2 activity = search("A**", 0);
        assertEquals("Sólo puedes introducir un comodín.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.dialog);
        assertTrue(activity.Bgenerar.isEnabled());
        assertEquals(0, activity.resultados.getCount());
    }

    @Test
    public void resultsShowUnderHeadersLongestFirstInAlphabeticalOrder() {
        MainActivity2 activity = search("CATS", 0);
        // Index 0 allows any length, giving one header per length from longest to shortest and
        // alphabetical words under each.
        assertEquals(Arrays.asList("", "ACTS", "", "ACT", "CAT", "SAT", "", "AS", "AT"), rows(activity));
        assertFalse(activity.resultados.getAdapter().isEnabled(0));
        assertTrue(activity.resultados.getAdapter().isEnabled(1));
    }

    @Test
    public void tappingAWordOffersItsDefinitionAndCopy() {
        MainActivity2 activity = search("TAC", 2);
        // Row 0 is the header and row 1 is ACT, so position 2 is CAT.
        activity.resultados.performItemClick(activity.resultados.getAdapter().getView(2, null, activity.resultados), 2, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Word: CAT", shadowOf(dialog).getTitle().toString());
        // Dialog item 0 opens a dictionary page and item 1 copies; both use the word in lower
        // case.
        shadowOf(dialog).clickOnItem(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://dictionary.reference.com/browse/cat", intent.getDataString());
        shadowOf(dialog).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cat", clipboard.getText().toString());
    }

    @Test
    public void resultsAndLettersComeBackAfterLeaving() {
        MainActivity2 activity = search("CATS", 0);
        List<String> shown = rows(activity);
        // Clearing the field while stopped shows that resuming restores both the letters and the
        // list instead of keeping what the views hold.
        controller.pause().stop();
        activity.letras.setText("");
        controller.start().resume();
        assertEquals(shown, rows(activity));
        assertEquals("CATS", activity.letras.getText().toString());
    }

    @Test
    public void helpShowsTheHelpDialog() {
        MainActivity2 activity = start(null);
        // clickMenuItem takes a menu item id; ids 0 to 4 are help, rate, transparency, the other
        // app's page and exit.
        shadowOf(activity).clickMenuItem(0);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Pics Word Solver", shadowOf(help).getTitle().toString());
        assertTrue(((TextView) help.findViewById(R.id.text)).getText().toString().contains("Simply enter the letters"));
        ImageView image = help.findViewById(R.id.image);
        assertEquals(R.drawable.iconains, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateAppAndSimonAnimalOpenTheirMarketPages() {
        MainActivity2 activity = start(null);
        shadowOf(activity).clickMenuItem(1);
        assertEquals("market://details?id=com.bellavo.pics.word", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(3);
        assertEquals("market://details?id=com.bellavo.simonanimal", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Samples the layout's current animation at 1000 ms after a start time of 0, which these tests
     * treat as its end state.
     */
    private static float alphaAtEnd(MainActivity2 activity) {
        Transformation transformation = new Transformation();
        activity.todo.getAnimation().setStartTime(0);
        activity.todo.getAnimation().getTransformation(1000, transformation);
        return transformation.getAlpha();
    }

    @Test
    public void transparentDimsTheLayoutAndTheNextOneBringsItBack() {
        MainActivity2 activity = start(null);
        shadowOf(activity).clickMenuItem(2);
        // The same menu item toggles: the first press fades to 0.81 alpha, the second fades back
        // to fully opaque.
        assertEquals(0.81f, alphaAtEnd(activity), 0.001f);
        shadowOf(activity).clickMenuItem(2);
        assertEquals(1.0f, alphaAtEnd(activity), 0.001f);
    }

    @Test
    public void leavingPostsAStickyNotificationThatReopensDimmed() {
        MainActivity2 activity = start(null);
        controller.pause().stop();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 12005 is the id the notification is looked up by; FLAG_NO_CLEAR keeps it from being
        // swiped away.
        Notification notification = shadowOf(manager).getNotification(12005);
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity2.class.getName(), reopen.getComponent().getClassName());
        // Opening the notification's intent starts a new activity in transparent mode, while the
        // one that posted it keeps its own state.
        assertTrue(start(reopen).trans);
        assertFalse(activity.trans);
    }

    @Test
    public void exitCancelsTheNotificationAndFinishes() {
        MainActivity2 activity = start(null);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The stop posts the notification first, so the exit item has one to cancel; stopping
        // again after exiting must not post it anew.
        controller.pause().stop().start().resume();
        shadowOf(activity).clickMenuItem(4);
        assertNull(shadowOf(manager).getNotification(12005));
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        assertNull(shadowOf(manager).getNotification(12005));
    }

    /**
     * Finds a dialog button by its label among the children of the content view's first child, and
     * returns null when no label matches.
     */
    private static Button button(Dialog dialog, String text) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(text)) return (Button) buttons.getChildAt(i);
        }
        return null;
    }

    @Test
    public void oneTimeDialogShowsOnTheFirstStartOnly() {
        MainActivity2 first = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decline button only dismisses the dialog and starts nothing.
        button(dialog, "Po va a ser que no").performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());

        start(null);
        // A second start shows no new dialog, so the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Clearing the preferences makes the next start look like a first start again, so the
        // dialog returns.
        settings().edit().clear().commit();
        MainActivity2 again = start(null);
        dialog = ShadowDialog.getLatestDialog();
        button(dialog, "VISITAR").performClick();
        // The visit button opens the site in a browser intent and then dismisses the dialog.
        assertEquals("http://www.humorweb.example", shadowOf(again).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }
}
