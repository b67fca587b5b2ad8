/*
 * Hosts the settings screen for a live wallpaper. onCreate restores saved settings from the
 * "hexprefs" preferences into both the widgets and the shared TextureConfig singleton, embeds a
 * preview WallpaperSurfaceView, and wires each control to a listener object that receives this
 * activity. A chosen picture goes from pickImage through onActivityResult into
 * LoadPickedImageTask; that result, or the saved copy read back by LoadBackgroundImageTask, is
 * normalised and cropped by applyBackgroundImage and handed to the TextureLoader singleton. The
 * set-wallpaper button writes every setting and the picture back to storage before opening the
 * system wallpaper picker, while hasCustomImage and imageLoading coordinate these steps.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.texture.TextureConfig;
import app.texture.TextureLoader;
import app.texture.TextureProcessor;
import app.ui.BackgroundColorClickListener;
import app.ui.DensitySeekBarListener;
import app.ui.FrameRateSpinnerListener;
import app.ui.GlyphColorClickListener;
import app.ui.GlyphSetSpinnerListener;
import app.ui.GoProClickListener;
import app.ui.LoggingCallback;
import app.ui.MoreAppsClickListener;
import app.ui.PanelToggleListener;
import app.ui.PickImageClickListener;
import app.ui.RainbowToggleListener;
import app.ui.ShareClickListener;
import app.ui.SizeSeekBarListener;
import app.ui.SpeedSeekBarListener;
import app.ui.WallpaperSurfaceView;

import hotchemi.android.rate.AppRate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity {


    /**
     * Request code shared by pickImage and onActivityResult; both read this same field, so they
     * agree on whatever value it holds.
     */
    public int pickImageRequestCode ;
    /**
     * Holds the picture being shown; applyBackgroundImage replaces it with its re-decoded, cropped
     * copy, and the set-wallpaper button writes that copy to files/bgImage/bgimage.jpg.
     */
    public Bitmap backgroundBitmap; // background User selected img


    public int sizeMax = 100;
    public int sizeMin = 20;

    public int densityMax = 100;
    public int densityMin = 20;

    /**
     * Glyph set index, persisted under "tex" and mirrored into TextureConfig.textureIndex and the
     * modes spinner position.
     */
    public int textureMode = 0;


    /**
     * Raw seek-bar values; onCreate overwrites them from preferences, where size and density
     * default to 50 and speed to 5.
     */
    public int speed = 5;
    public int size = 5;
    public int density = 5;

    /**
     * Packed ARGB colors; color1 feeds TextureConfig.setFirstStops and color2 feeds
     * setSecondStops, defaulting to opaque black and opaque green.
     */
    public int color1 ;
    public int color2 ;
    public boolean rainbow ;

    /**
     * Real display size in pixels, set near the end of onCreate. applyBackgroundImage crops to it,
     * which works because task results reach the main thread only after onCreate has returned.
     */
    public int screenWidth ;
    public int screenHeight ;

    //UI Buttons
    public Button color1Button ;
    public Button color2Button ;


    //Spinners
    public Spinner modesSpinner ;
    public Spinner fpsSpinner ;
    //Seek Bars
    public SeekBar sizeSeekBar ;
    public SeekBar densitySeekBar ;
    public SeekBar speedSeekBar ;

    //checkboxes
    public CheckBox rainbowCheckBox ;

    public ProgressBar progressBar;

    public boolean ready = true ;

    //flags
    public boolean ownsGlView = false ;
    /**
     * True while a picture is shown or being decoded. onPause and onResume turn renderer
     * background drawing on or off from it, and the set-wallpaper button saves the picture only
     * when it is set.
     */
    public boolean hasCustomImage = false ;
    public boolean imageLoading = false ;


    public LoadPickedImageTask pickedImageTask;
    public LoadBackgroundImageTask backgroundImageTask ;

    //Buttons
    public Button shareButton ;
    public Button goProButton ;
    public Button showSettingsButton ;
    public Button moreAppsButton ;
    public Button bgImageButton;

    public ScrollView settingsScrollView ;
    /**
     * Preview surface; its renderer receives pause and setBackgroundEnabled calls from the
     * lifecycle methods and applyBackgroundImage.
     */
    public WallpaperSurfaceView glView;
    public TextureConfig textureConfig;

    /**
     * Assigned in onCreate after the click listeners are attached; the set-wallpaper handler can
     * only run once onCreate has returned, so prefs is set by then.
     */
    public SharedPreferences  prefs ;
    public Context appContext ;


    /**
     * Prefers the installed activity from package com.android.vending: the market: URI is resolved
     * against installed activities, and the first match from that package is targeted explicitly
     * with task flags and started. If none matched, including an empty query result, the web URL
     * is opened instead. FLAG_ACTIVITY_NEW_TASK is added on both paths because context may not be
     * an Activity, as with getBaseContext in showAppsDialog.
     */
    public static void openMarketPage(Context context, String marketWEBPage, String marketPage) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPage));
        boolean install_success = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(marketIntent, 0);
        for (ResolveInfo info : queryIntentActivities) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);

                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(name);
                context.startActivity(marketIntent);
                install_success = true;
                break;
            } else {
                install_success = false;
            }
        }

        if (!install_success) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketWEBPage));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }



    /**
     * Extracts the RGB channels from a packed ARGB int, scales each to 0..1, and drops alpha; for
     * 0xff00ff00, red 0, green 255 and blue 0 give {0.0, 1.0, 0.0}.
     */
    public final float[] convertColorToFloats(int color) {
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = (color) & 0xff;

        float CustomR = (float) red / 255;
        float CustomG = (float) green / 255;
        float CustomB = (float) blue / 255;

        Log.w("TAG", "ConvertColorToFloat: " + CustomR + "  " + CustomG + "  " + CustomB);
        return new float[]{CustomR , CustomG, CustomB};
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick carrying this activity's request code starts a decode; a
        // cancelled pick leaves the current picture and flags alone.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK) {

            // A null result returns before any flag is changed.
            if(null == data)
                return;

            // hasCustomImage is set before decoding finishes. imageLoading keeps the set-wallpaper
            // button inert until applyBackgroundImage, or a failed decode, clears it.
            hasCustomImage = true;
            pickedImageTask = new LoadPickedImageTask() ;
            // The Intent goes to doInBackground, which reads the picked URI from the first array
            // element.
            pickedImageTask.execute(new Intent[]{data});
            imageLoading = true ;
            // The spinner is hidden again by applyBackgroundImage or by the failure branch of
            // LoadPickedImageTask.
            progressBar.setVisibility(View.VISIBLE);


        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Kept as a Context for the image tasks and the dialog callbacks.
        appContext = this ;

        //declare references for widgets
        Button setWallpaperButton =  findViewById(R.id.bu_SetWallpaper);
         goProButton = findViewById(R.id.bu_GoPro);
        bgImageButton = findViewById(R.id.bu_bgImage);
        rainbowCheckBox  = findViewById(R.id.ch_rainbow);
         progressBar = findViewById(R.id.progressCircle);
        // These two visibilities are forced here on every launch, whatever the layout declares.
        bgImageButton.setVisibility(View.VISIBLE);
        goProButton.setVisibility(View.GONE);
         moreAppsButton = findViewById(R.id.bu_moreApps);

         shareButton = findViewById(R.id.bu_share);
        showSettingsButton = findViewById(R.id.bu_showSettings);

        settingsScrollView = findViewById(R.id.linearLayout_settings);

        color1Button = findViewById(R.id.bu_color1);
        color2Button = findViewById(R.id.bu_color2);

        //Seek bars
         sizeSeekBar = findViewById(R.id.sek_size);
         densitySeekBar = findViewById(R.id.sek_density);
         speedSeekBar = findViewById(R.id.sek_speed);

        //Spinners
         modesSpinner = findViewById(R.id.spin_modes);
         fpsSpinner = findViewById(R.id.spin_fps);

        shareButton.setOnClickListener(new ShareClickListener(this));
        showSettingsButton.setOnClickListener(new PanelToggleListener(this));
        goProButton.setOnClickListener(new GoProClickListener(this) );
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this) );
        bgImageButton.setOnClickListener(new PickImageClickListener(this) );

        // Color choices come from string-array resources and are handed as lists to the two color
        // listeners.
        final ArrayList<String> colorListFG = new ArrayList<>();
        final ArrayList<String> colorListBG = new ArrayList<>();
        String[] preColorsFG = getResources().getStringArray(R.array.Pro_colorsfg);
        String[] preColorsBG = getResources().getStringArray(R.array.Pro_colorsbg);
        colorListFG.addAll(Arrays.asList(preColorsFG));
        colorListBG.addAll(Arrays.asList(preColorsBG));


        color1Button.setOnClickListener(new BackgroundColorClickListener(this,colorListBG));
        color2Button.setOnClickListener(new GlyphColorClickListener(this,colorListFG) );

        rainbowCheckBox.setOnCheckedChangeListener(new RainbowToggleListener(this));

        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        densitySeekBar.setOnSeekBarChangeListener(new DensitySeekBarListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        modesSpinner.setOnItemSelectedListener(new GlyphSetSpinnerListener(this));
        // The frame-rate spinner starts at position 1 on every launch; unlike the other controls,
        // it is not restored from preferences.
        fpsSpinner.setSelection(1);
        fpsSpinner.setOnItemSelectedListener(new FrameRateSpinnerListener(this));

        //button listener for set live wallpaper button
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imageLoading) //ignore clicks while an image is loading
                    return;

                // Each setting is committed with its own apply; these keys must match the ones
                // read back in onCreate.
                prefs.edit().putInt("size", size).apply();
                prefs.edit().putInt("dens", density).apply();
                prefs.edit().putInt("speed", speed).apply();
                prefs.edit().putInt("tex", textureMode).apply();
                prefs.edit().putInt("col1", color1).apply();
                prefs.edit().putInt("col2", color2).apply();
                prefs.edit().putBoolean("rainbow", rainbow).apply();

                // The picture is written only when one is both decoded and selected; otherwise
                // "bgimage" is cleared so the next launch does not try to read the file.
                if(null != backgroundBitmap && hasCustomImage){
                    File dir = new File(getFilesDir() + "/bgImage");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // This fixed path is overwritten on every save, and LoadBackgroundImageTask
                    // reads from the same path.
                    File outFile = new File(dir + "/bgimage.jpg");
                    try {
                        outFile.createNewFile();

                        FileOutputStream fos = new FileOutputStream(outFile);
                        // Written as JPEG at quality 100; the "bgimage" flag records whether
                        // compress reported success.
                        boolean saved = backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();

                        if(saved) {
                            prefs.edit().putBoolean("bgimage", true).apply();
                            Log.i("TAG", "saveImagePreference: Image saved to your device "+ outFile.getPath());
                        }
                        else
                            prefs.edit().putBoolean("bgimage", false).apply();



                    } catch (Exception e) {
                        // On an I/O failure no "bgimage" value is written, so the previously
                        // stored flag stays.
                        e.printStackTrace();
                    }

                }
                else
                    prefs.edit().putBoolean("bgimage", false).apply();


                // Runs even when the picture could not be saved.
                setLiveWallpaper();
            }
        });

        //EO BUTONS LISTENERS


        textureConfig = TextureConfig.getInstance() ;

        prefs = getSharedPreferences("hexprefs", MODE_PRIVATE);

        textureMode = prefs.getInt("tex", 0);
        textureConfig.textureIndex = textureMode ;
        modesSpinner.setSelection(textureMode);

        speed = prefs.getInt("speed",5);
        // Maps the 0..100 seek value to a fall speed: the default 5 gives 5 / 100 × 0.075 =
        // 0.00375, and 100 gives 0.075.
        textureConfig.fallSpeed = (((float)speed / 100f) * 0.075f);
        speedSeekBar.setProgress(speed);

        // Defaults to 50 here, although the field itself starts at 5.
        size = prefs.getInt("size", 50);

        textureConfig.setGlyphSize(size) ;
        sizeSeekBar.setProgress(size);

        density = prefs.getInt("dens", 50);
        textureConfig.setRainDensity(density);
        densitySeekBar.setProgress(density);

        color2 = prefs.getInt("col2", 0xff00ff00);
        rainbow = prefs.getBoolean("rainbow", false);
        color1 = prefs.getInt("col1", 0xff000000);


        textureConfig.rainbow = rainbow ;
        rainbowCheckBox.setChecked(rainbow);
        textureConfig.setSecondStops(convertColorToFloats(color2));
        color2Button.setBackgroundColor(color2);
        textureConfig.setFirstStops(convertColorToFloats(color1));
        color1Button.setBackgroundColor(color1);

        //loading BG Image if it's exist
        if(prefs.getBoolean("bgimage", false) && !imageLoading){

            backgroundImageTask = new LoadBackgroundImageTask();
            backgroundImageTask.execute(new Intent[0]);

        }



        //Base View
        if(null == glView){
            // Created once per activity instance; ownsGlView lets onPause pause the renderer of a
            // surface made here.
            glView = new WallpaperSurfaceView(this);
            ownsGlView = true;
        }

        // Hide the status bar.
        View decorView = getWindow().getDecorView();
        // The same full-screen flags are applied again in onResume.
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        FrameLayout frameLayout = findViewById(R.id.glView);
        frameLayout.addView(glView);

        AssetManager assetManager = getAssets();
        TextureLoader.getInstance().assets = assetManager ;

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size, including system decorations, rather than
        // the app window size.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;

        textureConfig.setScreenWidth(realWidth);
        textureConfig.setScreenHeight(realHeight);

        // Stores the size under "sw" and "sh" alongside the other settings.
        prefs.edit().putInt("sw",realWidth).apply();
        prefs.edit().putInt("sh",realHeight).apply();

        screenWidth = realWidth ;
        screenHeight = realHeight ;


        // The values set on rate are read back below through AppRate.singleton. The launch counter
        // and install time are kept by hand in the library's own preference file.
        AppRate rate = AppRate.with(this);
        rate.installDate = 0;
        rate.launchTimes = 2;
        rate.remindInterval = 1;
        rate.options.showNeutralButton = true ;
        rate.options.showNegativeButton = false ;
        rate.isDebug = false;
        rate.options.setListener(new LoggingCallback(this));


        // Records the first-launch time only when none is stored yet, so later launches keep the
        // original value.
        if (rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0) == 0) {
            SharedPreferences.Editor editor = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        SharedPreferences.Editor edit;
        edit = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        // Increments the stored launch count on every onCreate, so the count reaches the
        // launchTimes value of 2 on the second launch.
        edit.putInt("android_rate_launch_times", rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1);
        edit.apply();

        // The dialog shows in debug mode, or when all of these hold: the user has not opted out,
        // the launch count is at least launchTimes, and AppRate.isOverDate accepts both the
        // install time against installDate and the stored remind time against remindInterval.
        if (AppRate.singleton.isDebug || (AppRate.singleton.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true) && AppRate.singleton.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= AppRate.singleton.launchTimes && AppRate.isOverDate(AppRate.singleton.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0), AppRate.singleton.installDate) && AppRate.isOverDate(AppRate.singleton.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_remind_interval", 0), AppRate.singleton.remindInterval)))
            AppRate.singleton.showRateDialog(this);







    }



    @Override
    public void onPause() {
        Log.i("TAG", "onPause: ");
        super.onPause();


        // The renderer is paused only for a surface this activity created.
        if (ownsGlView) {
            glView.renderer.pause();
        }

        // Background drawing follows whether a custom picture is present, and onResume makes the
        // same choice again.
        if(hasCustomImage)
            glView.renderer.setBackgroundEnabled(true);
        else
            glView.renderer.setBackgroundEnabled(false);




    }

    @Override
    public void onResume() {
        glView.onResume();

        // Syncs background drawing with hasCustomImage again, since onActivityResult, which runs
        // before onResume, may have changed it.
        if(hasCustomImage)
            glView.renderer.setBackgroundEnabled(true);
        else
            glView.renderer.setBackgroundEnabled(false);

        View decorView = getWindow().getDecorView();
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);


        super.onResume();
    }

    public final void setLiveWallpaper() {
        try {
            // First asks the system to preview this app's GLWallpaperService directly. If no
            // activity handles that, it falls back to the generic live wallpaper chooser with a
            // hint toast, and if that also fails it shows an error toast.
            Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, GLWallpaperService.class));
            // A plain string extra; its effect depends entirely on the activity that receives the
            // intent.
            i.putExtra("SET_LOCKSCREEN_WALLPAPER",true);
            startActivity(i);

        } catch (ActivityNotFoundException en1) {
            try {
                Intent i = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivity(i);
                Toast.makeText(this, "Please choose Matrix Live Wallpaper Pro from the menu .", Toast.LENGTH_LONG).show();

            } catch (ActivityNotFoundException en2) {
                Toast.makeText(this, "Sorry ! can't set live wallpaper on this phone please contact your phone manufacturer.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void pickImage() {

        // The chooser's main entry is GET_CONTENT for any image, with a MediaStore PICK intent
        // added as an extra initial option; the result arrives in onActivityResult under
        // pickImageRequestCode.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent , "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent });

        startActivityForResult(chooserIntent, pickImageRequestCode);

    }

    public final void showProDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Press OK to go to Pro version store page , please consider buying the Pro version to support a lone developer , thanks");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String Packgename = getPackageName();
                // The target listing is this app's package name with "Pro" appended, so a package
                // a.b links to a.bPro, built both as a web URL and as a market: URI.
                String CompleteLink = "https://play.google.com/store/apps/details?id=" + Packgename + "Pro";
                String MarketLink = "market://details?id=" + Packgename + "Pro";
                openMarketPage(appContext, CompleteLink, MarketLink);

            }
        });
        builder.create().show();

    }
    public final void showAppsDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Press OK to go to our apps store page ");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String CompleteLink = "https://play.google.com/store/apps/developer?id=ExampleDev";
                String MarketLink = "market://play.google.com/store/apps/developer?id=ExampleDev";
                // Uses getBaseContext rather than appContext; openMarketPage adds
                // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
                openMarketPage(getBaseContext(), CompleteLink, MarketLink);

            }
        });
        builder.create().show();
    }




    /**
     * Requires backgroundBitmap to be non-null. The bitmap is compressed to JPEG at quality 100
     * and decoded again with inScaled false, so no density scaling is applied. It is then cropped
     * and resized to screenWidth by screenHeight, given to TextureLoader as its bitmap, and
     * background drawing is turned on. This ends the loading state begun in onActivityResult, and
     * both image tasks finish their success path here.
     */
    public void applyBackgroundImage() {

        Log.i("TAG", "loadBGImage: bgBitmap size " + backgroundBitmap.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        BitmapFactory.Options op = new BitmapFactory.Options() ;
        op.inScaled = false ;
        backgroundBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);
        Log.i("TAG", "loadBGImage: bgBitmap size " + backgroundBitmap.getByteCount() +"  screenW "+screenWidth+"  screeH "+screenHeight);

        // Creates the shared TextureProcessor on first use if none exists yet.
        TextureProcessor tp = TextureProcessor.instance;
        if (tp == null) {
            TextureProcessor.instance = new TextureProcessor();
            tp = TextureProcessor.instance;
        }

         backgroundBitmap = tp.cropAndResizeImage(backgroundBitmap,screenWidth,screenHeight);

        TextureLoader.getInstance().bitmap =backgroundBitmap ;

        glView.renderer.setBackgroundEnabled(true);
        // Clearing the flag lets the set-wallpaper button act again.
        imageLoading = false;
        progressBar.setVisibility(View.GONE);

    }


    /**
     * Writes the app's bundled drawable, not the user's picture, to cache/myPic/pic.jpg and shares
     * it together with a promotional text.
     */
    public void shareImage() {

        File dir = new File(getCacheDir() + "/myPic");
        if (!dir.exists()) {
            dir.mkdir();
        }

        Bitmap bm =  BitmapFactory.decodeResource(getResources(),R.drawable.matrix);


        File outFile = new File(dir + "/pic.jpg");
        try {
            outFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(outFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();


        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The content URI comes from the FileProvider registered under this package name plus
        // ".provider"; the read-grant flag lets the receiving app open it.
        FileProvider.SimplePathStrategy strategy = FileProvider.getPathStrategy(appContext, appContext.getApplicationContext().getPackageName() + ".provider");
        Uri uri = strategy.getUriForFile(outFile);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,"Check out this awesome \n" + getResources().getString(R.string.app_name)+" \n" + "by ExampleDev , Download it now at : https://play.google.com/store/apps/details?id="+getPackageName() );
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        // The intent is sent with the same URI even if writing the file failed.
        startActivity(Intent.createChooser(sharingIntent, "Share image using"));


    }


    /**
     * Reads the saved picture back on a worker thread and, on success, applies it the same way as
     * a fresh pick.
     */
    public final class LoadBackgroundImageTask extends AsyncTask {

        @Override
        public Bitmap doInBackground(Object[] data) {

            // Clears Glide's disk cache, which has to happen off the main thread, before decoding
            // a file whose path is the same for every save.
            Glide.get(MainActivity.this).clearDiskCache();
            Log.i("TAG", "LoadImageFromCacheTask: trying to load image into mainactivity . . .");

            Bitmap bitmap = null ;
            File file = new File(getFilesDir()+"/bgImage/bgimage.jpg") ;

            if(!file.exists()){
                Log.i("TAG", "LoadImageFromCacheTask : no image file ! ");

            }
            else {

                RequestBuilder<Bitmap> builder = Glide.with(appContext)
                        .asBitmap()
                        .load(file);
                try {
                    // submit().get() blocks this worker thread until Glide finishes; any failure
                    // is logged and leaves bitmap null.
                    bitmap = builder.submit().get();

                } catch (Exception e) {
                    Log.e("TAG", "LoadImageFromCacheTask: " + e);
                    e.printStackTrace();
                }
            }

            return bitmap ;
        }

        @Override
        public void onPostExecute(Object result) {

            Bitmap bitmap = ( Bitmap)result ;
            // A missing or unreadable file leaves the screen without a picture and every flag
            // unchanged.
            if (bitmap == null)
                return ;

            backgroundBitmap = bitmap ;
                 // Set here because onActivityResult does not take part in this path.
                 hasCustomImage = true ;
                      applyBackgroundImage();

        }
    }

    /**
     * Decodes the picked content URI through Glide on a worker thread.
     */
    public final class LoadPickedImageTask extends AsyncTask {

        @Override
        public Bitmap doInBackground(Object[] data) {

            // execute was given an Intent[], which arrives as the varargs array and casts back;
            // only the first element is read.
            Intent[] intents = ( Intent[])data ;
           RequestBuilder<Bitmap> builder = Glide.with(appContext)
                   .asBitmap()
                   .load(intents[0].getData());
            Bitmap bitmap = null ;

            try {
                bitmap = builder.submit().get();

            } catch (Exception e) {
                Log.e("TAG", "onActivityResult: " + e);
                e.printStackTrace();
            }

            return bitmap ;
        }

        @Override
        public void onPostExecute(Object result) {

            Bitmap bitmap = ( Bitmap)result ;
            // A picture that can't be read leaves the one there was.
            if (bitmap == null) {
                // onActivityResult set hasCustomImage to true before decoding; this restores it to
                // whether a picture had already been applied.
                hasCustomImage = null != backgroundBitmap ;
                imageLoading = false ;
                progressBar.setVisibility(View.GONE);
                return ;
            }

            backgroundBitmap = bitmap ;
            hasCustomImage = true ;
            applyBackgroundImage();
        }
    }
}
