/*
 * Shows an info screen from the activity_info layout and gives seven of its text views one
 * typeface loaded from the app's assets. onCreate inflates the layout before looking up the views,
 * and the back key closes the screen.
 */
package com.zallerex.cinta.zallerex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Info extends AppCompatActivity implements Runnable{

    @Override
    public void run() {

    }

    TextView Ka_1,Ka_2,Ka_close, Ka_super, Tek_1, Dum, Dek_2;
    String nova_font;
    Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);


        nova_font = "Font/arab_font.ttf";
        // One Typeface is built here and shared by all seven views below.
        tf=Typeface.createFromAsset(this.getAssets(), nova_font);

        // These lookups find the views only after setContentView has run.
        Ka_1 = findViewById(R.id.id_ka_1);
        Ka_1.setTypeface(tf);

        Ka_2 = findViewById(R.id.id_ka_2);
        Ka_2.setTypeface(tf);

        Ka_close = findViewById(R.id.id_ka_close);
        Ka_close.setTypeface(tf);

        Ka_super = findViewById(R.id.id_ka_super);
        Ka_super.setTypeface(tf);

        Tek_1 = findViewById(R.id.id_tek_1);
        Tek_1.setTypeface(tf);

        Dum = findViewById(R.id.id_dum);
        Dum.setTypeface(tf);

        Dek_2 = findViewById(R.id.id_dek_2);
        Dek_2.setTypeface(tf);


    }

    /**
     * Finishes the activity and requests garbage collection before the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        System.gc();
        Runtime.getRuntime().gc();
        super.onBackPressed();

    }
}
