/*
 * Drives the home screen: camera-mode shortcuts, editor banners, a gallery thumbnail and a
 * horizontal strip of 3:4 poster templates. Two background tasks, keyed by TASK_GALLERY_THUMB and
 * TASK_RANDOM_TEMPLATE, are started with loadData, computed in loadDataInBackgroundThread and
 * applied in onDataLoaded. Event-bus handlers rerun these tasks when gallery, media, resource or
 * template data change. Each template card is bound by TemplateHolder, which derives the card's
 * download paths, shows its DownloadDialog state and registers a TemplateDownloadListener that
 * updates both the card and the shared download dialog. A package broadcast receiver, registered
 * in bindView and unregistered in onDestroy, keeps appExists and the ad icon in step with one
 * external package; appExists decides what the cutout banner does.
 */
package com.prisario.camera.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.ActivityNavigator;
import app.settings.AppSettings;
import helper.BannerHelper;
import helper.GalleryThumbLoader;
import helper.ListSampler;

import com.prisario.camera.activity.base.App;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.utils.PhotoSelectImp;
import com.prisario.camera.view.GalleryView;
import com.prisario.camera.view.HomeDownloadView;
import com.prisario.camera.view.HomeImageButton;
import com.prisario.photoeditor.dialog.DialogTemplateDownload;
import com.prisario.photoeditor.entity.TemplateBean;
import com.prisario.photoeditor.manager.EditorLauncher;
import com.prisario.photoeditor.manager.params.PhotoSelectParams;
import com.prisario.photoeditor.manager.params.PosterParams;
import com.prisario.photoeditor.model.download.DownloadDialog;
import com.prisario.photoeditor.model.download.DownloadPaths;
import com.prisario.update.UpdateManager;
import com.lb.library.WindowUtil;
import com.lb.library.AndroidUtil;
import com.lb.library.AppUtil;
import com.lb.library.ClassUtil;
import com.lb.library.ListUtil;
import com.lb.library.DisplayUtil;
import com.lb.library.NetworkUtils;
import com.lb.library.StatusBarUtil;
import com.lb.library.ToastUtil;
import com.lb.library.ViewUtil;

import app.support.BillingHelper;
import app.support.BillingStateEvent;
import app.settings.DebugFlags;
import ads.settings.ResourceChangedEvent;

import event.Subscribe;

import gallery.GalleryManager;

import event.GalleryChangedEvent;
import event.MediaChangedEvent;

import templatedata.TemplateManager;
import templateevent.TemplateUpdateEvent;
import download.DownloadListener;
import com.prisario.camera.model.download.DownloadManager;
import market.AppStore;
import image.ImageLoader;
import com.lb.library.FileUtil;
import files.ZipUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import photo.cameraselfie.sweet.camera.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the task that queries the latest gallery path. The same string routes the work in
     * loadDataInBackgroundThread and the result in onDataLoaded.
     */
    private static final String TASK_GALLERY_THUMB = "TASK_GALLERY_THUMB";
    /**
     * Tag for the task that builds the sampled home template list. It is compared by equals() in
     * both loadDataInBackgroundThread and onDataLoaded.
     */
    private static final String TASK_RANDOM_TEMPLATE = "TASK_RANDOM_TEMPLATE";
    private BannerHelper mBannerHelper;
    private GalleryView mGalleryBtn;
    private TemplateAdapter templateAdapter;
    /**
     * Holds the most recent dialog created by a card tap. Every TemplateDownloadListener forwards
     * callbacks to this one dialog, and only while it is visible.
     */
    private DialogTemplateDownload dialogDownload;
    /**
     * Records whether the external package is installed. It is set in bindView, updated by
     * MyReceiver, and read by the cutout banner click to choose between launching that app and
     * opening the store.
     */
    private boolean appExists;
    /**
     * Kept in a field so that onDestroy can unregister the receiver that bindView registered.
     */
    private MyReceiver receiver;
    private View mVipView2;
    private View mAppWallView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Home-creation and update checks are skipped when AppSettings reports isEnterCamera.
        // onHomeCreate runs only on a fresh start, not when the activity is recreated from a saved
        // state.
        if (!AppSettings.getInstance().isEnterCamera()) {
            if (savedInstanceState == null) {
                ActivityNavigator.onHomeCreate(this);
            }
            UpdateManager.getInstance().checkUpdate(this, savedInstanceState);
        }
        StatusBarUtil.setStatusBarLightMode(this, false);
        changeNavigationBarColor(Color.WHITE, true);
        ImageView activityView = findViewById(R.id.home_banner);
        activityView.setOnClickListener(this);
        mBannerHelper = new BannerHelper(this);
        mBannerHelper.attach(activityView);

        final View settingsBtn = findViewById(R.id.main_setting_btn);
        final View vipBtn = findViewById(R.id.main_vip_btn);
        // Both top buttons stay invisible until the posted runnable below has set the top margin,
        // so they never show at their pre-inset position.
        settingsBtn.setAlpha(0);
        vipBtn.setAlpha(0);
        // Push the top buttons below the status bar once the window insets are known
        settingsBtn.post(new Runnable() {
            @Override
            public void run() {
                View decorView = getWindow().getDecorView();
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) settingsBtn.getLayoutParams();
                // Only settingsBtn gets the margin. vipBtn is revealed at the same moment, so any
                // offset it has must come from the layout.
                layoutParams.topMargin = decorView.getRootWindowInsets().getSystemWindowInsetTop();
                settingsBtn.setLayoutParams(layoutParams);
                settingsBtn.setAlpha(1);
                vipBtn.setAlpha(1);
            }
        });
        settingsBtn.setOnClickListener(this);
        vipBtn.setOnClickListener(this);

        mAppWallView = findViewById(R.id.appwall);
        mVipView2 = findViewById(R.id.main_vip_btn_2);
        mVipView2.setOnClickListener(this);
        // Called directly with an empty event so the debug-dependent visibility is applied at
        // startup. At this point mAppWallView is already assigned, so the null guard in the
        // handler passes.
        onBillingStateChanged(new BillingStateEvent());

        findViewById(R.id.main_camera_btn).setOnClickListener(this);
        HomeImageButton beautyBtn = findViewById(R.id.main_beauty_btn);
        HomeImageButton stickerBtn = findViewById(R.id.main_sticker_btn);
        HomeImageButton makeupBtn = findViewById(R.id.main_makeup_btn);
        HomeImageButton reshapeBtn = findViewById(R.id.main_reshape_btn);
        HomeImageButton filterBtn = findViewById(R.id.main_filter_btn);
        HomeImageButton watermarkBtn = findViewById(R.id.main_watermark_btn);
        HomeImageButton videoBtn = findViewById(R.id.main_video_btn);
        HomeImageButton glassesBtn = findViewById(R.id.main_glasses_btn);
        beautyBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        stickerBtn.setOnClickListener(this);
        makeupBtn.setOnClickListener(this);
        reshapeBtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        watermarkBtn.setOnClickListener(this);
        glassesBtn.setOnClickListener(this);
        findViewById(R.id.cutout_banner).setOnClickListener(this);
        findViewById(R.id.edit_banner).setOnClickListener(this);
        findViewById(R.id.collage_banner).setOnClickListener(this);
        mGalleryBtn = findViewById(R.id.gallery_btn);
        mGalleryBtn.setOnClickListener(this);
        mGalleryBtn.updateCircle(0x4C000000);
        RecyclerView templateRecycler = findViewById(R.id.template_recycler);
        templateAdapter = new TemplateAdapter();
        templateRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        templateRecycler.setAdapter(templateAdapter);
        // The decoration spaces cards on a 16dp edge unit. At density 3 this is 48px: the first
        // card gets left 48 and right 16, middle cards get 16 on each side, and the last card gets
        // 16 and 48. The gap between neighbours is therefore 32px. With a single item, the
        // position-0 branch wins.
        final int padding16 = DisplayUtil.dp2px(this, 16);
        templateRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = padding16;
                    outRect.right = outRect.left / 3;
                } else if (childAdapterPosition == templateAdapter.getItemCount() - 1) {
                    outRect.left = padding16 / 3;
                    outRect.right = padding16;
                } else {
                    outRect.left = padding16 / 3;
                    outRect.right = padding16 / 3;
                }
            }
        });
        findViewById(R.id.template_more).setOnClickListener(this);

        // Both tasks start immediately. Results arrive later through onDataLoaded, keyed by the
        // same tag.
        loadData(TASK_GALLERY_THUMB);
        loadData(TASK_RANDOM_TEMPLATE);

        // Asks TemplateManager to refresh its data. The random strip reloads separately, whenever
        // a TemplateUpdateEvent reaches onTemplateUpdate.
        TemplateManager.update();
        View cutoutLayout = findViewById(R.id.cutout_banner_layout);
        cutoutLayout.setClipToOutline(true);
        cutoutLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the cutout banner to rounded corners with an 8dp radius, recomputed from
                // the view's current size each time the outline is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dp2px(
                        MainActivity.this, 8));
            }
        });
        // Sets the initial install state of the external package. The ad icon is hidden when the
        // package is present and shown when it is not.
        appExists = AppUtil.isInstalled(this, "photo.editor.background.eraser");
        findViewById(R.id.ad_icon).setVisibility(appExists ? View.GONE : View.VISIBLE);
        IntentFilter intentFilter = new IntentFilter();
        // Package broadcasts carry a data URI with the "package" scheme. Without this scheme the
        // filter would match none of the three actions.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        receiver = new MyReceiver();
        registerReceiver(receiver, intentFilter);
        BillingHelper.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    @Override
    protected boolean interceptBeforeSetContentView(Bundle savedInstanceState) {
        // Runs before the content view is set, then defers to the base class for the actual
        // decision.
        WindowUtil.prepare(this);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected Object loadDataInBackgroundThread(Object tag) {
        if (TASK_GALLERY_THUMB.equals(tag)) {
            return GalleryManager.getInstance().queryLatestPath();
        } else if (TASK_RANDOM_TEMPLATE.equals(tag)) {
            TemplateBean data = TemplateManager.getTemplateBean();
            if (data != null) {
                List<TemplateBean.Template> all = data.getTemplates();
                List<TemplateBean.Template> storyTemplates = new ArrayList<>();
                List<TemplateBean.Template> frameTemplates = new ArrayList<>();
                List<TemplateBean.Template> lifeTemplates = new ArrayList<>();
                List<TemplateBean.Template> loveTemplates = new ArrayList<>();
                List<TemplateBean.Template> birthdayTemplates = new ArrayList<>();
                List<TemplateBean.Template> familyTemplates = new ArrayList<>();
                List<TemplateBean.Template> fashionTemplates = new ArrayList<>();
                List<TemplateBean.Template> travelTemplates = new ArrayList<>();
                List<TemplateBean.Template> babyTemplates = new ArrayList<>();
                List<TemplateBean.Template> valentineTemplates = new ArrayList<>();
                List<TemplateBean.Template> recordTemplates = new ArrayList<>();
                List<TemplateBean.Template> loverTemplates = new ArrayList<>();
                List<TemplateBean.Template> templates = new ArrayList<>(all.size());
                for (TemplateBean.Template template : all) {
                    // Only 3:4 templates are shown on the home page
                    float value = (float) template.getHeight() / (float) template.getWidth();
                    if (value == (float) 4 / (float) 3) {
                        // Exact type names fill their own groups. The default branch matches by
                        // substring instead.
                        switch (template.getType()) {
                            case "Story":
                                storyTemplates.add(template);
                                break;
                            case "Frame":
                                frameTemplates.add(template);
                                break;
                            case "Life":
                                lifeTemplates.add(template);
                                break;
                            case "Love":
                                loveTemplates.add(template);
                                break;
                            case "Birthday":
                                birthdayTemplates.add(template);
                                break;
                            case "Family":
                                familyTemplates.add(template);
                                break;
                            case "Fashion":
                                fashionTemplates.add(template);
                                break;
                            case "Travel":
                                travelTemplates.add(template);
                                break;
                            case "Baby":
                                babyTemplates.add(template);
                                break;
                            // The substring checks run in this order, so a type containing both
                            // "Valentine" and "Lover" lands in valentineTemplates. A type matching
                            // nothing here is left off the home list.
                            default:
                                if (template.getType().contains("Valentine")) {
                                    valentineTemplates.add(template);
                                } else if (template.getType().contains("Record")) {
                                    recordTemplates.add(template);
                                } else if (template.getType().contains("Lover")) {
                                    loverTemplates.add(template);
                                }
                                break;
                        }
                    }
                }
                // Builds the output in a fixed group order: story, frame, life, love, birthday,
                // family, fashion, travel, baby, record, lover, then valentine. Story, fashion,
                // record and lover go through ListSampler.sample with 2 and the group size; every
                // other group adds one uniformly random pick. Empty groups add nothing, so an
                // input with no 3:4 templates returns an empty list rather than null.
                Random random = new Random();
                if (!ListUtil.isEmpty(storyTemplates)) {
                    templates.addAll(ListSampler.sample(storyTemplates, 2, storyTemplates.size()));
                }
                if (!ListUtil.isEmpty(frameTemplates)) {
                    templates.add(frameTemplates.get(random.nextInt(frameTemplates.size())));
                }
                if (!ListUtil.isEmpty(lifeTemplates)) {
                    templates.add(lifeTemplates.get(random.nextInt(lifeTemplates.size())));
                }
                if (!ListUtil.isEmpty(loveTemplates)) {
                    templates.add(loveTemplates.get(random.nextInt(loveTemplates.size())));
                }

                if (!ListUtil.isEmpty(birthdayTemplates)) {
                    templates.add(birthdayTemplates.get(random.nextInt(birthdayTemplates.size())));
                }

                if (!ListUtil.isEmpty(familyTemplates)) {
                    templates.add(familyTemplates.get(random.nextInt(familyTemplates.size())));
                }

                if (!ListUtil.isEmpty(fashionTemplates)) {
                    templates.addAll(ListSampler.sample(fashionTemplates, 2, fashionTemplates.size()));
                }

                if (!ListUtil.isEmpty(travelTemplates)) {
                    templates.add(travelTemplates.get(random.nextInt(travelTemplates.size())));
                }

                if (!ListUtil.isEmpty(babyTemplates)) {
                    templates.add(babyTemplates.get(random.nextInt(babyTemplates.size())));
                }

                if (!ListUtil.isEmpty(recordTemplates)) {
                    templates.addAll(ListSampler.sample(recordTemplates, 2, recordTemplates.size()));
                }

                if (!ListUtil.isEmpty(loverTemplates)) {
                    templates.addAll(ListSampler.sample(loverTemplates, 2, loverTemplates.size()));
                }

                if (!ListUtil.isEmpty(valentineTemplates)) {
                    templates.add(valentineTemplates.get(random.nextInt(valentineTemplates.size())));
                }
                // A fresh list is built on every call, so reloading after a TemplateUpdateEvent
                // can change both which templates appear and how many.
                return templates;
            }
        }
        return super.loadDataInBackgroundThread(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the edit, collage and poster launches. When the result carries
        // a "key_use_group" string, photo selection is reopened for that group with request code
        // 0, function 18 and a single selection.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String path = data.getStringExtra("key_use_group");
                    if (path != null) {
                        EditorLauncher.startPhotoSelect(this, 0,
                                new PhotoSelectParams().setSelectMode(-1).setSelectCount(1).setGroup(path).setFunction(18));
                        return;
                    }
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 is the poster list opened from template_more. Rebinding every card
            // re-reads each template's download state, which may have changed in that screen.
            templateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // ActivityNavigator decides how back is handled. The lambda is the exit path it may run,
        // which ends the activity through AndroidUtil.end.
        ActivityNavigator.onBackPressed(this, () -> AndroidUtil.end(this));
    }

    @Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        // Returns early when the views are not bound yet. The visibility below depends only on
        // DebugFlags.debugEnabled, never on the event's contents.
        if (mAppWallView == null) {
            return;
        }
        // The debug flag switches between two sets of views: with debug on, the second VIP button
        // shows, and the app wall and cutout banner are hidden; with debug off, the reverse.
        ViewUtil.setVisible(mAppWallView, !DebugFlags.debugEnabled);
        ViewUtil.setVisible(mVipView2, DebugFlags.debugEnabled);

        ViewUtil.setVisible(findViewById(R.id.cutout_text), !DebugFlags.debugEnabled);
        ViewUtil.setVisible(findViewById(R.id.cutout_banner_layout), !DebugFlags.debugEnabled);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the plain camera button marks the start as internal here. The other camera modes
        // rely on the startActivityForResult override below to do so when the target is a
        // BaseActivity subclass.
        if (id == R.id.main_camera_btn) {
            ActivityNavigator.setInternalStart(true);
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_NONE);
        } else if (id == R.id.main_setting_btn) {
            AndroidUtil.start(this, FUSettingsActivity.class);
        } else if (id == R.id.main_beauty_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_BEAUTY);
        } else if (id == R.id.main_video_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_VIDEO);
        } else if (id == R.id.main_sticker_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_STICKER);
        } else if (id == R.id.main_makeup_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_MAKEUP);
        } else if (id == R.id.main_reshape_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_RESHAPE);
        } else if (id == R.id.main_filter_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_FILTER);
        } else if (id == R.id.main_watermark_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_WATERMARK);
        } else if (id == R.id.main_glasses_btn) {
            ActivityFuCamera.open(this, ActivityFuCamera.START_FOR_GLASSES);
        } else if (id == R.id.gallery_btn) {
            // Gallery, edit and collage launches are routed through ActivityNavigator.runAction
            // with action 1. The runnable marks the start as internal and opens the target; when
            // it runs is decided by ActivityNavigator.
            ActivityNavigator.runAction(this, 1, new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.setInternalStart(true);
                    AndroidUtil.start(MainActivity.this, com.prisario.gallery.activity.MainActivity.class);
                }
            });
        } else if (id == R.id.edit_banner) {
            ActivityNavigator.runAction(this, 1, new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.setInternalStart(true);
                    // Request code 1 means the result is handled by the requestCode == 1 branch of
                    // onActivityResult.
                    EditorLauncher.startPhotoSelectWithListener(MainActivity.this, 1,
                            new PhotoSelectImp(),
                            new PhotoSelectParams().setSelectMode(0).setFunction(1));
                }
            });
        } else if (id == R.id.collage_banner) {
            ActivityNavigator.runAction(this, 1,
                    new Runnable() {
                        @Override
                        public void run() {
                            ActivityNavigator.setInternalStart(true);
                            EditorLauncher.startPhotoSelectWithListener(MainActivity.this, 1,
                                    new PhotoSelectImp(),
                                    new PhotoSelectParams().setSelectMode(1).setFunction(18));
                        }
                    });
        } else if (id == R.id.cutout_banner) {
            if (appExists) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("photo.editor.background.eraser");
                // The launch intent comes from the package manager. These flags start the other
                // app in its own task, or bring an existing task of that app forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            } else {
                AppStore.open(this, "photo.editor.background.eraser");
            }
        } else if (id == R.id.home_banner) {
            mBannerHelper.onBannerClick(view);
        } else if (id == R.id.template_more) {
            ActivityNavigator.setInternalStart(true);
            // Request code 2 means onActivityResult refreshes the template cards when this screen
            // returns.
            EditorLauncher.startPosterList(this, 2, new PosterParams());
        } else if (id == R.id.main_vip_btn || id == R.id.main_vip_btn_2) {
            ActivityBillingPurchase.open(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the new configuration to this activity's resources, using the current display
        // metrics.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(newConfig, dm);
    }

    @Subscribe
    public void onDataChanged(GalleryChangedEvent event) {
        loadData(TASK_GALLERY_THUMB);
    }

    @Override
    protected void onDataLoaded(Object tag, Object data) {
        if (TASK_GALLERY_THUMB.equals(tag)) {
            // The background result is cast without a check. A null path is passed on as-is to
            // GalleryThumbLoader.
            String path = (String) data;
            GalleryThumbLoader.loadThumb(mGalleryBtn, path);
        } else if (TASK_RANDOM_TEMPLATE.equals(tag)) {
            // A null result leaves the previously shown template list in place.
            if (data != null) {
                @SuppressWarnings("unchecked")
                List<TemplateBean.Template> templateBeans = (List<TemplateBean.Template>) data;
                templateAdapter.setTemplates(templateBeans);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download listeners that TemplateHolder.bindView registered with
        // DownloadManager. The receiver is unregistered only if bindView created it.
        DownloadManager.release();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BillingHelper.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityNavigator.onHomeResume(this);
    }

    @Subscribe
    public void onTemplateUpdate(TemplateUpdateEvent event) {
        loadData(TASK_RANDOM_TEMPLATE);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        ComponentName componentName = intent.getComponent();
        if (componentName != null && ClassUtil.isSubclass(componentName.getClassName(), BaseActivity.class)) {
            ActivityNavigator.setInternalStart(true);
        }
        BillingHelper.checkAppTask(this, componentName);
    }

    /**
     * Backs the horizontal template strip. The list stays null until the first random-template
     * result arrives, so the count is 0 before that.
     */
    private class TemplateAdapter extends RecyclerView.Adapter<TemplateHolder> {

        private List<TemplateBean.Template> templates;

        @Override
        public int getItemCount() {
            return templates == null ? 0 : templates.size();
        }

        public void bindHolder(TemplateHolder holder, int position) {
            holder.bindView(templates.get(position));
        }

        @Override
        public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TemplateHolder(LayoutInflater.from(MainActivity.this).inflate(R.layout.template_item, parent, false));
        }

        /**
         * Replaces the list reference, without copying it, and redraws all cards. This also
         * recomputes the last-item padding in the item decoration.
         */
        public void setTemplates(List<TemplateBean.Template> templates) {
            this.templates = templates;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(TemplateHolder holder, int position) {
            bindHolder(holder, position);
        }
    }

    private class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HomeDownloadView homeDownloadView;
        private TemplateBean.Template template;

        /**
         * Sizes each card from the screen width. For example, a 1080px screen at density 3 gives
         * 540 − 96 = 444px wide and 444 × 4 / 3 = 592px tall, matching the 3:4 filter used when
         * loading.
         */
        public TemplateHolder(View itemView) {
            super(itemView);
            homeDownloadView = (HomeDownloadView) itemView;
            itemView.setOnClickListener(this);
            // Integer division happens first, so an odd screen width loses half a pixel before the
            // 32dp is subtracted.
            int width = (App.screenWidth / 2 - DisplayUtil.dp2px(MainActivity.this, 32));
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = width;
            lp.height = (int) (width * 4f / 3f);
        }

        /**
         * Derives the template's download URL from DownloadPaths.baseUrl. Its save and unzip paths
         * are built under templateDir from that URL's file name, with the getFileName flag set to
         * true and to false respectively. These paths are stored on the template itself, so the
         * click handler and the listener read the same values.
         */
        public void bindView(TemplateBean.Template template) {
            this.template = template;
            template.setDownloadPath(DownloadPaths.baseUrl + template.getTemplate());
            template.setSavePath(DownloadPaths.templateDir + FileUtil.getFileName(template.getDownloadPath(), true));
            template.setUnzipPath(DownloadPaths.templateDir + FileUtil.getFileName(template.getDownloadPath(), false));
            int state = DownloadDialog.getState(template.getDownloadPath(),
                    template.getSavePath());
            // In state 3, the local preview inside the unzip directory is used when that directory
            // exists. Otherwise the remote preview is shown and extraction starts, so a later bind
            // can show the local file.
            if (state == 3) {
                if (FileUtil.exists(template.getUnzipPath())) {
                    ImageLoader.loadFile(MainActivity.this, template.getUnzipPath() + "/preview", homeDownloadView, 0);
                } else {
                    ImageLoader.loadUrl(MainActivity.this, DownloadPaths.baseUrl + template.getPreview(),
                            homeDownloadView, R.drawable.loading_fail, 0);
                    ZipUtil.unzip(template.getSavePath(), template.getUnzipPath());
                }
            } else {
                ImageLoader.loadUrl(MainActivity.this, DownloadPaths.baseUrl + template.getPreview(),
                        homeDownloadView, R.drawable.loading_fail, 0);
            }
            homeDownloadView.setState(state);
            // A new listener is registered on every bind, including when a recycled holder is
            // rebound. The path check inside the listener keeps each one acting only on its own
            // template's callbacks.
            DownloadManager.register(template.getDownloadPath(), new TemplateDownloadListener(homeDownloadView, template));
        }

        @Override
        public void onClick(View view) {
            // The state is re-read at tap time instead of being cached from bind. States 1 and 2
            // ignore the tap, and state 0 starts a download if a network is available.
            int state = DownloadDialog.getState(template.getDownloadPath(),
                    template.getSavePath());
            if (state == 2 || state == 1) {
                return;
            } else if (state == 0) {
                if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    ToastUtil.show(MainActivity.this, R.string.p_network_request_exception, 500);
                    return;
                }
                // Starts the download with a listener bound to the tapped card, then shows the
                // dialog. The dialog is stored in dialogDownload so listeners can forward progress
                // to it.
                DownloadDialog.download(template.getDownloadPath(), template.getSavePath(), true, new TemplateDownloadListener((HomeDownloadView) view, template));
                dialogDownload = DialogTemplateDownload.create(template);
                dialogDownload.show(getSupportFragmentManager(), dialogDownload.getTag());
                return;
            } else {
                // Any other state opens the poster editor with request code 1 when the unzip
                // directory exists. Otherwise it only starts extraction, so another tap is needed
                // to open the editor.
                if (FileUtil.exists(template.getUnzipPath())) {
                    EditorLauncher.startPoster(MainActivity.this, 1, new PosterParams().setTemplate(template));
                } else {
                    ZipUtil.unzip(template.getSavePath(), template.getUnzipPath());
                }
            }
            ((HomeDownloadView) view).setState(state);
        }
    }

    /**
     * Relays download callbacks for one template to its card and, while visible, to the shared
     * dialog. Callbacks whose path differs from the template's download path are ignored.
     */
    private class TemplateDownloadListener implements DownloadListener {

        private HomeDownloadView downloadView;
        private TemplateBean.Template template;

        public TemplateDownloadListener(HomeDownloadView downloadView, TemplateBean.Template template) {
            this.downloadView = downloadView;
            this.template = template;
        }

        @Override
        public void onDownloadEnd(String downloadPath, int state) {
            if (template.getDownloadPath() != null && template.getDownloadPath().equals(downloadPath)) {
                // End state 2 resets the card to 0 and reports failure. End state 0 marks the card
                // as 3 and extracts the archive. Any other end state resets the card to 0.
                if (state == 2) {
                    downloadView.setState(0);
                    DownloadDialog.notifyFailure(MainActivity.this);
                } else if (state == 0) {
                    downloadView.setState(3);
                    ZipUtil.unzip(template.getSavePath(), template.getUnzipPath());
                } else {
                    downloadView.setState(0);
                }
                if (dialogDownload != null && dialogDownload.isVisible()) {
                    dialogDownload.onDownloadEnd(downloadPath, state);
                }
            }
        }

        @Override
        public void onDownloadProgress(String downloadPath, long currentLength, long totalLength) {
            if (template.getDownloadPath() != null && template.getDownloadPath().equals(downloadPath)) {
                downloadView.setState(2);
                // The progress fraction is current over total, so 512000 of 2048000 bytes gives
                // 0.25. A total of 0 produces infinity or NaN under float division rather than an
                // exception.
                downloadView.setProgress(((float) currentLength) / ((float) totalLength));
                if (dialogDownload != null && dialogDownload.isVisible()) {
                    dialogDownload.onDownloadProgress(downloadPath, currentLength, totalLength);
                }
            }
        }

        @Override
        public void onDownloadStart(String downloadPath) {
            if (template.getDownloadPath() != null && template.getDownloadPath().equals(downloadPath)) {
                downloadView.setState(2);
                // The card starts at zero progress in state 2, the same state the progress
                // callbacks set.
                downloadView.setProgress(0f);
                if (dialogDownload != null && dialogDownload.isVisible()) {
                    dialogDownload.onDownloadStart(downloadPath);
                }
            }
        }
    }

    @Subscribe
    public void onDataChanged(ResourceChangedEvent event) {
        loadData(TASK_GALLERY_THUMB);
    }

    @Subscribe
    public void onDataChanged(MediaChangedEvent event) {
        loadData(TASK_GALLERY_THUMB);
    }

    /**
     * Tracks installation of the external package. REPLACED is in the filter, but only ADDED and
     * REMOVED change appExists and the ad icon.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The package name is the scheme-specific part of the broadcast's package URI.
            // Broadcasts for any other package are ignored.
            if ("photo.editor.background.eraser".equals(intent.getData().getSchemeSpecificPart())) {
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    appExists = true;
                    findViewById(R.id.ad_icon).setVisibility(View.GONE);
                } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    appExists = false;
                    findViewById(R.id.ad_icon).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
