/*
 * Shows the drawer's rows, one text line each; the row the list marks as checked shows as
 * activated.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class DrawerListItemAdapter extends ArrayAdapter<String> {

    public DrawerListItemAdapter(Context context, List<String> itemList) {
        super(context, android.R.layout.simple_list_item_activated_1, itemList);
    }
}
