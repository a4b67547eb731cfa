/*
 * Lets the user edit their name, province and city, and company, then posts the changes to the
 * server. onCreate starts two requests at once: the three-level area list (getCompanyList) and the
 * current profile (getInfo). They can finish in either order, and each one runs
 * findDefaultPositions once the other's data may be present. dealCityData reshapes the area list
 * into parallel lists for a two-level picker, and picking an entry writes provinceCode and
 * cityCode. The company comes back from CompanySelectActivity through onActivityResult, and
 * updateUserInfo checks all four values before it sends them.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CompanyBean;
import com.jalvovex.bean.JsonBean;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.TCityBean;
import com.jalvovex.bean.UserBean;
import com.jalvovex.databinding.ActivityRegisterUpdateBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import rxhttp.RxHttp;

public class UpdateRegisterActivity extends BaseActivity {

    /**
     * Request code for the company screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final int SELECT_COMPANY_REQUEST_CODE = 0;

    private CompanyBean selectCompany = null;
    /**
     * These three codes are what the commit sends. They start empty, so updateUserInfo rejects a
     * commit until they are filled from the profile, the picker or the company screen.
     */
    private String companyNo = "";
    private String provinceCode = "";
    private String cityCode = "";
    private LoginResult loginResult = null;

    /**
     * 城市选择器
     */
    private OptionsPickerView pvOptions = null;

    /**
     * Raw province list from the server; it is replaced only when a response is non-empty.
     */
    public List<TCityBean> responseList = new ArrayList<>();
    /**
     * Initial picker indices, which stay 0 unless findDefaultPositions matches the user's
     * province.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    /**
     * Parallel lists: options1Items[i] is province i, options2Items[i] holds its city names, and
     * options3Items[i][c] holds the area names of city c; setPicker is given only the first two
     * levels.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Appends one entry per province to all three option lists, walking each province's cities and
     * their areas in server order, so index i means the same province everywhere.
     */
    private void dealCityData() {
        if (responseList.size() > 0) {
            for (int i = 0; i < responseList.size(); i++) {
                TCityBean searchBean = responseList.get(i);
                JsonBean bean = new JsonBean();
                bean.setCode(searchBean.getCode());
                bean.setName(searchBean.getName());
                bean.setCityList(searchBean.getAreaCodeVos());

                options1Items.add(bean);       //添加省份数据

                ArrayList<String> options2Items_01 = new ArrayList<>();       //该省的城市列表（第二级）
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();  //该省的所有地区数据（第三级）

                for (int c = 0; c < bean.getCity().size(); c++) {        //遍历该省份的所有城市
                    TCityBean cityBean = (TCityBean) bean.getCity().get(c);
                    String cityName = cityBean.getName();
                    options2Items_01.add(cityName);

                    ArrayList<String> city_AreaList = new ArrayList<>();

                    // A city with a null or empty area list gets a single "" entry, so every city
                    // still has a third-level list, e.g. a city with no areas yields [""].
                    if (cityBean.getAreaCodeVos() == null || cityBean.getAreaCodeVos().size() == 0) {
                        city_AreaList.add("");
                    } else {
                        city_AreaList.addAll((List) cityBean.getAreaCodeVos().stream().map(area -> area.getName()).collect(Collectors.toList()));
                    }
                    options3Items_01.add(city_AreaList);
                }
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }
        }
        // Whichever of the area list and userInfo arrives last finds the default positions.
        if (userInfo != null) {
            findDefaultPositions();
        }
    }

    private UserBean userInfo;

    /**
     * Linear scan that compares province names in responseList with the profile's province, then
     * finds the city by name in that province's list. With province "B" at index 1, cities
     * ["x","y"] and profile city "y", the result is provincePosition 1 and cityPosition 1. With no
     * match, both values are left as they were. If the area list has not arrived, the loop runs
     * zero times.
     */
    private void findDefaultPositions() {
        for (int i = 0; i < responseList.size() && i < options2Items.size(); i++) {
            if (responseList.get(i).getName().equals(userInfo.getProvince())) {
                provincePosition = i;
                int c = options2Items.get(i).indexOf(userInfo.getCity());
                if (c >= 0) {
                    cityPosition = c;
                }
            }
        }
    }

    /**
     * Seeds the codes from the profile so that an unchanged save still passes validation; the area
     * label uses "-" here but " - " after a picker choice.
     */
    private void dealUserInfo(){
        companyNo = userInfo.getCompanyNo();
        provinceCode = userInfo.getProvinceCode();
        cityCode = userInfo.getCityCode();

        binding.etName.setText(userInfo.getName());
        binding.tvArea.setText(userInfo.getProvince()+"-"+userInfo.getCity());
        binding.tvCompany.setText(userInfo.getCompanyName());
    }


    private void onCommitClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        updateUserInfo();
    }

    /**
     * Despite its name, this method requests the three-level area list (THREE_AREA), not
     * companies; a null or empty result keeps any earlier data.
     */
    private void getCompanyList() {
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.THREE_AREA)
                .addAll(params)
                .asResponseList(TCityBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<List<TCityBean>>() {
                    @Override
                    public void onSuccess(List<TCityBean> list) {
                        if (list != null && list.size() > 0) {
                            responseList.clear();
                            responseList.addAll(list);
                            dealCityData();
                        }
                    }
                    @Override
                    public void onError(@NonNull @NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Loads the current profile, fills the form and codes from it, then positions the picker; a
     * null body leaves the form untouched.
     */
    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.userinfo)
                .addAll(params)
                .asResponse(UserBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<UserBean>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        if (bean != null){
                            userInfo = bean;
                            dealUserInfo();
                            // Runs after dealUserInfo so userInfo is set; if the area list is
                            // still pending, dealCityData repeats this step later.
                            findDefaultPositions();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void onCompanyClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        Intent intent = new Intent(this, CompanySelectActivity.class);
        // Passes the current company number along with the request; the chosen company returns in
        // onActivityResult.
        intent.putExtra("companyNo",companyNo);
        startActivityForResult(intent, SELECT_COMPANY_REQUEST_CODE);
    }

    private void initListener() {
        binding.tvCommit.setOnClickListener(v -> onCommitClick(v));
        binding.tvCompany.setOnClickListener(v -> onCompanyClick(v));
        binding.tvArea.setOnClickListener(v -> onAreaClick(v));
    }

    private void onAreaClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        showPickerView();
    }

    /**
     * options3 is ignored because the picker shows two levels. cityCode is read from the
     * province's own city list at the same index as options2Items, which relies on dealCityData
     * building both in the same order, e.g. (2, 0) gives the third province and its first city.
     */
    private void onOptionsSelected(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String province = options1Items.get(options1).getPickerViewText();
        String city = options2Items.get(options1).get(option2);
        binding.tvArea.setText(province + " - " + city);
        provinceCode = options1Items.get(options1).getCode();
        cityCode = ((TCityBean) options1Items.get(options1).getCityList().get(option2)).getCode();
    }

    private void showPickerView() {// 弹出选择器
        // The picker is built once, and only after area data has loaded. A tap before that does
        // nothing. The initial selection comes from the positions found in findDefaultPositions.
        // Reopening keeps whatever the user last picked.
        if (pvOptions == null) {
            if (options1Items.size() > 0) {
                pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    onOptionsSelected(options1, option2, options3, v);
                }).setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .build();
                pvOptions.setPicker(options1Items, options2Items);//二级选择器
                pvOptions.setSelectOptions(provincePosition, cityPosition);
                pvOptions.show();
            }
        } else {
            pvOptions.show();
        }
    }

    /**
     * Checks are done in order (name, then area, then company), and the first missing value shows
     * a toast and stops the save; a name of only spaces counts as empty after trim.
     */
    private void updateUserInfo() {
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写您的姓名");
            return;
        }
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
            ToastUtils.show("请先选择所在城市");
            return;
        }
        if (TextUtils.isEmpty(companyNo)) {
            ToastUtils.show("请先选择所属快递公司");
            return;
        }

        // Request body: the trimmed name plus the three codes held in the fields.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("companyNo", companyNo);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        RxHttp.postBody(RxhttpApi.updateCourierInfo)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show("修改成功！");
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ApiUtil.doOnError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_COMPANY_REQUEST_CODE && resultCode == RESULT_OK) {
            // A null company in the result keeps the previous label and companyNo.
            selectCompany = (CompanyBean) data.getSerializableExtra("data");
            if (selectCompany != null) {
                binding.tvCompany.setText(selectCompany.getCompanyName());
                companyNo = selectCompany.getCompanyNo();
            }
        }

    }


    private ActivityRegisterUpdateBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        binding = ActivityRegisterUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the content by the status bar height so it sits below the bar.
        binding.content.setPadding(0, getStatusBarHeight(this), 0, 0);
        initViews();
        initListener();
        // Both requests are in flight together, so the picker defaults must not depend on which
        // one returns first.
        getCompanyList();
        getInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {

    }
}
