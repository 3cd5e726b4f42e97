/*
 * Base activity that removes the window title, builds an image loader through Utils and prepares a
 * progress dialog with a fixed message. Subclasses call super.onCreate first and then set their
 * own layout.
 */
package lorlaza.intersoft.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;

import lorlaza.intersoft.com.photohoarding.Utils;

public class BaseActivity extends FragmentActivity {

    public ProgressDialog progressDialog;
    public ImageLoader imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so subclasses call
        // setContentView only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageLoader = Utils.initImageLoader(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");


    }

    /**
     * Returns this activity, so subclasses can pass getActivity() wherever a Context or Activity
     * is needed.
     */
    public Activity getActivity() {
        return this;
    }
}
