/*
 * Guides the user to let the app keep running in the background. bindViews shows the MIUI and vivo
 * sections by brand checks. It then fills a horizontal strip with one inflated page per item from
 * the provider WhiteListGuideFactory returns, or shows the generic llOtherPhone section when there
 * is none. onResume redraws the cell-whitelist button on every return to the screen, since the
 * state can change while the user is in system settings. Clicks go to WhiteListUtils helpers.
 */
package com.vallenex.innerdriver.ui.view.setting;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.whitelist.WhiteListGuideFactory;
import com.vallenex.innerdriver.utils.whitelist.WhiteListGuideItem;
import com.vallenex.innerdriver.utils.whitelist.WhiteListGuideProvider;
import com.vallenex.innerdriver.utils.whitelist.WhiteListUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenWhiteListActivity extends BaseActivity {

    @Bind(R.id.tvBackgroundSetting)
    TextView tvBackgroundSetting;
    @Bind(R.id.tvCellWhite)
    TextView tvCellWhite;
    @Bind(R.id.llCellWhite)
    LinearLayout llCellWhite;
    @Bind(R.id.llMiui)
    LinearLayout llMiui;
    @Bind(R.id.llHorScrollLayout)
    LinearLayout llHorScrollLayout;
    @Bind(R.id.llHorScroll)
    LinearLayout llHorScroll;
    @Bind(R.id.llOtherPhone)
    LinearLayout llOtherPhone;
    @Bind(R.id.llVivo)
    LinearLayout llVivo;

    /**
     * Null when WhiteListGuideFactory returns no provider, and bindViews then takes the fallback
     * branch.
     */
    private WhiteListGuideProvider provider;
    /**
     * Starts as an empty list so the field is non-null even without a provider; bindViews replaces
     * it with the provider's items.
     */
    private List<WhiteListGuideItem> whiteItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_white_list;
    }

    @Override
    protected void bindViews() {
        // The two brand checks are independent, so if both returned true, both sections would be
        // visible.
        if (WhiteListUtils.isMiui()) {
            llMiui.setVisibility(View.VISIBLE);
        } else {
            llMiui.setVisibility(View.GONE);
        }
        if (WhiteListUtils.isVivo()) {
            llVivo.setVisibility(View.VISIBLE);
        } else {
            llVivo.setVisibility(View.GONE);
        }
        provider = WhiteListGuideFactory.getProvider();
        // Without a provider, the strip is hidden and llOtherPhone is shown.
        if (provider != null) {
            whiteItems = provider.getItems();
            LayoutInflater inflater = LayoutInflater.from(this);
            // An empty item list still shows the strip, with no pages in it.
            for (WhiteListGuideItem whiteItem : whiteItems) {
                // The page is inflated with a null parent, so the root's layout_ attributes are
                // not applied and addView gives it LinearLayout defaults.
                View view = inflater.inflate(R.layout.viewpager_phone_type_white, null);
                ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
                ivImg.setImageResource(whiteItem.getImageRes());
                tvMsg.setText(whiteItem.getMessage());
                // Pages are appended in list order, so the provider's item order is the display
                // order.
                llHorScroll.addView(view);
            }
            llHorScrollLayout.setVisibility(View.VISIBLE);
            llOtherPhone.setVisibility(View.GONE);
        } else {
            llHorScrollLayout.setVisibility(View.GONE);
            llOtherPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // VERSION_CODES.M is API 23; on older releases the cell-whitelist section is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            llCellWhite.setVisibility(View.VISIBLE);
            // Not whitelisted: white text, the selector background, the quick-setup label and
            // enabled. Whitelisted: black text, no background, the already-set label and disabled,
            // so further taps are not delivered.
            if (!WhiteListUtils.isCellWhiteListed(activity)) {
                tvCellWhite.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvCellWhite.setBackgroundResource(R.drawable.selector_click_go_on);
                tvCellWhite.setText("快速设置");
                tvCellWhite.setEnabled(true);
            } else {
                tvCellWhite.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                // Both branches set colour, background, text and enabled state, because the view
                // keeps its previous look across resumes and each branch must override the other.
                tvCellWhite.setBackground(null);
                tvCellWhite.setText("已设置");
                tvCellWhite.setEnabled(false);
            }
        } else {
            llCellWhite.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvBackgroundSetting, R.id.tvCellWhite, R.id.tvMiui, R.id.tvVivo})
    public void onViewClicked(View view) {
        // The view id picks the WhiteListUtils helper for each of the four bound clickable views.
        switch (view.getId()) {
            case R.id.tvBackgroundSetting:
                WhiteListUtils.openBackgroundSetting((Context) activity);
                break;
            case R.id.tvCellWhite:
                // The result is not handled here; onResume re-reads the state when the user comes
                // back.
                WhiteListUtils.requestCellWhiteList(activity);
                break;
            case R.id.tvMiui:
                WhiteListUtils.openMiuiSetting(activity);
                break;
            case R.id.tvVivo:
                // The vivo entry opens the same background setting as tvBackgroundSetting, not a
                // separate vivo-specific call.
                WhiteListUtils.openBackgroundSetting((Context) activity);
                break;
        }
    }
}
