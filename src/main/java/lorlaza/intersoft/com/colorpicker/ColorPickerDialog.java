/*
 * Builds a dialog that picks an opaque colour. Its content is a vertical stack: a swatch 120
 * pixels high, then three sliders for red, green and blue, each ranging 0 to 255 and seeded from
 * the initial colour's channels. One shared slider listener repaints the swatch from all three
 * sliders on any change, so the swatch always shows what getColor() returns. OK passes that colour
 * to the listener, and the alpha of the initial colour is dropped.
 */
package lorlaza.intersoft.com.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks an opaque colour with red, green and blue sliders over a swatch that shows it. OK hands
 * the colour to the listener; cancel hands nothing.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Holds the red, green and blue sliders in that order; getColor() reads them by index, so this
     * order must match the order of the channels array.
     */
    private final SeekBar[] mChannels = new SeekBar[3];
    private final View mSwatch;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mSwatch = new View(context);
        layout.addView(mSwatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);

        // Holds the seed values in slider order; for example, 0xFFC82878 gives {200, 40, 120}.
        int[] channels = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        SeekBar.OnSeekBarChangeListener showColor = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwatch.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < mChannels.length; i++) {
            mChannels[i] = new SeekBar(context);
            mChannels[i].setMax(255);
            // The progress is set before the listener is attached. If the listener came first, it
            // could call getColor() while the later sliders are still null.
            mChannels[i].setProgress(channels[i]);
            mChannels[i].setOnSeekBarChangeListener(showColor);
            layout.addView(mChannels[i]);
        }
        // No listener was attached while the sliders were seeded, so the swatch gets its first
        // colour here.
        mSwatch.setBackgroundColor(getColor());
        setView(layout);

        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(getColor());
            }
        });
        // With a null listener, Cancel only closes the dialog, and the caller's listener is never
        // called.
        setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
    }

    private int getColor() {
        // Color.rgb fixes alpha at 255, and each progress stays within 0..255 because of
        // setMax(255).
        return Color.rgb(mChannels[0].getProgress(), mChannels[1].getProgress(), mChannels[2].getProgress());
    }
}
