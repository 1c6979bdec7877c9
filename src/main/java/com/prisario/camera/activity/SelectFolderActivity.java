/*
 * Lets the user browse readable, non-hidden directories on device storage, pick one as the storage
 * path and return it to the caller as a file Uri. Browsing starts from the sorted top-level
 * folders of external storage. Tapping a row descends into that folder, and breadcrumb labels jump
 * to any ancestor. Each move pushes the previous path onto oldPaths and saves the list's scroll
 * position in mListStates under the stack depth, so back restores both together. Ticking a row's
 * checkbox asks for confirmation, then saves the path in AppSettings, refreshes that folder in the
 * gallery on a background thread and finishes with RESULT_OK.
 */
package com.prisario.camera.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import helper.DialogBuilderFactory;

import com.prisario.camera.activity.base.BaseActivity;
import com.lb.library.DisplayUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.dialog.CommenBaseDialog;
import com.lb.library.dialog.CommenMaterialDialog;

import folder.FolderEntry;

import gallery.GalleryManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import executor.BackgroundExecutor;

import photo.cameraselfie.sweet.camera.R;

import app.settings.AppSettings;
import storage.StorageHelper;

/**
 * Started for a result through start(); once the user confirms a folder, the result intent's data
 * is that folder as a file Uri.
 */
@Deprecated
public class SelectFolderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Entries shown by the adapter; every navigation clears and refills this list and then
     * notifies the adapter.
     */
    private final ArrayList<File> mList = new ArrayList<>();
    /**
     * Sorted top-level folders of external storage, filled by initData and copied into mList by
     * setFirstDir.
     */
    private ArrayList<File> defaultList = new ArrayList<>();
    /**
     * Scroll positions keyed by back-stack depth: the key is oldPaths.size() before the push,
     * which is also the index the matching path lands at.
     */
    private SparseArray<ScrollState> mListStates = new SparseArray<>();

    /**
     * Orders by file name only with String.compareTo, so the order is case-sensitive; for example
     * "Zeta" sorts before "alpha".
     */
    private Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    };
    /**
     * Back stack of paths to return to; the last element is the folder shown before the current
     * one.
     */
    private ArrayList<String> oldPaths = new ArrayList<>();

    private LinearLayout mDirLayout;
    private ListView mListView;
    private Toolbar tb;
    private FileAdapter adapter;
    /**
     * Cleared when a row tap starts descending and set again by onDirChanged after it lists the
     * new folder, so a second tap in between is ignored.
     */
    private boolean isDirLoaded = true;

    /**
     * Keeps only entries that exist, are readable, are not hidden and are directories; plain files
     * are never listed.
     */
    private FileFilter filter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            boolean isUseful = pathname.exists() && pathname.canRead() && !pathname.isHidden();
            if (isUseful) {
                return pathname.isDirectory();
            }
            return isUseful;
        }
    };

    /**
     * Reads the external storage root; if it is missing or unreadable, defaultList stays empty and
     * the first screen has no rows. listFiles can return null on an I/O error, hence the null
     * check.
     */
    private void initData() {
        oldPaths.clear();
        defaultList.clear();
        File dir = Environment.getExternalStorageDirectory();
        if (dir.exists() && dir.canRead() && dir.isDirectory()) {
            File[] list = dir.listFiles(filter);
            if (list != null) {
                Collections.addAll(defaultList, list);
            }
            Collections.sort(defaultList, comparator);
        }
    }

    /**
     * Updates the breadcrumb and title before relisting, so if the folder can't be read the
     * breadcrumb changes while mList keeps the previous entries.
     */
    private void onDirChanged(String path) {
        setDirLayoutText(path);

        File dir = new File(path);
        if (dir.exists() && dir.canRead()
                && dir.isDirectory()) {
            File[] files = dir.listFiles(filter);
            mList.clear();
            if (files != null) {
                mList.addAll(Arrays.asList(files));
            }
            Collections.sort(mList, comparator);
            isDirLoaded = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets to the top level, labelled with StorageHelper.rootPath, and drops every saved scroll
     * position.
     */
    private void setFirstDir() {
        mList.clear();
        mList.addAll(defaultList);
        adapter.notifyDataSetChanged();
        setDirLayoutText(StorageHelper.rootPath);
        mListStates.clear();
    }

    /**
     * The caller gets RESULT_OK with the folder Uri in onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        StatusBarUtil.applyStatusBarHeight(findViewById(R.id.action_bar_margin_top));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        tb = findViewById(R.id.folder_tb);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDirLayout = findViewById(R.id.folder_select_dir_layout);
        mListView = findViewById(R.id.folder_select_list);
        adapter = new FileAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        // initData must run before setFirstDir, which copies defaultList into the adapter's list.
        initData();
        setFirstDir();
    }

    @Override
    public void onBackPressed() {
        // Pops the most recent path. The depth after the pop is the key the scroll state of that
        // folder was saved under.
        if (!oldPaths.isEmpty()) {
            // Pushes save the scroll state under the stack size before adding, so size minus one
            // before the pop is that same key; for example, leaving depth 0 saves key 0 and pushes
            // one path, and this reads key 0 back.
            int state = oldPaths.size() - 1;
            String path = oldPaths.remove(oldPaths.size() - 1);
            // "/storage" is not listed; the view instead holds the external storage directory as
            // its only row.
            if ("/storage".equals(path)) {
                mList.clear();
                mList.add(Environment.getExternalStorageDirectory());
                setDirLayoutText(path);
                adapter.notifyDataSetChanged();
            } else {
                onDirChanged(path);
            }
            // The state is deleted once used, so a later visit at the same depth can't restore a
            // stale position.
            ScrollState ss = mListStates.get(state, null);
            mListStates.delete(state);
            if (ss != null) {
                mListView.setSelectionFromTop(ss.firstPosition, ss.topOffset);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = adapter.getItem(position);
        // Only directories can be entered, and only after the previous descent finished.
        if (file.isDirectory() && isDirLoaded) {
            isDirLoaded = false;
            ScrollState ss = new ScrollState();
            ss.firstPosition = mListView.getFirstVisiblePosition();
            View top = mListView.getChildAt(0);
            // With no visible child the offset falls back to 0, the top of the list.
            ss.topOffset = top != null ? top.getTop() : 0;
            mListStates.put(oldPaths.size(), ss);
            // With an empty rootPath, the "/storage" marker is pushed instead of the parent path,
            // and onBackPressed turns it into the single-row external storage view.
            if (!TextUtils.isEmpty(StorageHelper.rootPath)) {
                oldPaths.add(file.getParentFile().getAbsolutePath());
            } else {
                oldPaths.add("/storage");
            }
            onDirChanged(file.getAbsolutePath());
        }
    }

    /**
     * Binds mList directly, so every change to that list must be followed by notifyDataSetChanged.
     */
    class FileAdapter extends BaseAdapter {

        @Override
        public File getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder h = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.folder_select_list_item, null);
                h = new ItemHolder();
                h.title = convertView.findViewById(R.id.folder_select_item_title);
                h.checkBox = convertView.findViewById(R.id.folder_select_item_box);
                convertView.setTag(h);
            } else {
                h = (ItemHolder) convertView.getTag();
            }
            File file = getItem(position);
            h.title.setText(file.getName());
            // The listener is replaced on every bind, so a recycled row always acts on its current
            // position.
            h.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read when the box is tapped, not when the row was bound.
                    final String absolutePath = getItem(position).getAbsolutePath();
                    final CommenMaterialDialog.Builder builder = DialogBuilderFactory.createBuilder(SelectFolderActivity.this);
                    builder.message = absolutePath;
                    builder.negativeText = getString(android.R.string.cancel);
                    builder.positiveText = getString(android.R.string.ok);
                    // The dialog can only be left through one of its two buttons.
                    builder.cancelable = false;
                    builder.cancelOnTouchOutside = false;
                    builder.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommenBaseDialog.dismissAll();
                            // The gallery update runs off the UI thread; the settings write, the
                            // result and finish happen at once without waiting for it.
                            BackgroundExecutor.getExecutor().execute(() -> GalleryManager.getInstance().updateFolder(FolderEntry.fromPath(absolutePath), false));
                            AppSettings.getInstance().setStoragePath(absolutePath);
                            Intent intent = new Intent();
                            // getItem(position) is read again here, so the Uri reflects mList as
                            // it is when OK is pressed.
                            intent.setData(Uri.fromFile(getItem(position)));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    };
                    // Cancelling unticks the box so the row does not stay checked without a chosen
                    // folder.
                    builder.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommenBaseDialog.dismissAll();
                            ((AppCompatCheckBox) v).setChecked(false);
                        }
                    };
                    CommenMaterialDialog.showCommenDialog(SelectFolderActivity.this, builder);
                }
            });
            return convertView;
        }

        class ItemHolder {
            TextView title;
            AppCompatCheckBox checkBox;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_select;
    }

    /**
     * Expects an absolute path starting with '/'. Builds one label per path segment, each tagged
     * with the full path up to that segment; tapping a label pushes the current path and opens the
     * tagged one.
     */
    public void setDirLayoutText(String text) {
        mDirLayout.removeAllViews();
        tb.setTitle(text);
        // Example: "/storage/emulated/0" gives the segments "storage", "emulated" and "0".
        String[] path = text.substring(1).split("/");
        String[] path2 = new String[path.length];
        path2[path.length - 1] = text;
        // Fills path2 from the end by taking parents: "/storage/emulated/0", then
        // "/storage/emulated", then "/storage", so the labels "/storage ", "/emulated " and "/0 "
        // carry those tags.
        for (int i = 0; i < path.length - 1; i++) {
            File file = new File(path2[path.length - 1 - i]);
            path2[path.length - 2 - i] = file.getParentFile().getAbsolutePath();
        }


        for (int i = 0; i < path.length; i++) {
            TextView tv = new TextView(this);
            tv.setText("/" + path[i] + " ");
            tv.setTag(path2[i]);
            tv.setMaxWidth(DisplayUtil.dp2px(this, 120));
            tv.setSingleLine();
            int p = DisplayUtil.dp2px(this, 8);
            tv.setPadding(0, p, 0, p);
            tv.setBackgroundResource(R.drawable.btn_selector1);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String x = (String) v.getTag();
                    ScrollState ss = new ScrollState();
                    ss.firstPosition = mListView.getFirstVisiblePosition();
                    View top = mListView.getChildAt(0);
                    ss.topOffset = top != null ? top.getTop() : 0;
                    // Saves the scroll state and pushes the current path the same way a row tap
                    // does, so back returns here.
                    mListStates.put(oldPaths.size(), ss);
                    oldPaths.add(text);
                    // "/storage" gets the same single-row view as in onBackPressed.
                    if ("/storage".equals(x)) {
                        mList.clear();
                        mList.add(Environment.getExternalStorageDirectory());
                        setDirLayoutText(x);
                        adapter.notifyDataSetChanged();
                    } else {
                        onDirChanged(x);
                    }
                }
            });
            mDirLayout.addView(tv);
        }
    }

    /**
     * Position of the first visible row and its top edge in pixels, passed back to
     * setSelectionFromTop.
     */
    private static final class ScrollState {
        int topOffset;
        int firstPosition;
    }
}
