/*
 * Drives a fresh TextActivity under Robolectric through its tool buttons, dialogs and Done/Cancel.
 * It then checks the text view, dialogs, toasts, the result intent, the saved image and log
 * output. Helpers that tap or press dialog buttons idle the main looper afterwards, so work posted
 * by a click has run before the asserts. The ad tests count log lines tagged with the ad
 * listener's callbacks. They rely on the InterstitialAd class on the test classpath loading at
 * once and opening then closing when shown.
 */
package lorlaza.intersoft.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import lorlaza.intersoft.com.photohoarding.R;
import lorlaza.intersoft.com.photohoarding.Utils;
import lorlaza.intersoft.com.view.HorizontalListView;
import lorlaza.intersoft.com.view.HorizontalListViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private ActivityController<TextActivity> controller;
    private TextActivity activity;
    private TextView txt_main;

    @Before
    public void startScreen() {
        // The counter is static and outlives each activity. Without this reset, counts from
        // earlier tests would shift which action shows the ad.
        Utils.AdsCounter = 0;
        controller = Robolectric.buildActivity(TextActivity.class).setup();
        activity = controller.get();
        txt_main = activity.findViewById(R.id.txt_main);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs anything the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float sp(int size) {
        // Converts a slider value, taken as sp, into the pixel size that getTextSize() reports.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void opensWithPlaceholderAndSliderSize() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("Enter Your Text", txt_main.getText().toString());
        SeekBar slider = activity.findViewById(R.id.slider_text_size);
        assertTrue(slider.getProgress() > 0);
        // The starting text size in sp must equal the starting slider value.
        assertEquals(sp(slider.getProgress()), txt_main.getTextSize(), 0.01f);
    }

    /** Opens the edit dialog, checks what it shows, types and presses the button. */
    private void edit(String shown, String typed, int button) {
        tap(R.id.lin_edit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Text", shadowOf(dialog).getTitle().toString());
        // The dialog's whole content view is the EditText.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Enter Your Text", input.getHint().toString());
        assertEquals(shown, input.getText().toString());
        input.setText(typed);
        click(dialog, button);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editDialogSetsClearsAndCancels() {
        // The dialog starts empty, so the placeholder is shown as a hint, not as text.
        edit("", "Hello world", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Hello world", txt_main.getText().toString());
        edit("Hello world", "Bye", AlertDialog.BUTTON_NEGATIVE);
        // Cancel keeps the earlier text even though something else was typed.
        assertEquals("Hello world", txt_main.getText().toString());
        edit("Hello world", "   ", AlertDialog.BUTTON_POSITIVE);
        // Blank input clears the text rather than keeping the spaces.
        assertEquals("", txt_main.getText().toString());

        tap(R.id.img_done);
        assertEquals("Please enter your text", ShadowToast.getTextOfLatestToast());
        // With no text, Done only shows a toast and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sizeToolShowsSliderThatSetsTextSize() {
        // The style panel is opened first, so the size tool must hide it when it shows its own
        // panel.
        tap(R.id.lin_textStyle);
        tap(R.id.lin_textsize);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_size).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_Style).getVisibility());
        ((SeekBar) activity.findViewById(R.id.slider_text_size)).setProgress(55);
        assertEquals(sp(55), txt_main.getTextSize(), 0.01f);
    }

    @Test
    public void fontRowSetsTappedFont() {
        tap(R.id.lin_textStyle);
        assertEquals(View.GONE, activity.findViewById(R.id.frame_size).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_Style).getVisibility());
        HorizontalListView row = activity.findViewById(R.id.listView);
        // The font row holds one child per font file, and each shows the sample text "Abc".
        assertEquals(2, row.getChildCount());
        assertEquals("Abc", ((TextView) row.getChildAt(1).findViewById(R.id.txt_font)).getText().toString());

        // A copy of the text view's paint with only the typeface changed gives the width the
        // tapped font should produce.
        Paint second = new Paint(txt_main.getPaint());
        second.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSerif.ttf"));
        float before = txt_main.getPaint().measureText("Enter Your Text");
        // A down and an up at the same x, 5 pixels inside the second row, count as a tap on
        // position 1.
        HorizontalListViewTest.gesture(row, row.getChildAt(1).getLeft() + 5, row.getChildAt(1).getLeft() + 5);
        float after = txt_main.getPaint().measureText("Enter Your Text");
        // The test compares widths of the same string instead of Typeface objects. The width must
        // change and must match the expected font.
        assertNotEquals(before, after, 0.01f);
        assertEquals(second.measureText("Enter Your Text"), after, 0.01f);
    }

    @Test
    public void colourPickerSetsAndReopensAtColour() {
        tap(R.id.lin_textcolor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
        int[] rgb = {200, 40, 120};
        for (int i = 0; i < 3; i++) {
            // Child 0 of the content is the swatch, so the red, green and blue sliders are
            // children 1 to 3. All three start at 0.
            SeekBar channel = (SeekBar) sliders.getChildAt(i + 1);
            assertEquals(0, channel.getProgress());
            channel.setProgress(rgb[i]);
        }
        click(picker, AlertDialog.BUTTON_POSITIVE);
        // OK applies the colour built from the three slider values.
        assertEquals(Color.rgb(200, 40, 120), txt_main.getCurrentTextColor());

        tap(R.id.lin_textcolor);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        sliders = (ViewGroup) shadowOf(picker).getView();
        // The reopened picker is seeded from the applied colour; child 2 is green.
        assertEquals(40, ((SeekBar) sliders.getChildAt(2)).getProgress());
        ((SeekBar) sliders.getChildAt(2)).setProgress(255);
        // Moving a slider and then cancelling must leave the text colour as it was.
        click(picker, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.rgb(200, 40, 120), txt_main.getCurrentTextColor());
    }

    @Test
    public void doneSavesDrawnTextAndReturnsPath() throws Exception {
        tap(R.id.img_done);
        // The drawn text is expected at this fixed name in external storage, and the result extra
        // must hold this path.
        File png = new File(Environment.getExternalStorageDirectory(), "textbitmap.png");
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(png.getAbsolutePath(), result.getStringExtra("image"));
        assertTrue(activity.isFinishing());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(png));
        // The image is as wide as the text view.
        assertEquals(txt_main.getWidth(), saved.getWidth());
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        int drawn = 0;
        for (int pixel : pixels) {
            // Counts pixels that are not fully transparent, meaning pixels where something was
            // drawn.
            drawn += Color.alpha(pixel) > 0 ? 1 : 0;
        }
        // Some but not all pixels are drawn, so the text sits on a transparent background.
        assertTrue(drawn > 0 && drawn < pixels.length);
    }

    @Test
    public void cancelReturnsNothing() {
        tap(R.id.img_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancelling sets a result intent that carries no extras.
        assertNull(shadowOf(activity).getResultIntent().getExtras());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThirdToolActionShowsLoadedInterstitial() {
        tap(R.id.lin_textsize);
        tap(R.id.lin_textsize);
        assertFalse(activity.progressDialog.isShowing());
        tap(R.id.lin_textsize);
        // The third tool action brings up the progress dialog instead of the ad right away.
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("onAdOpened").isEmpty());
        // Letting 500 ms of delayed work run opens and closes the ad once and hides the dialog.
        // The total onAdLoaded lines reach two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(1, ShadowLog.getLogsForTag("onAdOpened").size());
        assertEquals(1, ShadowLog.getLogsForTag("onAdClosed").size());
        assertEquals(2, ShadowLog.getLogsForTag("onAdLoaded").size());
    }

    @Test
    public void adDueOnCancelGoesWithTheScreen() {
        tap(R.id.lin_textsize);
        tap(R.id.lin_textsize);
        // Cancel also counts as an action, so as the third action it starts the ad delay.
        tap(R.id.img_cancel);
        assertTrue(activity.progressDialog.isShowing());
        // Tearing down the screen closes the dialog, and the ad never opens afterwards.
        controller.pause().stop().destroy();
        assertFalse(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowLog.getLogsForTag("onAdOpened").isEmpty());
    }
}
