/*
 * Robolectric test that reaches the info screen through item 4 of the main activity's right menu.
 * It builds that screen from the recorded intent, checks its labels' typeface and checks that back
 * finishes it.
 */
package com.zallerex.cinta.zallerex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void showsSevenLabelsInTheAppFontAndBackCloses() throws Exception {
        Darbuka darbuka = DarbukaTest.start();
        darbuka.lv_dreta.performItemClick(null, 4, 4);
        Intent intent = shadowOf(darbuka).getNextStartedActivity();
        // The shadow only records the started intent, so the activity is built from it here.
        Info info = Robolectric.buildActivity(Info.class, intent).setup().get();

        assertNotNull(info.tf);
        int[] labels = {R.id.id_ka_1, R.id.id_ka_2, R.id.id_ka_close, R.id.id_ka_super, R.id.id_tek_1, R.id.id_dum, R.id.id_dek_2};
        for (int id : labels) {
            // Each of the seven labels must hold the very Typeface instance kept in info.tf.
            assertSame(info.tf, ((TextView) info.findViewById(id)).getTypeface());
        }

        info.onBackPressed();
        assertTrue(info.isFinishing());
    }
}
