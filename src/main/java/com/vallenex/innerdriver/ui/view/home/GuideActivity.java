/*
 * Onboarding pager of three full-screen images that also asks for missing runtime permissions and
 * leads into LoginActivity. setListeners inflates one page per image, wires the pager and its
 * listeners, stores the guide flag in shared preferences and requests permissions. onPageSelected
 * tracks currentPage and shows loginButton only on the last page. A click on that button there
 * runs finishGuide, which opens the login screen and closes this one. onRequestPermissionsResult
 * shows a toast for each of three refused permissions.
 */
package com.vallenex.innerdriver.ui.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener,View.OnTouchListener {
    /**
     * Four permissions are checked, but only denials of the first three have a toast message in
     * onRequestPermissionsResult.
     */
    private static final String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.SYSTEM_ALERT_WINDOW"};
    private static final int REQUEST_PERMISSIONS = 1;
    private ViewPager viewPager;
    private TextView loginButton;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    private int[] guideImages = {
            R.mipmap.loading_img1,
            R.mipmap.loading_img2,
            R.mipmap.loading_img3};
    private int currentPage = 0;
    private List<String> deniedPermissions = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        findViews();
        pageViews = new ArrayList<>(3);

        // The count 3 is fixed and must match guideImages, since guideImages[i] is read for each
        // page.
        for (int i = 0; i < 3; i++) {
            // Pages are inflated without a parent; the adapter adds them to the pager when it
            // instantiates them.
            View v = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
            View view = v.findViewById(R.id.guide_image);
            view.setBackgroundResource(guideImages[i]);
            pageViews.add(v);
        }

        pagerAdapter = new ViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        // The flag is saved as soon as the guide opens, not only when finishGuide runs, so leaving
        // early still marks the guide as seen.
        SharedPrefsUtils.saveBoolean(context, "guide", true);
        requestPermissions(this);
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        loginButton = (TextView) findViewById(R.id.login_tv);

        loginButton.setOnClickListener(this);
    }


    /**
     * 检查所需权限，未授予的统一请求
     */
    private void requestPermissions(Activity activity) {
        // deniedPermissions is a field and is appended to here, so each call adds to what earlier
        // calls left.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted, and then no result
        // callback follows.
        if (deniedPermissions.size()>0) {
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * 处理请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // permissions and grantResults are parallel arrays; if the request is interrupted
                // both can be empty and the loop does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if ("android.permission.CALL_PHONE".equals(permissions[i])) {
                            Toast.makeText(this,"示例应用需要电话权限，请在设置--->权限管理中设置",Toast.LENGTH_SHORT).show();
                        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                            Toast.makeText(this,"示例应用需要存储权限，请在设置--->权限管理中设置",Toast.LENGTH_SHORT).show();
                        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[i])) {
                            Toast.makeText(this,"示例应用需要位置权限，请在设置--->权限管理中设置",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * downX and upX hold the x positions of the last press and release on the pager.
     */
    float downX,upX;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                if (currentPage == pageViews.size() -1) {
                    if (downX - upX >= width/5) {

                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe.
        return false;
    }

    private void finishGuide() {
        SharedPrefsUtils.saveBoolean(context, "guide", true);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // With three pages the button appears only at position 2.
        if (position == pageViews.size() -1) {
            loginButton.setVisibility(View.VISIBLE);
        }else {
            loginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                // The click acts only on the last page, so a tap that reaches the button on any
                // other page is ignored.
                if (currentPage == pageViews.size() -1) {
                    finishGuide();
                }
                break;
        }
    }

    /**
     * Serves the prebuilt views in pages by position; it never inflates views of its own.
     */
    class ViewPagerAdapter extends PagerAdapter {
        List<View> pages;

        Context context;

        public ViewPagerAdapter(Context context, List<View> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view that instantiateItem added for this position.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int pageCount = getCount();
            View view;
            if (!recycledViews.isEmpty()) {
                view = recycledViews.pop();
            } else {
                view = pages.get(position);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With three pages, position is always below pageCount, so position % pageCount
                // equals position (2 % 3 = 2). The page root therefore gets that image as well as
                // its guide_image child.
                view.setBackgroundResource(guideImages[position % pageCount]);
                view.setLayoutParams(params);
            }
            // Adding at index 0 places the page beneath views already in the container.
            container.addView(view, 0);
            return pages.get(position);
        }

        private final LinkedList<View> recycledViews = new LinkedList<>();
    }
}
