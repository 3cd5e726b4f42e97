/*
 * Adapter for a list of fonts that shows each item as the sample "Abc" drawn in a typeface loaded
 * from the app's assets under fonts/. Callers fill it through addAll, which replaces the whole
 * list and refreshes the list view. getView reuses recycled rows through a ViewHolder tag and
 * loads the item's font again on every bind. A failed font load is printed and does not stop the
 * row from being returned.
 */
package lorlaza.intersoft.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lorlaza.intersoft.com.photohoarding.R;

public class FontAdapter extends BaseAdapter {

    View.OnClickListener mClickListener;
    /**
     * Owned by the adapter; addAll copies entries into it, so the caller's list stays separate.
     */
    ArrayList<FontModelClass> datalist = new ArrayList<>();
    Activity context;
    LayoutInflater inflater;


    public FontAdapter(Activity c) {
        context = c;
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public FontModelClass getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; its holder is stored as the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_font, null);
            holder = new ViewHolder();
            holder.txt_font = convertView.findViewById(R.id.txt_font);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            // Preview sample text in the item's font
            holder.txt_font.setText("Abc");
            // The font file is read from assets on every bind with no cache; if loading fails,
            // getNormal returns null and that null is passed to setTypeface.
            holder.txt_font.setTypeface(getNormal(context,datalist.get(position).FontName));

        } catch (Exception e) {
            e.printStackTrace();

        }


        return convertView;
    }

    /**
     * Replaces the contents rather than appending; passing the adapter's own list would clear it
     * first and leave it empty. A null argument throws inside the try, leaves the list empty and
     * still notifies.
     */
    public void addAll(ArrayList<FontModelClass> files) {
        try {
            this.datalist.clear();
            this.datalist.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * Builds the asset path by prefixing the name, so "a.ttf" becomes "fonts/a.ttf"; returns null
     * when the asset cannot be read.
     */
    public Typeface getNormal(Context c, String FontNameWithExt) {
        Typeface FontType = null;
        try {
            FontType = Typeface.createFromAsset(c.getAssets(), "fonts/" + FontNameWithExt);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return FontType;
    }

    /**
     * Holds a row's TextView so recycled rows skip the lookup.
     */
    public class ViewHolder {
        private TextView txt_font;
    }
}
