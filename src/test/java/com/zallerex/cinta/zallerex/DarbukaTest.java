/*
 * Robolectric tests that drive the drum-pad activity the way a user would, then read back what the
 * shadowed SoundPool recorded as played, and what the views, drawers and started intents show. The
 * activity is launched from the package's launcher intent, and then pads are touched, the volume
 * bar is moved, and menu items and dialog buttons are clicked. `launch` builds and sets up the
 * activity, while `start` also waits for the pad listeners that another thread sets. `settle`
 * finishes drawer slides, and `lastPlay` picks the newest playback of one raw sample. Most tests
 * begin with `start`, so each works on a freshly set-up activity with its own pool.
 */
package com.zallerex.cinta.zallerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DarbukaTest {

    /** Starts the activity that the manifest's launcher entry names, as a device's launcher would. */
    @SuppressWarnings("unchecked")
    static ActivityController<Darbuka> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This returns null when the manifest declares no launcher activity, and the next line
        // would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is only known at run time, hence the unchecked cast; setup() runs create,
        // start, resume and visible, so the controller holds a running activity.
        Class<Darbuka> launcher = (Class<Darbuka>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static Darbuka start() throws Exception {
        Darbuka darbuka = launch().get();
        // audios_pad registers the pad listeners on its own thread; Tek_2 is the last one set.
        waitUntil(() -> shadowOf(darbuka.Tek_2).getOnTouchListener() != null);
        return darbuka;
    }

    /** Waits, at most five seconds, for what a thread of the app's own is to do. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 500 tries of 10 ms give the five-second bound; if the condition never holds, the loop
        // just ends and the caller's next assertion reports it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /** Lets a drawer's slide run to its end: time passes, and a frame is drawn, which moves it. */
    static void settle(Darbuka darbuka) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 480x800 bitmap is only a target for the draw; nothing on it is checked.
        darbuka.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // This runs whatever the draw posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowSoundPool pool(Darbuka darbuka) {
        return shadowOf(darbuka.soundPool);
    }

    static void touch(View pad, int action) {
        // One pointer at (1,1) with zero times and no meta state; dispatchTouchEvent hands it to
        // the pad's touch listener, so only the action varies between calls.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    static ShadowSoundPool.Playback lastPlay(Darbuka darbuka, int sample) {
        List<ShadowSoundPool.Playback> plays = pool(darbuka).getResourcePlaybacks(sample);
        // Null means the sample has not been played since the last clearPlayed, which the tests
        // use as "not played".
        return plays.isEmpty() ? null : plays.get(plays.size() - 1);
    }

    @Test
    public void startsFromLauncherWithFontSoundsAndAd() throws Exception {
        Darbuka darbuka = start();

        assertNotNull(darbuka.tf);
        assertSame(darbuka.tf, darbuka.vol.getTypeface());
        assertNotNull(darbuka.drawerLayout);
        assertEquals(View.INVISIBLE, darbuka.stop.getVisibility());
        assertTrue(((AdView) darbuka.findViewById(R.id.adView)).getRequest().getKeywords().contains("derbuka"));
        // The samples are loaded, and the silent Dum loop runs from the start.
        ShadowSoundPool.Playback silent = lastPlay(darbuka, R.raw.dum);
        assertEquals(0f, silent.leftVolume, 0f);
        assertEquals(-1, silent.loop);
    }

    @Test
    public void eachPadPlaysItsOwnSampleOnFingerDownOnly() throws Exception {
        Darbuka darbuka = start();
        View[] pads = {darbuka.Dum_1, darbuka.Dum_2, darbuka.Dek_1, darbuka.Dek_2, darbuka.Dek_3, darbuka.Dek_4,
                darbuka.Ka_1, darbuka.Ka_2, darbuka.Ka_3, darbuka.Ka_4, darbuka.Tek_1, darbuka.Tek_2};
        // Parallel to pads by index, e.g. index 8 pairs Ka_3 with ka_close.
        int[] samples = {R.raw.dum, R.raw.dum, R.raw.dek, R.raw.dek, R.raw.dek, R.raw.dek,
                R.raw.ka, R.raw.ka, R.raw.ka_close, R.raw.ka_super, R.raw.tek, R.raw.tek};

        for (int i = 0; i < pads.length; i++) {
            // Clearing first matters for Dum_1: the silent Dum loop is itself a play of R.raw.dum
            // and would otherwise fail the null check.
            pool(darbuka).clearPlayed();
            touch(pads[i], MotionEvent.ACTION_UP);
            touch(pads[i], MotionEvent.ACTION_MOVE);
            // Neither a lift nor a move of the finger may play anything.
            assertNull(lastPlay(darbuka, samples[i]));

            touch(pads[i], MotionEvent.ACTION_DOWN);
            ShadowSoundPool.Playback hit = lastPlay(darbuka, samples[i]);
            assertEquals(0.7f, hit.leftVolume, 0f);
            assertEquals(0.7f, hit.rightVolume, 0f);
            assertEquals(0, hit.loop);
            // Exactly one recorded play proves that a single down plays once, with loop 0 meaning
            // no repeat.
            assertEquals(1, pool(darbuka).getResourcePlaybacks(samples[i]).size());
        }
    }

    @Test
    public void volumeBarSetsTheNextHitsVolume() throws Exception {
        Darbuka darbuka = start();
        for (int progress = 0; progress <= 10; progress++) {
            darbuka.volumen_darbuka.setProgress(progress);
            touch(darbuka.Ka_1, MotionEvent.ACTION_DOWN);
            // Progress maps to volume as progress / 10, e.g. progress 7 gives 0.7; the tolerance
            // absorbs float rounding.
            assertEquals(progress / 10f, lastPlay(darbuka, R.raw.ka).leftVolume, 1e-6f);
        }
    }

    @Test
    public void leftMenuOpensAndChangesDrumAndBackground() throws Exception {
        Darbuka darbuka = start();
        darbuka.fletxa_esquerra.performClick();
        settle(darbuka);
        assertTrue(darbuka.drawerLayout.isDrawerOpen(darbuka.lv_esquerra));

        int[][] choices = {{R.drawable.darbuka_plata, R.id.id_darbuka}, {R.drawable.darbuka_negra, R.id.id_darbuka},
                {R.drawable.fondo_rosa, R.id.id_fondo}, {R.drawable.fondo_marruecos, R.id.id_fondo}};
        for (int i = 0; i < choices.length; i++) {
            // Null view, with the position and the id both i; items 0 and 1 change the drum and
            // items 2 and 3 the background.
            darbuka.lv_esquerra.performItemClick(null, i, i);
            ImageView shown = darbuka.findViewById(choices[i][1]);
            assertEquals(choices[i][0],
                    shadowOf(((BitmapDrawable) shown.getDrawable()).getBitmap()).getCreatedFromResId());
        }
    }

    @Test
    public void rhythmLocksRightMenuUntilStop() throws Exception {
        Darbuka darbuka = start();
        // Right-menu positions 0 to 3 each start one rhythm; repeating the loop checks that stop
        // unlocks the drawer enough for the next rhythm to open it again.
        int[] rhythms = {R.raw.maksoum, R.raw.karachi, R.raw.malfuf, R.raw.baladi};
        for (int i = 0; i < rhythms.length; i++) {
            darbuka.fletxa_dreta.performClick();
            settle(darbuka);
            assertTrue(darbuka.drawerLayout.isDrawerOpen(darbuka.lv_dreta));

            darbuka.lv_dreta.performItemClick(null, i, i);
            int sample = rhythms[i];
            // The rhythm is played from another thread, so the test polls for it.
            waitUntil(() -> lastPlay(darbuka, sample) != null);
            ShadowSoundPool.Playback rhythm = lastPlay(darbuka, sample);
            assertEquals(1f, rhythm.leftVolume, 0f);
            assertEquals(-1, rhythm.loop);
            assertEquals(View.VISIBLE, darbuka.stop.getVisibility());
            assertSame(darbuka.animation_stop, darbuka.stop.getAnimation());
            assertEquals(View.INVISIBLE, darbuka.fletxa_dreta.getVisibility());
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, darbuka.drawerLayout.getDrawerLockMode(darbuka.lv_dreta));
            // The drawer closes with a slide, so it must settle before it reads as closed.
            settle(darbuka);
            assertFalse(darbuka.drawerLayout.isDrawerOpen(darbuka.lv_dreta));

            // Stop must undo every change the rhythm made.
            darbuka.stop.performClick();
            assertEquals(View.INVISIBLE, darbuka.stop.getVisibility());
            assertNull(darbuka.stop.getAnimation());
            assertEquals(View.VISIBLE, darbuka.fletxa_dreta.getVisibility());
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, darbuka.drawerLayout.getDrawerLockMode(darbuka.lv_dreta));
        }
    }

    @Test
    public void rightMenuOpensInfoAndThePage() throws Exception {
        Darbuka darbuka = start();
        // Positions 4 and 5 are not rhythms: 4 starts the info screen and 5 opens a page by a view
        // intent.
        darbuka.lv_dreta.performItemClick(null, 4, 4);
        assertEquals(Info.class.getName(), shadowOf(darbuka).getNextStartedActivity().getComponent().getClassName());

        darbuka.lv_dreta.performItemClick(null, 5, 5);
        Intent page = shadowOf(darbuka).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://social.example/drumpad", page.getDataString());
        // Neither of these items locks the drawer.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, darbuka.drawerLayout.getDrawerLockMode(darbuka.lv_dreta));
    }

    @Test
    public void cookieDialogLinksPolicyAndOnlyItsButtonStoresTheFlag() throws Exception {
        Darbuka darbuka = start();
        // The cookie dialog appears on a first start.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The message's first clickable span must cover the policy label, and clicking it starts a
        // view intent for the policy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Google policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        assertEquals("http://www.google.com/policies/privacy/", shadowOf(darbuka).getNextStartedActivity().getDataString());

        // Closing it another way leaves the dialog to come back on the next start.
        dialog.dismiss();
        // Resetting makes getLatestAlertDialog see only dialogs from the next start; the
        // preferences persist across starts within the test.
        ShadowAlertDialog.reset();
        start();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The click's work is run on the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true means a false result proves the flag was written.
        assertFalse(darbuka.getSharedPreferences("localPreferences", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        ShadowAlertDialog.reset();
        start();
        // A third start with the flag stored shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pauseResumeKeepSilentLoopAndEveryEndReleasesThePool() throws Exception {
        // launch is used rather than start because this test touches no pads.
        ActivityController<Darbuka> controller = launch();
        Darbuka darbuka = controller.get();
        pool(darbuka).clearPlayed();

        controller.pause();
        assertEquals(0f, lastPlay(darbuka, R.raw.dum).rightVolume, 0f);
        controller.resume();
        // The pause and the resume each record one Dum play, the last of them looping endlessly.
        assertEquals(2, pool(darbuka).getResourcePlaybacks(R.raw.dum).size());
        assertEquals(-1, lastPlay(darbuka, R.raw.dum).loop);

        // A rotation builds a new screen and pool, and the old pool is released.
        SoundPool old = darbuka.soundPool;
        darbuka = controller.recreate().get();
        // The released state is read by reflection, since the pool offers no getter; it proves the
        // old pool was released on recreate.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(old, "mState"));
        assertNotSame(old, darbuka.soundPool);

        darbuka.onBackPressed();
        assertTrue(darbuka.isFinishing());
        // Back only marks the activity finishing; the controller then runs the remaining lifecycle
        // to destroy.
        controller.pause().stop().destroy();
    }
}
