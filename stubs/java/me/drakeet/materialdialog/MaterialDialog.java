// Stand-in for the MaterialDialog library, which no registry here serves: a small working
// replacement with only the members that TextActivity calls, written from its callers.
package me.drakeet.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title, a content view and two labelled buttons. A button's click goes to its
 * listener only: the dialog stays open until dismiss() is called.
 */
public class MaterialDialog {

    private final AlertDialog mDialog;
    private View.OnClickListener mPositiveListener, mNegativeListener;

    public MaterialDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    public void setTitle(CharSequence title) {
        mDialog.setTitle(title);
    }

    public void setContentView(View view) {
        mDialog.setView(view);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        mPositiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        mNegativeListener = listener;
    }

    public void show() {
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(mNegativeListener);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
