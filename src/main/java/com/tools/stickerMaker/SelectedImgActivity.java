/*
 * Builds a sticker editor screen: a cut-out foreground is composed over a background, and the user
 * can drag, pinch and rotate the images, add a styled text overlay, choose a background page, save
 * the result as a PNG or send it as a WEBP photo to the chat held in dialogId. Bitmaps, text color
 * and font position are shared with other screens through the ApplicationLoader application
 * object, and the cut-out outline comes from SomeView.points. onCreate builds the preview and
 * wires every button. Picking a gallery image goes through onActivityResult and ImageLoadTask,
 * which stores the decoded bitmap in ApplicationLoader, opens Crop_background and finishes this
 * screen.
 */
package com.tools.stickerMaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import iv.nile.com.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PhotoViewer;

import com.tools.filter.Settings2;
import com.tools.stickerMaker.colorpicker.ColorPickerDialog;

/**
 * Also acts as a drag, pinch and rotate touch handler that drives one shared pair of matrices.
 * Several views are public static so they can be reached without an instance of this activity.
 */
public class SelectedImgActivity extends Activity implements OnTouchListener {

    ApplicationLoader appLoader;
    Bitmap previewBitmap;
    ImageView previewImage;
    LinearLayout editButton;
    LinearLayout editTextButton;
    LinearLayout backgroundButton;
    LinearLayout saveButton;
    Button shareButton;
    public static ImageView mainImage;
    public static ImageView mainImage2;
    Uri selectedImageUri;
    private String lastText;
    String selectedImagePath;
    ProgressDialog progressDialog;
    public static ViewPager pager;
    public static LinearLayout bltsContainer;
    /**
     * savedMatrix is a snapshot taken when a gesture starts; on each move currentMatrix is reset
     * to it and the whole gesture since then is applied again, so changes never pile up from one
     * event to the next.
     */
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    Matrix auxMatrix = new Matrix();
    Matrix tempMatrix = new Matrix();
    AutoSizeTextView textView;
    String filePath;
    RelativeLayout canvasLayout;
    EditText textInput;
    ImageButton colorButton;
    Spinner fontSpinner;
    /**
     * Remembers the spinner choice between openings of the text dialog, so the dialog reopens on
     * the last font picked.
     */
    int fontIndex = 0;
    /**
     * Asset paths of the fonts offered; spinner positions, fontIndex and the position stored in
     * appLoader all index this array.
     */
    String fontPaths[] = new String[]{
            "fonts/afsaneh.ttf", "fonts/byekan.ttf", "fonts/dastnevis.ttf", "fonts/hama.ttf",
            "fonts/IRANSansMobile.ttf", "fonts/IRANSansMobile_Bold.ttf", "fonts/IRANSansMobile_Light.ttf", "fonts/IRANSansMobile_Medium.ttf", "fonts/IRANSansMobile_UltraLight.ttf"
            , "fonts/morvarid.ttf", "fonts/ritalic.ttf"};
    File savedFile;
    String fileName;
    ImageView logoView;
    /**
     * Placed between the two halves of the send help text in the share dialog.
     */
    public static String textSeparator = "x";
    FrameLayout textContainer;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    int touchMode = 0;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Set on every second-finger press before any two-finger move reads it, so the starting value
     * is never used as a divisor.
     */
    float oldDistance = 1f;
    int counter = 0;
    /**
     * Non-null only while two fingers are down; onTouch applies rotation only when it is set.
     */
    float pointerCoords[] = null;
    float oldRotation = 0, newRotation = 0;
    /**
     * Chat the sticker is sent to; this class only reads it.
     */
    public static long dialogId;
    /**
     * Read once when the activity object is created, so a later account switch does not change
     * where the notification is posted.
     */
    private int currentAccount = UserConfig.selectedAccount;

    /**
     * Decodes the picked image off the UI thread, with a non-cancelable progress dialog shown from
     * onPreExecute until onPostExecute runs on the UI thread.
     */
    class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute; null means the pick could
         * not be opened or decoded.
         */
        Bitmap decodedBitmap;

        @Override
        protected Void doInBackground(Void... params) {
            return loadImageInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onImageLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(SelectedImgActivity.this, "", "Please wait...");
            progressDialog.setCancelable(false);
        }

        /**
         * Below KitKat the uri is turned into a file path through the MediaStore DATA column and
         * decoded from that file; from KitKat on the content resolver opens the uri directly as a
         * file descriptor. Each path that reaches the decode stores its result in appLoader, null
         * included.
         */
        protected Void loadImageInBackground(Void... params) {
            Log.i("asynk call ", "from");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                selectedImagePath = getRealPathFromUri(selectedImageUri);
                // A null path or an undecodable file gives a null bitmap, which has no size to log.
                decodedBitmap = BitmapFactory.decodeFile(selectedImagePath);
                appLoader.setBitmap_background(decodedBitmap);

                Log.i("selectedImageUri",selectedImageUri+"");
                Log.i("selectedImagePath",selectedImagePath+"");
                Log.i("photo",decodedBitmap+"");
                if (decodedBitmap != null) {
                    Log.i("width",decodedBitmap.getWidth()+"");
                    Log.i("height",decodedBitmap.getHeight()+"");
                }

            } else {
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    Log.i("selectedImageUri",selectedImageUri+"");
                    // Throws FileNotFoundException when the uri cannot be opened, which skips the
                    // decode and leaves decodedBitmap null.
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImageUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    decodedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    // The decoded bitmap holds its own pixels, so the descriptor can be closed
                    // right after decoding.
                    parcelFileDescriptor.close();
                    appLoader.setBitmap_background(decodedBitmap);
                    Log.i("photo",decodedBitmap+"");
                    if (decodedBitmap != null) {
                        Log.i("width",decodedBitmap.getWidth()+"");
                        Log.i("height",decodedBitmap.getHeight()+"");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Runs on the UI thread once the background work ends.
         */
        protected void onImageLoaded(Void result) {
            super.onPostExecute(result);
            // Any exception from dismissing is swallowed so the result is still handled.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            // A pick that could not be read or decoded leaves the editor as it is.
            if (decodedBitmap == null) {
                Toast.makeText(SelectedImgActivity.this, LocaleController.getString("StickerPickFailed", R.string.StickerPickFailed), Toast.LENGTH_SHORT).show();
                return;
            }

            //call crop activity
            Intent activityIntent = new Intent(SelectedImgActivity.this, Crop_background.class);
            // The intent carries no extras; the new background reaches the next screen only
            // through appLoader. finish() then takes this editor off the back stack.
            startActivity(activityIntent);
            finish();

        }

    }

    /**
     * Euclidean distance between the first two pointers; fingers at (0,0) and (30,40) give 50. The
     * event must hold at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Averages the first two pointers into the given point; (0,0) and (30,40) give (15,20).
     */
    private void calculateMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0 as given by
     * atan2; dx = 10, dy = 10 gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        Log.d("Rotation ~~~~~~~~~~~", delta_x + " ## " + delta_y + " ## " + radians + " ## " + Math.toDegrees(radians));
        return (float) Math.toDegrees(radians);
    }

    /**
     * super finishes this activity first, then Start_Up is opened in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(SelectedImgActivity.this, Start_Up.class));
    }


    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the system asks for a rationale only a toast is shown and no request is made;
     * otherwise, on Marshmallow and later, request code 100 is used, which
     * onRequestPermissionsResult checks.
     */
    protected void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(SelectedImgActivity.this, "Write External Storage permission allows us to do store files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only a grant creates the app directories; a denial or an empty result array leaves them
        // as they were.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new File(ApplicationLoader.DIR_MY_APPLICATION).mkdirs();
                new File(ApplicationLoader.MEDIA).mkdirs();
            }
        }
    }


    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onACtivityResult...", "ok");
        // 22 is the request code used for picking the image; a cancelled pick does nothing.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            Log.i("onACtivityResult...", "ok");
            selectedImageUri = data.getData();

            // Runs on the thread pool so the decode does not queue behind other AsyncTasks on the
            // default serial executor.
            new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }
    }

    /**
     * Sets up the window, pager, text overlay, cut-out preview and every button listener; the
     * background, foreground and outline points must already be stored by earlier screens.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the platform throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_selected_img);
        // The application object is the shared store for bitmaps, text color and font position
        // used throughout this class.
        appLoader = (ApplicationLoader) getApplicationContext();
        lastText = "";

        // On Lollipop and later the translucent flag is cleared and system bar drawing enabled,
        // which setStatusBarColor needs to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Theme.getColor(Theme.key_actionBarDefault));
        }
        pager = (ViewPager) findViewById(R.id.main_view_pager);
        ImageView blt1 = (ImageView) findViewById(R.id.blt1);
        ImageView blt2 = (ImageView) findViewById(R.id.blt2);
        ImageView blt3 = (ImageView) findViewById(R.id.blt3);


        TextView textView1 = (TextView) findViewById(R.id.text1);
        TextView textView2 = (TextView) findViewById(R.id.text2);
        TextView textView3 = (TextView) findViewById(R.id.text3);
        TextView textView4 = (TextView) findViewById(R.id.text4);

        textView1.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView2.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView3.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView4.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        textView2.setText(LocaleController.getString("StickerAddText", R.string.StickerAddText));
        textView3.setText(LocaleController.getString("StickerAddCharacter", R.string.StickerAddCharacter));
        textView4.setText(LocaleController.getString("StickerSaveToGallery", R.string.StickerSaveToGallery));
        // Page 0 starts selected, so only the first dot is blue.
        blt1.setImageResource(R.drawable.bluecounter);
        blt2.setImageResource(R.drawable.greycounter);
        blt3.setImageResource(R.drawable.greycounter);
        bltsContainer = (LinearLayout) findViewById(R.id.bltscontainer);
        //#############View Pager on change option
        pager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        blt1.setImageResource(R.drawable.bluecounter);
                        blt2.setImageResource(R.drawable.greycounter);
                        blt3.setImageResource(R.drawable.greycounter);
                        break;
                    case 1:
                        blt1.setImageResource(R.drawable.greycounter);
                        blt2.setImageResource(R.drawable.bluecounter);
                        blt3.setImageResource(R.drawable.greycounter);
                        break;
                    case 2:
                        blt1.setImageResource(R.drawable.greycounter);
                        blt2.setImageResource(R.drawable.greycounter);
                        blt3.setImageResource(R.drawable.bluecounter);
                        break;

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Without permission on Marshmallow and later the directories are created later in
        // onRequestPermissionsResult, only if the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
            requestStoragePermission();
        } else {
            createAppDirectories();
        }
        //##########################  Add View Pager Adaptar
        ImagePagerAdapter adapter = new ImagePagerAdapter(getFragmentManager());
        pager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        pager.setOffscreenPageLimit(3);

        Animation animationZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation animationZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        // The pager and its dots start hidden; the background button toggles them.
        pager.startAnimation(animationZoomOut);
        pager.setVisibility(View.GONE);
        bltsContainer.setVisibility(View.GONE);
        textView = new AutoSizeTextView(getApplicationContext());
        textView.setLayoutParams(new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

        // The overlay starts empty and visible; it gets text, color and font only when the text
        // dialog is accepted.
        textView.setMinTextSize(100.0f);
        textContainer = (FrameLayout) findViewById(R.id.rr_1);
        textContainer.addView(textView);



        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        filePath = getApplicationContext().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("file_path", "");
        Log.i("picture path...", "" + filePath);


        previewImage = (ImageView) findViewById(R.id.iv_1);
        mainImage = (ImageView) findViewById(R.id.main_img);
        mainImage2 = (ImageView) findViewById(R.id.main_img2);
        logoView = (ImageView) findViewById(R.id.logotype);

        backgroundButton = (LinearLayout) findViewById(R.id.ibtn_background);
        saveButton = (LinearLayout) findViewById(R.id.ibtn_save);
        shareButton = (Button) findViewById(R.id.ibtn_share);
        shareButton.setText(LocaleController.getString("Send", R.string.Send));
        editButton = (LinearLayout) findViewById(R.id.ibtn_edit);
        editTextButton = (LinearLayout) findViewById(R.id.ibtn_edit_text);

        // The background image is set only when the caller passes isBackgroundSet as true.
        boolean isBackgroundSet = getIntent().getExtras()
                .getBoolean("isBackgroundSet");
        if (isBackgroundSet) {
            mainImage.setImageBitmap(appLoader.getBitmap_background());
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();

        try {
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        } catch (Exception e) {
        }

        // The cut-out canvas is as large as the screen in pixels.
        int widthDisplay = displaymetrics.widthPixels;
        int heightDisplay = displaymetrics.heightPixels;

        Bitmap foregroundBitmap = appLoader.getBitmap_forground();

        Bitmap tempBitmap = Bitmap.createBitmap(widthDisplay, heightDisplay,
                foregroundBitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempBitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // lineTo with no prior moveTo starts the contour at (0,0), so the outline is joined to the
        // top-left corner. For points (100,100), (200,100), (150,200) the filled shape runs 0,0 to
        // 100,100 to 200,100 to 150,200 and closes back to 0,0.
        Path clipPath = new Path();

        for (int i = 0; i < SomeView.points.size(); i++) {
            clipPath.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
        }

        // The default paint fills, so this paints the closed outline opaque; SRC_IN then keeps
        // foreground pixels only where that fill was drawn, giving the cut-out.
        tempCanvas.drawPath(clipPath, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The foreground is drawn unscaled at the origin, so any part beyond the screen size is
        // cropped.
        tempCanvas.drawBitmap(foregroundBitmap, 0, 0, mPaint);

        Matrix matrix = new Matrix();

        // With an identity matrix the result has the same size and pixels as tempBitmap.
        Bitmap resizedBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);

        previewImage.setImageBitmap(resizedBitmap);
        previewBitmap = resizedBitmap;
        // A view keeps only the last touch listener set, so ImageTouchListener is what handles
        // touches on the preview.
        previewImage.setOnTouchListener(this);
        previewImage.setOnTouchListener(new ImageTouchListener());

        previewImage.setMinimumHeight(1);
        previewImage.setMinimumWidth(1);

        // Each of the two background views gets its own ImageTouchListener instance.
        mainImage.setOnTouchListener(new ImageTouchListener());
        mainImage2.setOnTouchListener(new ImageTouchListener());

        canvasLayout = (RelativeLayout) findViewById(R.id.ll1);

        // Toggles the background pager and its dots together, zooming in when shown and out when
        // hidden.
        backgroundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (pager.getVisibility() != View.VISIBLE) {
                    pager.startAnimation(animationZoomIn);
                    pager.setVisibility(View.VISIBLE);
                    bltsContainer.setVisibility(View.VISIBLE);
                } else {
                    pager.startAnimation(animationZoomOut);
                    pager.setVisibility(View.GONE);
                    bltsContainer.setVisibility(View.GONE);
                }
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo is made visible right before saving; saveImageToGallery hides it again
                // once the layout has been drawn to the bitmap.
                logoView.setVisibility(View.VISIBLE);
                saveImageToGallery();
            }
        });

        shareButton.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        shareButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // Sends straight away when the stored setting says to skip the help dialog; otherwise
        // shows the help dialog, whose confirm area takes the same send path.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                 final Dialog dialog = new Dialog(SelectedImgActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_sticker);

                TextView mDialogTitle = (TextView) dialog.findViewById(R.id.text_title);
                TextView mDialogText = (TextView) dialog.findViewById(R.id.text_text);
                TextView mDialogSave = (TextView) dialog.findViewById(R.id.text_save);
                TextView mDialogdeny = (TextView) dialog.findViewById(R.id.text_no_show);

                RelativeLayout mHeadTitle = (RelativeLayout) dialog.findViewById(R.id.ly_01);
                mHeadTitle.setBackgroundColor(Theme.getColor(Theme.key_player_button));

                mDialogText.setText(LocaleController.getString("StickerSendHelp1", R.string.StickerSendHelp1)
                        + textSeparator + LocaleController.getString("StickerSendHelp2", R.string.StickerSendHelp2));
                mDialogText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                mDialogTitle.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                mDialogSave.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                mDialogdeny.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                mDialogSave.setText(LocaleController.getString("Send", R.string.Send));
mDialogTitle.setText(LocaleController.getString("StickerSendHelpTitle", R.string.StickerSendHelpTitle));
                Switch mSw_no_show = (Switch) dialog.findViewById(R.id.sw_no_show);

                mDialogdeny.setText(LocaleController.getString("StickerDontShow", R.string.StickerDontShow));
                // Each toggle writes the setting at once; while checked, later taps on send skip
                // this dialog.
                mSw_no_show.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                        if(buttonView.isChecked()){

                            Log.i("isChecked","is check");
                            Settings2.setShowStickerDialog(true);

                        }else{

                            Settings2.setShowStickerDialog(false);
                            Log.i("isChecked","no check");
                        }
                    }
                });




                RelativeLayout mYesShow =(RelativeLayout) dialog.findViewById(R.id.ly_pass);
                mYesShow.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // A failed write returns here with the dialog still open and nothing sent.
                        File sticker = saveTempSticker();
                        if (sticker == null) {
                            return;
                        }
                        Uri uri = Uri.fromFile(sticker);
                        logoView.setVisibility(View.VISIBLE);
                        PhotoViewer.getInstance().setParentActivity(SelectedImgActivity.this);
                        Log.i("LOgIdd",String.valueOf(dialogId));

                        // The saved WEBP is sent as a photo to dialogId, then a myPaint
                        // notification is posted for the current account before the dialog and the
                        // screen close.
                        SendMessagesHelper.prepareSendingPhoto(null,uri, dialogId, null, null, null, null, null, 0, null);
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.myPaint);

                        dialog.dismiss();
                        finish();

                    }
                });

                // On a failed write the tap ends here and the help dialog is not shown.
                if(Settings2.getShowStickerDialog()){
                    File sticker = saveTempSticker();
                    if (sticker == null) {
                        return;
                    }
                    Uri uri=Uri.fromFile(sticker);
                    logoView.setVisibility(View.VISIBLE);
                    PhotoViewer.getInstance().setParentActivity(SelectedImgActivity.this);
                    Log.i("LOgIdd",String.valueOf(dialogId));

                    SendMessagesHelper.prepareSendingPhoto(null,uri, dialogId, null, null, null, null, null, 0, null);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.myPaint);
                    finish();
                }else{
                    dialog.show();
                }




            }
        });

        findViewById(R.id.ibtn_gallery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any image type can be picked; the result comes back to onActivityResult with
                // request code 22.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 22);
            }
        });

        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whatever activity is below it on the back
                // stack.
                finish();
            }
        });

        editTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog prefilled with the current overlay text, the last
                // chosen font and the stored color.
                final Dialog dialog = new Dialog(SelectedImgActivity.this);
                dialog.setTitle(LocaleController.getString("StickerAddTextDialog", R.string.StickerAddTextDialog));

                dialog.setContentView(R.layout.text_custom_dialog);

                dialog.setCancelable(true);
                // Kept in a field so the accept button handler can read it; each opening replaces
                // it.
                textInput = (EditText) dialog
                        .findViewById(R.id.et_view);
                textInput.setText(""
                        + textView.getText().toString().trim());
                dialog.show();
                textInput.setHint(LocaleController.getString("StickerEditTextHint", R.string.StickerEditTextHint));
                fontSpinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);
                colorButton = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);
                SpinnerFontAdapter adapter = new SpinnerFontAdapter(SelectedImgActivity.this, R.layout.spinner_row, fontPaths);

                fontSpinner.setAdapter(adapter);
                fontSpinner.setSelection(fontIndex);

                fontSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Stored twice: appLoader's copy is read when the text is accepted,
                        // fontIndex restores the spinner the next time the dialog opens.
                        appLoader.setPosition(position);
                        fontIndex = position;
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // The button shows the color currently stored in appLoader.
                colorButton.setBackgroundColor(appLoader.getColor());

                colorButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showColorPicker();
                    }
                });

                Button declineButton = (Button) dialog
                        .findViewById(R.id.btn_cancel);
                declineButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView fontText = (TextView) dialog
                        .findViewById(R.id.fontText);
                TextView colorText = (TextView) dialog
                        .findViewById(R.id.colorText);
                Button deleteButton = (Button) dialog
                        .findViewById(R.id.btn_delete);
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only hides the overlay; its text is kept, so the next dialog is still
                        // prefilled with it.
                        textView.setVisibility(View.GONE);
                        dialog.dismiss();

                    }
                });
                declineButton.setText(LocaleController.getString("declineButton", R.string.declineButton));
                deleteButton.setText(LocaleController.getString("StickerDeleteText", R.string.StickerDeleteText));
                colorText.setText(LocaleController.getString("colorText", R.string.colorText));
                fontText.setText(LocaleController.getString("fontText", R.string.fontText));

                Button acceptButton = (Button) dialog
                        .findViewById(R.id.btn_ok);
                acceptButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Color and font are applied and the view made visible before the length
                        // check, so empty input still restyles and shows the earlier text while
                        // the dialog stays open with a toast.
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextColor(appLoader.getColor());
                        // The font comes from appLoader's position, which the spinner updates
                        // together with fontIndex.
                        Typeface typeFace = Typeface.createFromAsset(getAssets(), fontPaths[appLoader.getPosition()]);
                        textView.setTypeface(typeFace);
                        String textToAdd = textInput.getText().toString()
                                .trim();

                        if (textToAdd.length() > 0) {
                            textView.setText(textToAdd);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(SelectedImgActivity.this, LocaleController.getString("StickerAddTextDialogPlease", R.string.StickerAddTextDialogPlease), Toast.LENGTH_SHORT).show();
                        }


                    }
                });
                acceptButton.setText(LocaleController.getString("StickerEditTextHintOK", R.string.StickerEditTextHintOK));

                // The overlay becomes draggable only after the text dialog has been opened once;
                // each opening attaches a new listener.
                textView.setOnTouchListener(new ImageTouchListener());

            }
        });

    }

    /**
     * Down stores the matrix and start point; a second finger stores spacing, midpoint and angle;
     * each move rebuilds currentMatrix from the stored one. Example: fingers 100 pixels apart at
     * the start and 150 now give scale 1.5 about the midpoint; an angle of 30 at the start and 45
     * now rotates 15 degrees about the preview's center. All views using this handler share one
     * matrix.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView touchedImage = (ImageView) view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(currentMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                savedMatrix.set(currentMatrix);
                calculateMidPoint(midPoint, event);
                touchMode = 2;
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                oldRotation = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, so a finger left on screen moves nothing until
            // a new touch starts.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) { // movement of 1 finger
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(
                            event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == 2 && event.getPointerCount() == 2) {
                    float newDistance = spacing(event);
                    currentMatrix.set(savedMatrix);
                    // When the fingers are 10 pixels apart or closer, the scale for this event is
                    // left at 1.
                    if (newDistance > 10f) {
                        float scale = newDistance / oldDistance;
                        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (pointerCoords != null) {
                        newRotation = rotation(event);
                        float r = newRotation - oldRotation;
                        // The pivot is always the center of previewImage, whichever view was
                        // touched.
                        currentMatrix.postRotate(r, (previewImage.getMeasuredWidth() / 2), (previewImage.getMeasuredHeight() / 2));
                    }
                }
                break;
        }
        // The matrix is reapplied on every event, including down and up.
        touchedImage.setImageMatrix(currentMatrix);
        return true;
    }

    /**
     * Starts from the stored color; each change updates both the button and appLoader, which the
     * accept button reads.
     */
    private void showColorPicker() {
        int value = appLoader.getColor();

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
                SelectedImgActivity.this, value,
                new ColorPickerDialog.ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        colorButton.setBackgroundColor(color);
                        appLoader.setColor(color);

                    }
                });
        colorPickerDialog.show();
    }


    /**
     * Draws the layout at its current size into an ARGB_8888 bitmap and writes it as PNG to a
     * stickers folder under external storage. Also sets fileName and savedFile, returning that
     * file or null on a failed write.
     */
    private File saveImageToGallery() {
        Calendar calendar = Calendar.getInstance();
        Bitmap b = Bitmap.createBitmap(canvasLayout.getWidth(),
                canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        canvasLayout.draw(c);

        File sd = Environment.getExternalStorageDirectory();

        File dest = new File(sd.getAbsolutePath()
                + "/Sitogram/stickers/");
        dest.mkdirs();
        // Millisecond time names the file, so a time of 123 gives image123.png.
        fileName = "image" + calendar.getTimeInMillis() + ".png";
        savedFile = new File(dest, fileName);

        logoView.setVisibility(View.GONE);
        // A failed write is told to the user and gives null; the file is scanned once it is written.
        try (OutputStream fout = new FileOutputStream(savedFile)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, LocaleController.getString("StickerSaveFailed", R.string.StickerSaveFailed),
                    Toast.LENGTH_SHORT).show();
            return null;
        }

        // Scanning adds the file to the media store so gallery apps can list it; the callback does
        // nothing.
        MediaScannerConnection.scanFile(this,
                new String[]{savedFile.getPath()}, null,
                new OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        Toast.makeText(this, LocaleController.getString("StickerSavedInGallery", R.string.StickerSavedInGallery),
                Toast.LENGTH_SHORT).show();

        return savedFile;

    }

    /**
     * Same drawing as saveImageToGallery, but written as WEBP into a hidden .temp subfolder for
     * sending, and the logo's visibility is left unchanged.
     */
    private File saveTempSticker() {
        Calendar calendar = Calendar.getInstance();
        Bitmap b = Bitmap.createBitmap(canvasLayout.getWidth(),
                canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        canvasLayout.draw(c);

        File sd = Environment.getExternalStorageDirectory();

        File dest = new File(sd.getAbsolutePath()
                + "/Sitogram/stickers/.temp");
        dest.mkdirs();
        fileName = "sticker" + calendar.getTimeInMillis() + ".webp";
        savedFile = new File(dest, fileName);

        // A failed write is told to the user and gives null, so nothing is sent.
        try (OutputStream fout = new FileOutputStream(savedFile)) {
            b.compress(Bitmap.CompressFormat.WEBP, 100, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, LocaleController.getString("StickerSaveFailed", R.string.StickerSaveFailed),
                    Toast.LENGTH_SHORT).show();
            return null;
        }

        MediaScannerConnection.scanFile(this,
                new String[]{savedFile.getPath()}, null,
                new OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        return savedFile;

    }


    /**
     * Returns the DATA column of the first row the uri resolves to, or the uri's own path when the
     * query gives no cursor; null in gives null out. Only the pre-KitKat load uses it.
     */
    public String getRealPathFromUri(Uri contentUri) {

        if (contentUri == null)
           return  null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null);

        if(cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }else{
            return contentUri.getPath();
        }
    }


    /**
     * mkdirs leaves existing directories in place, and its result is not checked.
     */
    public void createAppDirectories() {
        final File dir = new File(ApplicationLoader.DIR_MY_APPLICATION);
        dir.mkdirs();
        final File dir2 = new File(ApplicationLoader.MEDIA);
        dir2.mkdirs();
    }


    /**
     * Every row shows the same preview string rendered in the font at its position in fontPaths.
     */
    public class SpinnerFontAdapter extends ArrayAdapter<String> {

        public SpinnerFontAdapter(Context ctx, int txtViewResourceId,
                                  String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position,
                                    View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new row on each call and loads the typeface from assets each time.
         */
        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_row, parent, false);

            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.textView1);
            main_text.setText(LocaleController.getString("StickerPeriviewText", R.string.StickerPeriviewText));
            Typeface typeFace = Typeface.createFromAsset(getAssets(), fontPaths[position]);

            main_text.setTypeface(typeFace);

            return mySpinner;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it comes to the
        // front.
        ApplicationLoader.currentActivity = this;


    }

}
