package lorlaza.intersoft.com.photohoarding;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    // Counts the actions made while an interstitial was loaded; every third one shows it.
    public static int AdsCounter = 0;

    /**
     * False for null, empty or blank text.
     */
    public static boolean IsValidString(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * The file names in the fonts/ folder of assets, or none when it can't be read.
     */
    public static ArrayList<String> getAssetFontArray(Context c) {
        ArrayList<String> fonts = new ArrayList<String>();
        try {
            fonts.addAll(Arrays.asList(c.getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    /**
     * Sets up Universal Image Loader on its first call and returns its loader.
     */
    public static ImageLoader initImageLoader(Context c) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(c.getApplicationContext()));
        }
        return imageLoader;
    }
}
