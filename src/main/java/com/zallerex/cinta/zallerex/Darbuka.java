/*
 * Runs a darbuka drum-pad screen: twelve image pads play one-shot samples through a single
 * SoundPool, and a right-side drawer starts looping rhythm samples that a pulsing stop button
 * pauses. onCreate fixes the order of setup: it builds the pool, queues every sample for loading,
 * requests the banner ad, wires the volume bar and attaches the pad listeners, then sets up the
 * arrows, the drawers and their lists. The seek bar writes the shared volumen field, and every pad
 * handler reads it at tap time. Sample and stream IDs live in static fields. onStart shows a
 * consent dialog on each start until its button has been pressed once, which is recorded in shared
 * preferences.
 */
package com.zallerex.cinta.zallerex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class Darbuka extends AppCompatActivity implements Runnable {
    /**
     * Loaded from R.anim.fadein in onCreate. It is started on the stop button when a rhythm begins
     * and cleared when stop is pressed.
     */
    Animation animation_stop;
    /**
     * The single pool shared by pads, rhythms and lifecycle methods. It is created in
     * soundpool_inici and released in onDestroy and onBackPressed, so every play call depends on
     * soundpool_inici having run first.
     */
    SoundPool soundPool;
    AudioManager audioManager;

    /**
     * Seek bar whose progress steps 0 to 10 are turned into volumen by the listener in
     * vol_darbuka.
     */
    SeekBar volumen_darbuka;
    /**
     * The twelve pad images. Each gets a touch listener in audios_pad. Dum, Dek and Tek pads share
     * one sample per group, while the four Ka pads use three samples.
     */
    ImageView   Dum_1, Dum_2, Dek_1 ,
            Dek_2, Dek_3, Dek_4, Ka_1,
            Ka_2, Ka_3, Ka_4, Tek_1, Tek_2,darbuka, stop;

    /**
     * Pad playback volume applied to both channels. The 0.7 default is what pads use until the
     * seek bar first reports a change. It is read on every ACTION_DOWN, so a change takes effect
     * on the next tap.
     */
    float volumen = (float) 0.7;

    /**
     * Fields ending in _s, along with maksoum, karachi, malfuf and baladi, hold sample IDs
     * returned by SoundPool.load. Fields ending in _st hold stream IDs returned by play. Because
     * they are static, a newly created activity overwrites the IDs of any earlier instance.
     */
    static int
            Dum_s, Dum_st, Dek_s,
            Dek_st, Ka_s, Ka_st, Ka_close_s, Ka_close_st,
            Ka_super_s, Ka_super_st, Tek_s, Tek_st,
            maksoum, maksoum_st, karachi, karachi_st,
            malfuf, malfuf_st, baladi, baladi_st;

    /**
     * Typeface built from nova_font and applied only to the vol label.
     */
    Typeface tf;
    String nova_font;
    /**
     * Holds the left drawer (lv_esquerra, drum and background images) and the right drawer
     * (lv_dreta, rhythms and links). The right drawer is locked closed while a rhythm loops.
     */
    DrawerLayout drawerLayout;
    ListView lv_esquerra, lv_dreta;

    /**
     * The right arrow opens the right drawer and is hidden while a rhythm plays. The left arrow
     * opens the left drawer. fondo is the background image changed from the left list.
     */
    ImageView  fletxa_dreta, fletxa_esquerra, fondo;

    TextView vol;


    //mensaje cookies
    String message = "On this site device identifiers are used to personalize content and ads , " +
            "in order to provide social media features and to analyze traffic . " +
            "We also share these identifiers and other information on your " +
            "device with our social media partners , advertising and " +
            "web analytics . Google policy";

    /**
     * Must stay an exact substring of message, since onStart finds the span bounds with indexOf.
     * If the text is not found, indexOf returns -1 and setSpan throws.
     */
    String messageClickable = "Google policy"; // Part of message to make clickable
    String button_sms = "I understand";

    /**
     * Pauses WebView timers and then starts a silent looping Dum stream.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // A throwaway WebView is created only to call pauseTimers. That call is process-wide and
        // affects every WebView in the app, so this instance can be destroyed right away.
        WebView webView = new WebView(this);
        webView.pauseTimers();
        webView.destroy();

        // Volume 0 on both channels with loop -1 starts an inaudible Dum stream that repeats until
        // paused or the pool is released. Its stream ID replaces the one held in Dum_st.
        Dum_st = soundPool.play(Dum_s,0,0, 1, -1,1);

    }

    /**
     * Mirrors onPause. resumeTimers also acts on all WebViews in the process, and another silent
     * looping Dum stream is started.
     */
    @Override
    protected void onResume() {
        super.onResume();

        WebView webView = new WebView(this);
        webView.resumeTimers();
        webView.destroy();

        Dum_st = soundPool.play(Dum_s,0,0, 1, -1,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each onCreate builds a new pool, so this one is released however the screen ends.
        soundPool.release();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById below, including the AdView lookup
        // inside run().
        setContentView(R.layout.activity_darbuka);

        //declaraciones


        nova_font = "Font/arab_font.ttf";
        // Reads the font from the assets folder. createFromAsset throws at startup if the path
        // does not match an asset.
        tf = Typeface.createFromAsset(getAssets(), nova_font);

        vol = findViewById(R.id.id_vol_txt);
        vol.setTypeface(tf);

        stop = findViewById(R.id.id_stop);

        // The handler uses drawerLayout, lv_dreta and fletxa_dreta, which are assigned further
        // down. It is valid only because a click cannot arrive before onCreate returns.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoPause pauses every active stream in the pool, so the looping rhythm and any
                // pad sounds still ringing stop together.
                soundPool.autoPause();
                stop.setVisibility(View.INVISIBLE);
                // Unlocking the right drawer and showing its arrow again lets the user choose
                // another rhythm. Both were blocked when the rhythm started.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, lv_dreta);
                stop.clearAnimation();
                fletxa_dreta.setVisibility(View.VISIBLE);

            }
        });

        animation_stop = AnimationUtils.loadAnimation(Darbuka.this, R.anim.fadein);

        Dum_1 = findViewById(R.id.id_dum_1);
        Dum_2 = findViewById(R.id.id_dum_2);

        Dek_1 = findViewById(R.id.id_dek_1);
        Dek_2 = findViewById(R.id.id_dek_2);
        Dek_3 = findViewById(R.id.id_dek_3);
        Dek_4 = findViewById(R.id.id_dek_4);

        Ka_1 = findViewById(R.id.id_ka_1);
        Ka_2 = findViewById(R.id.id_ka_2);
        Ka_3 = findViewById(R.id.id_ka_3);
        Ka_4 = findViewById(R.id.id_ka_4);

        Tek_1 = findViewById(R.id.id_tek_1);
        Tek_2 = findViewById(R.id.id_tek_2);


        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        volumen_darbuka = findViewById(R.id.id_volumen_darbuka);

        // Order matters: the pool must exist before samples are loaded, and samples are loaded
        // before audios_pad starts its first stream. load is asynchronous, so a sample can still
        // be loading when it is first played.
        soundpool_inici ();
        cargar_sound_1 ();

        // Calls this activity's Runnable method directly, so the ad request is built and sent on
        // the main thread and not on a new thread.
        run();
        vol_darbuka ();
        audios_pad();

        // Thread.enumerate copies at most 20 live threads of the current thread group into the
        // array and drops any extras. Unused slots stay null, which the loop skips before raising
        // each found thread to maximum priority.
        Thread[] tarray = new Thread[20];
        Thread.enumerate(tarray);
        for(int i=0; i<tarray.length; i++){
            if(tarray[i]!=null){
                tarray[i].setPriority(Thread.MAX_PRIORITY);
            }
        }

        fletxa_dreta = findViewById(R.id.id_fletxa_dreta);

        fletxa_dreta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawerLayout and lv_dreta are assigned later in onCreate. That is enough,
                // because clicks are only delivered after onCreate returns.
                drawerLayout.openDrawer(lv_dreta);
            }
        });

        fletxa_esquerra = findViewById(R.id.id_fletxa_esquerra);

        fletxa_esquerra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(lv_esquerra);
            }
        });


        fondo = findViewById(R.id.id_fondo);
        darbuka = findViewById(R.id.id_darbuka);


        //declarar el drawrlayout
        drawerLayout = findViewById(R.id.id_pantalla);

        //declara la listview
        lv_esquerra = findViewById(R.id.id_listView_esquerra);

        //creando una lista para mostrar la opciones en listview

        String [] st_esquerra = {"Darbuka 1", "Darbuka 2", "Fondo 1", "Fondo 2"};

        //declarar el adaptador
        ArrayAdapter<String> adp_esquerra = new ArrayAdapter<>(getApplicationContext(), R.layout.llista_desplegable, st_esquerra);

        //asociar el adaptador a la listview
        lv_esquerra.setAdapter(adp_esquerra);

        lv_esquerra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions follow st_esquerra: 0 and 1 replace the drum image, 2 and 3 replace
                // the background. Each click decodes the drawable again into a new full bitmap.
                switch (i) {
                    case 0:
                        Bitmap img_darbuka_plata = BitmapFactory.decodeResource(getResources(), R.drawable.darbuka_plata);
                        darbuka.setImageBitmap(img_darbuka_plata);
                        break;

                    case 1:
                        Bitmap img_darbuka_negra = BitmapFactory.decodeResource(getResources(), R.drawable.darbuka_negra);
                        darbuka.setImageBitmap(img_darbuka_negra);
                        break;

                    case 2:
                        Bitmap img_fondo_rosa = BitmapFactory.decodeResource(getResources(), R.drawable.fondo_rosa);
                        fondo.setImageBitmap(img_fondo_rosa);
                        break;
                    case 3:
                        Bitmap img_fondo_marruecos = BitmapFactory.decodeResource(getResources(), R.drawable.fondo_marruecos);
                        fondo.setImageBitmap(img_fondo_marruecos);
                        break;

                }
            }
        });

        //declarar la segunda listview para las opciones de la derecha

        lv_dreta = findViewById(R.id.id_listView_dreta);

        //crear una lista de loas opciones para el menu1

        String [] st_dreta = {"Maksoum", "Karachi", "Malfuf", "Baladi", "Info", "Facebook"};

        //declarar el adaptador para el menu 2
        ArrayAdapter<String> adp_dreta = new ArrayAdapter<>(getApplicationContext(), R.layout.llista_desplegable, st_dreta);

        //asociar el adaptador a la listview
        lv_dreta.setAdapter(adp_dreta);

        // Positions follow st_dreta. Positions 0 to 3 start a looping rhythm, 4 opens the Info
        // screen and 5 opens a web page. Any other value matches no branch and does nothing.
        lv_dreta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){

                    // The rhythm plays at full volume (1,1) regardless of volumen, with loop -1,
                    // so it repeats until the stop button calls autoPause. The play call runs on a
                    // short-lived thread of its own.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            maksoum_st= soundPool.play(maksoum,1,1, 1, -1, 1);
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();

                    // Closing and locking the right drawer while hiding its arrow means no second
                    // rhythm can be started over this one. Only the stop button restores the
                    // drawer and arrow.
                    drawerLayout.closeDrawer(lv_dreta);
                    stop.setVisibility(View.VISIBLE);
                    stop.startAnimation(animation_stop);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lv_dreta);
                    fletxa_dreta.setVisibility(View.INVISIBLE);
                }

                if(i==1){

                    // Same as position 0 but for the karachi sample. The stream ID goes to
                    // karachi_st.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            karachi_st= soundPool.play(karachi,1,1, 1, -1, 1);
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();

                    drawerLayout.closeDrawer(lv_dreta);
                    stop.setVisibility(View.VISIBLE);
                    stop.startAnimation(animation_stop);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lv_dreta);
                    fletxa_dreta.setVisibility(View.INVISIBLE);
                }

                if(i==2){

                    // Same pattern as above for the malfuf sample.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            malfuf_st= soundPool.play(malfuf,1,1, 1, -1, 1);
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();

                    drawerLayout.closeDrawer(lv_dreta);
                    stop.setVisibility(View.VISIBLE);
                    stop.startAnimation(animation_stop);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lv_dreta);
                    fletxa_dreta.setVisibility(View.INVISIBLE);
                }

                if(i==3){

                    // Same pattern as above for the baladi sample.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            baladi_st= soundPool.play(baladi,1,1, 1, -1, 1);
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();

                    drawerLayout.closeDrawer(lv_dreta);
                    stop.setVisibility(View.VISIBLE);
                    stop.startAnimation(animation_stop);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lv_dreta);
                    fletxa_dreta.setVisibility(View.INVISIBLE);
                }

                if(i==4){

                    // Opens the Info activity without pausing the pool, so a looping rhythm keeps
                    // playing until this activity's onPause or a stop.
                    Intent intent = new Intent(getApplicationContext(), Info.class);
                    startActivity(intent);
                    drawerLayout.closeDrawer(lv_dreta);

                }

                if(i==5){
                    // ACTION_VIEW with an http URI lets the system choose a browser. startActivity
                    // throws if no app can handle the intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://social.example/drumpad"));
                    startActivity(intent);
                    drawerLayout.closeDrawer(lv_dreta);
                }

            }
        });
    }

    /**
     * Creates soundPool with room for 28 simultaneous streams. When all 28 are busy, SoundPool
     * stops an existing stream of equal or lower priority to start a new one.
     */
    @SuppressLint("NewApi")
    final void soundpool_inici (){
        // SoundPool.Builder and AudioAttributes exist only from API 21. Older devices fall back to
        // the deprecated constructor on STREAM_MUSIC.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();

            soundPool= new SoundPool.Builder()
                    .setMaxStreams(28)
                    .setAudioAttributes(audioAttributes)
                    .build();


        }else{
            @SuppressWarnings("deprecation")
            SoundPool mSoundPool = new SoundPool(28, AudioManager.STREAM_MUSIC, 0);
            soundPool = mSoundPool;
        }
    }

    /**
     * Queues all ten raw samples and stores the sample IDs that the pads, rhythms and lifecycle
     * methods pass to play. Each load returns an ID straight away while decoding continues in the
     * background.
     */
    final void cargar_sound_1 (){
        Dum_s = soundPool.load(this, R.raw.dum,1);
        Ka_s = soundPool.load(this, R.raw.ka, 1);
        Dek_s = soundPool.load(this, R.raw.dek,1);
        Ka_close_s = soundPool.load(this, R.raw.ka_close,1);
        Tek_s = soundPool.load(this,R.raw.tek,1);
        Ka_super_s = soundPool.load(this, R.raw.ka_super, 1);

        maksoum = soundPool.load(this,R.raw.maksoum,1);
        karachi = soundPool.load(this,R.raw.karachi,1);
        malfuf = soundPool.load(this,R.raw.malfuf,1);
        baladi = soundPool.load(this,R.raw.baladi,1);

    }

    /**
     * Turns the seek bar's integer progress into the float volume used by the pads.
     */
    final void vol_darbuka (){
        volumen_darbuka.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Each step is progress/10. For example, progress 4 sets 0.4f, so the next pad tap
                // plays at 40 % on both channels. A value outside 0 to 10 matches no branch and
                // leaves volumen unchanged.
                if(progress==0){
                    volumen = 0;
                }
                if(progress==1){
                    volumen = (float) 0.1;
                }
                if(progress==2){
                    volumen = (float) 0.2;
                }
                if(progress==3){
                    volumen = (float) 0.3;
                }
                if(progress==4){
                    volumen = (float) 0.4;
                }
                if(progress==5){
                    volumen = (float) 0.5;
                }
                if(progress==6){
                    volumen = (float) 0.6;
                }
                if(progress==7){
                    volumen = (float) 0.7;
                }
                if(progress==8){
                    volumen = (float) 0.8;
                }
                if(progress==9){
                    volumen = (float) 0.9;
                }
                if(progress==10){
                    volumen = (float) 1.0;
                }

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Releases the pool and finishes before delegating to the default back handling.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {

        // After release the pool must not be used again. onDestroy, which follows finish, releases
        // it once more.
        soundPool.release();
        finish();

        // Both calls only request a garbage collection, and the runtime is free to ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        super.onBackPressed();

    }


    /**
     * Starts one silent looping Dum stream and then attaches one touch listener per pad from a
     * background thread.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void audios_pad (){

        // Same silent, infinitely looping Dum stream as in onPause and onResume. Because load is
        // asynchronous, the sample may not be ready yet at this point.
        Dum_st = soundPool.play(Dum_s,0,0, 1, -1,1);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The thread returns once all twelve listeners are set. The listeners themselves
                // run later on the main thread whenever the views receive touches.
                Dum_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        // Only ACTION_DOWN plays a sound, so holding or dragging a finger does not
                        // retrigger it. Returning true for every action consumes the whole
                        // gesture, and each tap starts a new one-shot stream (loop 0) on top of
                        // the ones still sounding.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dum_st = soundPool.play(Dum_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Dum_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dum_st = soundPool.play(Dum_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });
                Dek_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dek_st = soundPool.play(Dek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });
                Dek_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dek_st = soundPool.play(Dek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Dek_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dek_st = soundPool.play(Dek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Dek_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Dek_st = soundPool.play(Dek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });
                Ka_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                // Ka_1 and Ka_2 play the plain Ka sample. Ka_3 and Ka_4 below use
                                // the close and super variants.
                                Ka_st = soundPool.play(Ka_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Ka_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Ka_st = soundPool.play(Ka_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Ka_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                Ka_close_st = soundPool.play(Ka_close_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Ka_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Ka_super_st = soundPool.play(Ka_super_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Tek_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Tek_st = soundPool.play(Tek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

                Tek_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)  {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Tek_st = soundPool.play(Tek_s,volumen,volumen, 1, 0,1);
                                break;
                        }
                        return true;
                    }
                });

            }
        }).start();
    }

    /**
     * Looks up the AdView in the already inflated layout and starts loading a banner with a fixed
     * keyword list. The call needs setContentView to have run first.
     */
    @Override
    public void run() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addKeyword("xylophone")
                .addKeyword("percussion")
                .addKeyword("glockenspiel")
                .addKeyword("congas")
                .addKeyword("bongos")
                .addKeyword("derbuka")
                .addKeyword("toca derbake")
                .addKeyword ("latin percusion")
                .addKeyword ("meinl")
                .addKeyword ("movil")
                .addKeyword ("mobile")
                .addKeyword ("phone")
                .addKeyword ("tecnologia")
                .addKeyword ("technology")
                .addKeyword ("belly dancer")
                .addKeyword ("djembe")
                .addKeyword ("middle eastern drum")
                .addKeyword ("music")
                .addKeyword ("free music")
                .addKeyword ("arabic")
                .addKeyword ("traditional middle eastern  instruments")
                .addKeyword ("cars")
                .addKeyword ("motorcycles")
                .addKeyword ("motos")
                .addKeyword ("coches")
                .addKeyword ("ordenadores")
                .addKeyword ("pc")
                .addKeyword ("oferta telefonia")
                .addKeyword ("telephony offer")
                .build();

        // Starts loading the ad. loadAd returns without waiting for the ad to arrive.
        mAdView.loadAd(adRequest);
    }
    /**
     * Runs on each start, including every return from another activity, so the dialog keeps
     * appearing until its button has been pressed once.
     */
    @Override
    public void onStart() {
        super.onStart();

        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
        // A missing key defaults to true, which treats a fresh install as a first run.
        boolean isFirstRun = settings.getBoolean("isFirstRun", true);

        // Ckeck if launch application for first time
        if (isFirstRun) {
            SpannableString messageSpannable = new SpannableString(message); // Make SpannableString to apply ClickableSpan
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/policies/privacy/"));
                    startActivity(browserIntent);
                }
            };
            // With the current strings the span covers the closing words Google policy at the end
            // of message. The end index is start plus the clickable text's length.
            messageSpannable.setSpan(clickableSpan, message.indexOf(messageClickable),
                    message.indexOf(messageClickable) + messageClickable.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView theMessage = new AlertDialog.Builder(this) // Make AlertDialog to show ClickableText
                    .setTitle("Cookies")
                    .setMessage(messageSpannable)
                    .setNeutralButton(button_sms, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is saved only from this button. Dismissing the dialog
                            // another way, such as with back, leaves it true so the dialog shows
                            // again on the next start. apply writes in the background.
                            settings.edit().putBoolean("isFirstRun", false).apply(); // set Preferences isFirstRun == false
                        }
                    })
                    .show()
                    .findViewById(android.R.id.message);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the policy link would do nothing.
            theMessage.setMovementMethod(LinkMovementMethod.getInstance()); // Make TextView linkable
        }
    }
}
