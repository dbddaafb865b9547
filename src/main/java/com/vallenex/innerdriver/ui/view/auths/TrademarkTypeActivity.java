/*
 * Lets the user pick a vehicle brand and then a model of it, and returns the choice to the caller
 * as a typeModel result extra. initData requests the full brand list and a hot-brand list through
 * the presenter. onSuccess groups the full list by initials, with a header item leading each
 * group, and fills a grid of hot brands. Tapping a full-list brand requests its models and opens a
 * wheel picker, while tapping a hot brand finishes at once. The side bar and the SectionIndexer
 * methods map a letter to a row of brandList.
 */
package com.vallenex.innerdriver.ui.view.auths;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.adapter.HotCarAdapter;
import com.vallenex.innerdriver.adapter.TrademarkAdapter;
import com.vallenex.innerdriver.adapter.base.ItemClickListener;
import com.vallenex.innerdriver.model.TrademarkItem;
import com.vallenex.innerdriver.bean.model.TrademarkType;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.ui.presenter.upload.UploadPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SideBar;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

public class TrademarkTypeActivity extends BaseActivity<UploadPresenter> implements SectionIndexer, BaseView {


    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.recyHot)
    RecyclerView recyHot;
    @Bind(R.id.sidebar)
    SideBar sidebar;

    private TrademarkAdapter brandListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private HotCarAdapter hotBrandAdapter;
    private String emptyText = "", token3 = "";
    private List<TrademarkItem> brandList = new ArrayList<>();
    private List<TrademarkItem> hotBrandList = new ArrayList<>();
    private List<TrademarkType> typeList = new ArrayList<>();
    /**
     * Kept parallel to typeList, so wheel index i is the name of typeList item i; the confirm
     * button relies on this.
     */
    List<String> typeNames = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Set on every brand tap before the model request, so the picker's confirm button builds its
     * result from the most recent brand.
     */
    private String selectedBrandName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trademark_type;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        token3 = SharedPrefsUtils.getString2(activity, "token");
        hotBrandAdapter = new HotCarAdapter(hotBrandList, context);
        // The hot-brand grid shows four brands per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyHot.setLayoutManager(layoutManager);
        recyHot.setAdapter(hotBrandAdapter);
        hotBrandAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int flag, int position, View v) {
                // The result is set and the screen finished right after the model request is sent,
                // so a hot brand returns only its name and this path never reaches the picker.
                TrademarkItem trademarkItem = hotBrandList.get(position);
                selectedBrandName = trademarkItem.getName();
                Map<String, Object> params = getRequestParams();
                params.put("brandId", trademarkItem.getId());
                params.put("brand", trademarkItem.getName());
                presenter.getCarType(params);
                Intent intent = new Intent();
                intent.putExtra("typeModel", trademarkItem.getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        brandListAdapter = new TrademarkAdapter(brandList, context);
        linearLayoutManager = new LinearLayoutManager(context);
        recy.setLayoutManager(linearLayoutManager);
        recy.setAdapter(brandListAdapter);

        sidebar.setOnSelectListener(new SideBar.OnSelectListener() {
            @Override
            public void onSectionSelected(String s) {

                // A '#' scrolls to the top. Any other letter becomes a 0-based section by
                // subtracting 65, the code of 'A'; for example, 'C' gives 2, which
                // getPositionForSection turns back into 'C' and looks up in brandList.
                if ("#".equals(s)) {
                    scrollToSection(0);
                } else {
                    char firstChar = s.toCharArray()[0];
                    int section = firstChar - 65;
                    int position = getPositionForSection(section);
                    scrollToSection(position);
                }
            }

            @Override
            public void onSelectionReleased(String s) {

            }
        });
        brandListAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int flag, int position, View v) {
                /*点击item，判断是否需要选择车型*/
                showProgress();
                TrademarkItem trademarkItem = brandList.get(position);
                selectedBrandName = trademarkItem.getName();
                Map<String, Object> params = getRequestParams();
                params.put("brandId", trademarkItem.getId());
                params.put("brand", trademarkItem.getName());
                presenter.getCarType(params);
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests go out together under a single progress indicator, and onSuccess dismisses
        // it on whichever reply arrives first.
        presenter.getCarBrand(getRequestParams());
        presenter.getHotCarBrand(getRequestParams());
        showProgress();
    }

    private void showTypePicker() {
        // A one-element array lets the anonymous listeners update the index. It starts at 0
        // because the wheel shows the first model until the user scrolls. The select listener is
        // left empty because confirm reads this value instead.
        final int[] selectedIndex = {0};
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                selectedIndex[0] = options1;
            }
        }).setLayoutRes(R.layout.pickerview_car_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                // Confirm builds the result from the last wheel position and joins brand and model
                // with a hyphen. For example, brand B with the wheel on model M2 gives B-M2.
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_finish);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no types, only the brand name is returned.
                        Intent intent = new Intent();
                        intent.putExtra("typeModel", typeNames.isEmpty() ? selectedBrandName
                                : selectedBrandName + "-" + typeNames.get(selectedIndex[0]));
                        setResult(Activity.RESULT_OK, intent);
                        finish();


                        pickerView.dismiss();
                    }
                });

            }
        }).setOutSideCancelable(false).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).build();
        // typeNames is refilled in onSuccess just before this call, so the wheel shows the current
        // brand's models.
        pickerView.setPicker(typeNames);
        pickerView.show();
    }

    private void scrollToSection(int position) {

        // An offset of 0 puts the row at the top edge instead of just bringing it into view.
        recy.scrollToPosition(position);
        linearLayoutManager.scrollToPositionWithOffset(position, 0);

    }

    @Override
    public Object[] getSections() {
        // Returns an empty array, so the indexer exposes no section labels; the side bar drives
        // scrolling directly.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan finds the first row whose initials start with the letter. Each group
        // begins with its header item, which carries the same initials, so the header row is what
        // is found. If no row matches, the result is -1.
        char firstChar = (char) (section + 'A');
        for (int i = 0; i < brandList.size(); i++) {
            TrademarkItem trademarkItem = brandList.get(i);
            char targetChar = trademarkItem.getInitials().toCharArray()[0];
            if (targetChar == firstChar) {
                return i;
            }
        }
        return -1;

    }

    @Override

    public int getSectionForPosition(int position) {

        // Uses the first character of the item's initials: letters A to Z map to 0 to 25, and
        // anything else maps to 26. An empty brandList leaves firstChar as the null character,
        // which also yields 26.
        char firstChar = '\0';
        for (int i = 0; i < brandList.size(); i++) {
            TrademarkItem trademarkItem = brandList.get(position);
            firstChar = trademarkItem.getInitials().toCharArray()[0];
        }
        if (firstChar >= 'A' && firstChar <= 'Z') {
            return firstChar - 'A';
        } else {
            return 26;
        }
    }


    @Override
    public void onSuccess(Object result, int requestCode, String message) {
        // Group order follows the order in which each initial first appears in the reply, so the
        // list is alphabetical only as far as the reply is.
        if (requestCode == ApiCodes.GET_CAR_BRAND) {
            final List<TrademarkItem> tempList = JSONArray.parseArray(result.toString(), TrademarkItem.class);
            final Map<String, List<TrademarkItem>> groups = new LinkedHashMap<>();
            // Group brands by initials; every new group starts with a header item
             Observable.from(tempList)
                     .groupBy(new Func1<TrademarkItem, Boolean>() {
                         @Override
                         public Boolean call(TrademarkItem o) {

                             return hasGroup(o);
                         }

                         @SuppressWarnings("unused")
                         public Boolean hasGroup(TrademarkItem group) {
                            return (groups.containsKey(group.getInitials()));
                        }
                    })
                    .subscribe(new Action1<GroupedObservable<Boolean, TrademarkItem>>() {
                        @Override
                        public void call(GroupedObservable<Boolean, TrademarkItem> o) {

                            onGroup(o);
                        }

                        @SuppressWarnings("unused")
                        public void onGroup(GroupedObservable<Boolean, TrademarkItem> group) {
                            // True-keyed items are appended to their letter's group. Each
                            // false-keyed item starts a new group with a type 1 header followed by
                            // the item. For example, initials A, A, B give header A, A1, A2,
                            // header B, B1.
                            if (group.getKey()) {
                                group.subscribe(new Action1<TrademarkItem>() {
                                    @Override
                                    public void call(TrademarkItem o) {
                                        addToExistingGroup(o);
                                    }

                                    @SuppressWarnings("unused")
                                    public void addToExistingGroup(TrademarkItem member) {
                                        groups.get(member.getInitials()).add(member);
                                    }
                                });
                            } else {
                                // Create group:
                                group.subscribe(new Action1<TrademarkItem>() {
                                    @Override
                                    public void call(TrademarkItem o) {
                                        createGroup(o);
                                    }

                                    @SuppressWarnings("unused")
                                    public void createGroup(TrademarkItem member) {
                                        List<TrademarkItem> newGroup = new ArrayList<>();
                                        TrademarkItem title = new TrademarkItem();
                                        title.setInitials(member.getInitials());
                                        title.setType(1);
                                        newGroup.add(title);
                                        newGroup.add(member);
                                        groups.put(member.getInitials(), newGroup);
                                    }
                                });
                            }
                        }
                    });

            // Rebuilt from scratch on each 10063 reply from the grouped items with their headers.
            brandList.clear();
            // LinkedHashMap keeps insertion order, so the groups are appended in the order their
            // initials were first seen.
            Iterator<Map.Entry<String, List<TrademarkItem>>> entries = groups.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, List<TrademarkItem>> entry = entries.next();
                brandList.addAll(entry.getValue());
            }
            brandListAdapter.notifyDataSetChanged();
        } else if (requestCode == ApiCodes.GET_HOT_CAR_BRAND) {
            // The hot list is replaced as a whole, with no grouping or header items.
            hotBrandList.clear();
            hotBrandList.addAll(JSONArray.parseArray(result.toString(), TrademarkItem.class));
            hotBrandAdapter.notifyDataSetChanged();
        } else if (requestCode == ApiCodes.GET_CAR_TYPE) {
            // Each model reply replaces the previous brand's types and names, then opens a new
            // picker.
            List<TrademarkType> tempList = JSONArray.parseArray(result.toString(), TrademarkType.class);
            typeList.clear();
            typeList.addAll(tempList);
            typeNames.clear();
            for (TrademarkType trademarkType : typeList) {
                typeNames.add(trademarkType.getName());
            }
            showTypePicker();
        }
        // This runs for every request code, including codes not matched above.
        dismissProgress();
    }

    @Override
    public void onError(int fail, int requestCode, String errorMsg) {
        // The server's error message is shown as it is.
        dismissProgress();
        ToastUtils.show(context, errorMsg);
    }
}
