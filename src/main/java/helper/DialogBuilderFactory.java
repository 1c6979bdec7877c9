/*
 * Builds dialogs with the dialog library's builder. createBuilder sets both cancel options, and
 * the single-choice dialog fills that builder with a scrolling list of check rows, one per item,
 * before showing it.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lb.library.dialog.CommenMaterialDialog;

/**
 * Makes the app's message dialogs.
 */
public final class DialogBuilderFactory {

    private DialogBuilderFactory() {
    }

    public static CommenMaterialDialog.Builder createBuilder(Context context) {
        CommenMaterialDialog.Builder builder = new CommenMaterialDialog.Builder();
        // Both the back press and a tap outside dismiss the dialog.
        builder.cancelable = true;
        builder.cancelOnTouchOutside = true;
        return builder;
    }

    /**
     * Shows a list with one entry checked. The listener gets the clicked row, whose id is the
     * entry's index; the listener closes the dialog.
     */
    public static void showSingleChoiceDialog(Activity activity, int titleRes, String[] items, int checked,
                                              View.OnClickListener listener) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < items.length; i++) {
            CheckedTextView row = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, list, false);
            // Each row's id is its item index, so the listener reads the chosen index from
            // view.getId(). A checked value outside 0 to items.length-1 leaves every row
            // unchecked.
            row.setId(i);
            row.setText(items[i]);
            row.setChecked(i == checked);
            row.setOnClickListener(listener);
            list.addView(row);
        }
        // Wrapped in a ScrollView so long lists stay reachable.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        CommenMaterialDialog.Builder builder = createBuilder(activity);
        builder.title = activity.getString(titleRes);
        builder.contentView = scrollView;
        CommenMaterialDialog.showCommenDialog(activity, builder);
    }
}
