/*
 * Purchase screen offering three products (monthly, yearly, lifetime) as a selectable row of item
 * views, each tagged with its product id from PRODUCTS. bindView wires the views and replays each
 * product's cached ProductInfo through mOnProductInfoListener. It then asks BillingManager to
 * refresh and registers the listener, so later changes reach setProductDetails and
 * setProductPurchaseState. setProductDetails updates one item's price, discount and loading state.
 * setProductPurchaseState picks the page and the visible items from what is owned. The purchase
 * button buys the product at the selected index, and onDestroy unregisters the listener.
 */
package com.prisario.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.BillingHelper;
import app.support.SpacingDecoration;

import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.adapter.FunctionAdapter;
import com.prisario.view.select.CustomSelector;
import com.prisario.view.select.OnItemSelectListener;
import com.prisario.view.select.SelectGroupHelper;
import com.lb.library.ContextHelper;
import com.lb.library.DebugConfig;
import com.lb.library.DisplayUtil;
import com.lb.library.FlagUtil;
import com.lb.library.ScreenUtil;
import com.lb.library.StatusBarUtil;
import com.lb.library.ViewUtil;

import billing.BillingManager;
import billing.ProductInfo;
import billing.ProductInfoListener;

import model.VipFunction;

import text.TextStyles;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

public class ActivityBillingPurchase extends BaseActivity {
    public static final String TAG = "ActivityBillingPurchase";
    /**
     * Order matters: index i matches the i-th item bound in bindView and the index used by the
     * selection listener and the purchase button, so 0 is monthly, 1 is yearly and 2 is lifetime.
     */
    private static final String[] PRODUCTS = new String[]{
            "camselfiear_subs_month",
            "camselfiear_subs_year",
            "camselfiear_lifetime_vip"
    };

    private ViewFlipper mViewFlipper;
    private ImageView mTitleIconView;
    private TextView mTitleTextView;
    private TextView mPurchaseButton;
    private View mSubscriptionTipView;

    private SelectGroupHelper mSelectGroupHelper;
    private final CustomSelector mCustomSelector = new CustomSelector() {
        @Override
        public void updateItem(View v, boolean select) {
            ViewUtil.setSelected(v, select);
            // The discount badge stays in the layout on unselected items but becomes fully
            // transparent, so selecting does not shift anything.
            v.findViewById(R.id.vip_product_discount).setAlpha(select ? 1.0f : 0.0f);
        }
    };
    private final OnItemSelectListener mOnItemSelectListener = new OnItemSelectListener() {
        @Override
        public boolean onItemSelect(View v, int position) {
            // Index 2 is the lifetime item. The subscription tip is made invisible while it is
            // selected and keeps its space.
            ViewUtil.setInvisible(mSubscriptionTipView, position >= 2);
            return true;
        }
    };

    private final ProductInfoListener mOnProductInfoListener = (flags, productInfo) -> {
        // Flag 1 marks changed product details and flag 2 a changed purchase state; one call can
        // carry both.
        if (FlagUtil.hasFlag(flags, 1)) {
            setProductDetails(productInfo);
        }
        if (FlagUtil.hasFlag(flags, 2)) {
            setProductPurchaseState(productInfo);
        }
    };

    private List<VipFunction> getVipFunctionList() {
        List<VipFunction> list = new ArrayList<>(5);
        list.add(VipFunction.create(R.drawable.vip_member_function_01, R.string.vip_member_function_01));
        list.add(VipFunction.create(R.drawable.vip_member_function_02, R.string.vip_member_function_02));
        list.add(VipFunction.create(R.drawable.vip_member_function_03, R.string.vip_member_function_03));
        list.add(VipFunction.create(R.drawable.vip_member_function_04, R.string.vip_member_function_04));
        list.add(VipFunction.create(R.drawable.vip_member_function_05, R.string.vip_member_function_05));
        return list;
    }

    @Override
    protected void setSystemUiFlags(Bundle savedInstanceState) {
        StatusBarUtil.setSystemBars(this, false, 0, true,
                false, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_purchase;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        mViewFlipper = findViewById(R.id.billing_view_flipper);
        mTitleIconView = findViewById(R.id.vip_member_title_icon);
        mTitleTextView = findViewById(R.id.vip_member_title);
        mPurchaseButton = findViewById(R.id.vip_member_button);
        mSubscriptionTipView = findViewById(R.id.vip_subscription_tip);
        // 在此之前初始化完成 mPurchaseButton.
        mPurchaseButton.setOnClickListener(mOnClickListener);

        mSelectGroupHelper = new SelectGroupHelper(mCustomSelector);
        mSelectGroupHelper.bindViews(findViewById(R.id.vip_member_products),
                R.id.vip_member_product_monthly,
                R.id.vip_member_product_yearly,
                R.id.vip_member_product_lifetime);
        // Each item's tag links it to its product id, which findItemViewByProductId depends on.
        // PRODUCTS is indexed by item position.
        for (int i = 0; i < mSelectGroupHelper.getItems().size(); ++i) {
            ((View) mSelectGroupHelper.getItems().get(i)).setTag(PRODUCTS[i]);
        }
        mSelectGroupHelper.setOnItemSelectListener(mOnItemSelectListener);

        // Splits the screen width across three items, allowing a 12dp margin on each side and 4dp
        // on both sides of each item. Example at 1080px wide and 3px per dp: (1080 - 72 - 72) / 3
        // = 312px per item.
        int width = (ScreenUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 12) * 2 -
                DisplayUtil.dp2px(this, 4) * 6) / 3;
        for (View item : (List<View>) mSelectGroupHelper.getItems()) {
            ViewGroup.LayoutParams params = item.getLayoutParams();
            if (params != null) {
                params.width = width;
                item.setLayoutParams(params);
            }
        }

        RecyclerView functionRecycler = findViewById(R.id.vip_member_function_recycler);
        functionRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        functionRecycler.addItemDecoration(new SpacingDecoration(
                DisplayUtil.dp2px(this, 16), DisplayUtil.dp2px(this, 4)));
        functionRecycler.setAdapter(new FunctionAdapter(getLayoutInflater(), getVipFunctionList()));

        findViewById(R.id.billing_back).setOnClickListener(mOnClickListener);

        TextView termsTextView = findViewById(R.id.term_of_us_text);
        TextStyles.setUnderline(termsTextView, true);
        termsTextView.setOnClickListener(mOnClickListener);

        TextView policyTextView = findViewById(R.id.privacy_policy_text);
        TextStyles.setUnderline(policyTextView, true);
        policyTextView.setOnClickListener(mOnClickListener);

        // Replays what BillingManager already holds with both flags (3 combines the 1 and 2
        // checked in the listener), so cached prices and state show before refresh results arrive.
        for (String productId : PRODUCTS) {
            mOnProductInfoListener.onProductInfoChanged(3,
                    BillingManager.getInstance().getProductInfo(productId));
        }
        BillingManager.getInstance().refresh();
        // Registered after the replay; later product changes reach this screen only through this
        // registration.
        BillingManager.getInstance().getListeners().register(mOnProductInfoListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so this destroyed activity stops receiving product updates.
        BillingManager.getInstance().getListeners().unregister(mOnProductInfoListener);
        super.onDestroy();
    }

    private final View.OnClickListener mOnClickListener = v -> {
        int id = v.getId();
        if (id == R.id.billing_back) {
            onBackPressed();
        } else if (id == R.id.term_of_us_text) {
            BillingHelper.openPrivacyPolicy(this, R.string.vip_member_terms,
                    "Terms.html", "Terms_cn.html",
                    "https://docs.example/camera/Terms.html",
                    "https://docs.example/camera/Terms_cn.html");
        } else if (id == R.id.privacy_policy_text) {
            BillingHelper.openPrivacyPolicy(this, R.string.privacy_policy_title,
                    "AppPrivacy.html", "AppPrivacy_cn.html",
                    "https://docs.example/camera/AppPrivacy.html",
                    "https://docs.example/camera/AppPrivacy_cn.html");
        } else if (id == R.id.vip_member_button) {
            int index = mSelectGroupHelper.getSelectedIndex();
            // -1 means no item is selected, so nothing is bought. Otherwise the index picks the
            // product id from PRODUCTS.
            if (index != -1) {
                BillingHelper.purchaseSubscription(this, PRODUCTS[index]);
            }
        }
    };

    /**
     * Updates one item view from its ProductInfo and ignores ids with no tagged item. The item is
     * enabled only when the product is available. Once loaded, it shows the price, a
     * struck-through original price and a discount badge; until then, it shows a progress bar.
     */
    private void setProductDetails(final ProductInfo productInfo) {
        View itemView = findItemViewByProductId(productInfo.getProductId());
        if (itemView == null) {
            return;
        }
        boolean loaded = productInfo.isAvailable();
        itemView.setEnabled(loaded);
        TextView timeTextView = itemView.findViewById(R.id.vip_product_time);
        TextView discountTextView = itemView.findViewById(R.id.vip_product_discount);
        // Posted so the padding is computed after layout, when getWidth returns the measured width
        // instead of 0. The right padding is a fixed fraction of the badge width.
        discountTextView.post(new Runnable() {
            @Override
            public void run() {
                int width = (int) (discountTextView.getWidth() * 0.15873016f);
                discountTextView.setPadding(0, 0, width, 0);
            }
        });
        if ("camselfiear_subs_month".equals(productInfo.getProductId())) {
            timeTextView.setText(R.string.vip_member_monthly);
        } else if ("camselfiear_subs_year".equals(productInfo.getProductId())) {
            timeTextView.setText(R.string.vip_member_yearly);
        } else if ("camselfiear_lifetime_vip".equals(productInfo.getProductId())) {
            timeTextView.setText(R.string.vip_member_lifetime);
        }
        TextView priceTextView = itemView.findViewById(R.id.vip_product_price);
        TextView originPriceTextView = itemView.findViewById(R.id.vip_product_price_original);
        ProgressBar progressBar = itemView.findViewById(R.id.vip_product_progress);
        if (loaded) {
            progressBar.setVisibility(View.GONE);
            priceTextView.setText(productInfo.getPrice());

            // The lifetime item always shows twice its price as the original price and a fixed
            // -50% badge, whatever getDiscount returns.
            if ("camselfiear_lifetime_vip".equals(productInfo.getProductId())) {
                originPriceTextView.setText(productInfo.getPriceTimes(2.0));
                discountTextView.setText("-50%");
                discountTextView.setVisibility(View.VISIBLE);
            } else if (productInfo.getDiscount() == 0) {
                originPriceTextView.setText("");
                discountTextView.setVisibility(View.GONE);
            } else {
                originPriceTextView.setText(productInfo.getOriginalPrice());
                discountTextView.setText("-" + productInfo.getDiscount() + "%");
                discountTextView.setVisibility(View.VISIBLE);
            }

            timeTextView.setVisibility(View.VISIBLE);
            TextStyles.setStrikeThrough(originPriceTextView, true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // While unloaded, debug builds show sample prices and the period label. Release builds
            // blank both prices and make the period label invisible while keeping its space.
            if (DebugConfig.debug) {
                priceTextView.setText("HK$128");
                originPriceTextView.setText("HK$128");
                timeTextView.setVisibility(View.VISIBLE);
                TextStyles.setStrikeThrough(originPriceTextView,
                        true);
            } else {
                priceTextView.setText("");
                originPriceTextView.setText("");
                timeTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private View findItemViewByProductId(String productId) {
        for (View item : (List<View>) mSelectGroupHelper.getItems()) {
            if (productId.equals(item.getTag())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Chooses what to show from ownership, reading all three products from BillingManager rather
     * than only the info passed in. If yearly or lifetime is owned, it shows flipper page 1 and
     * changes nothing else. If only monthly is owned, it hides the monthly and lifetime items and
     * switches to the upgrade icon, title and button text. If nothing is owned, it restores all
     * three items and the default texts. Both page-0 cases preselect the yearly item (index 1) and
     * show the subscription tip.
     */
    private void setProductPurchaseState(ProductInfo productInfo) {
        View monthlyView = findItemViewByProductId("camselfiear_subs_month");
        View yearlyView = findItemViewByProductId("camselfiear_subs_year");
        View lifetimeView = findItemViewByProductId("camselfiear_lifetime_vip");
        // Returns early until all three item views carry their product tags.
        if (monthlyView == null || yearlyView == null || lifetimeView == null) {
            return;
        }
        ProductInfo monthlyInfo = BillingManager.getInstance().getProductInfo("camselfiear_subs_month");
        ProductInfo yearlyInfo = BillingManager.getInstance().getProductInfo("camselfiear_subs_year");
        ProductInfo lifetimeInfo = BillingManager.getInstance().getProductInfo("camselfiear_lifetime_vip");
        boolean monthlyPurchased = monthlyInfo.isPurchased();
        boolean yearlyPurchased = yearlyInfo.isPurchased();
        boolean lifetimePurchased = lifetimeInfo.isPurchased();
        if (yearlyPurchased || lifetimePurchased) {
            mViewFlipper.setDisplayedChild(1);
            return;
        }
        mViewFlipper.setDisplayedChild(0);
        if (monthlyPurchased) {
            monthlyView.setVisibility(View.GONE);
            lifetimeView.setVisibility(View.GONE);
            mTitleIconView.setImageResource(R.drawable.vip_member_update);
            mTitleTextView.setText(R.string.vip_member_update_yearly);
            mPurchaseButton.setText(R.string.purchase_update);
        } else {
            monthlyView.setVisibility(View.VISIBLE);
            lifetimeView.setVisibility(View.VISIBLE);
            mTitleIconView.setImageResource(R.drawable.vip_member_benefits);
            mTitleTextView.setText(R.string.vip_member_title);
            mPurchaseButton.setText(R.string.purchase_continue);
        }
        mSelectGroupHelper.setSelectedIndex(1);
        // Matches the yearly preselection, which is a subscription item.
        ViewUtil.setInvisible(mSubscriptionTipView, false);
    }

    public static void open(Context context) {
        ContextHelper.startActivity(context, new Intent(context, ActivityBillingPurchase.class));
    }
}
