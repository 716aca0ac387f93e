/*
 * Sets a ListView's layout height to the measured height of every row the adapter yields, plus
 * padding, dividers and an extra third of the last row.
 */
package app.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class ListViewUtils {
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so the cost grows with the item
            // count.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // measure(0, 0) passes unspecified specs in both directions, so each row reports its
            // natural height with no width limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if(i == listAdapter.getCount() - 1) {
                totalHeight += listItem.getMeasuredHeight() / 3;
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three 90 px rows, 10 px padding top and bottom and a 2 px divider give 20 +
        // 270 + 30 + 2 × 2 = 324. With an empty adapter the divider term is negative, so the
        // height is the padding minus one divider.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
