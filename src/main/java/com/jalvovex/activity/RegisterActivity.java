/*
 * Collects a phone number, SMS code, name, city and courier company, posts them to the
 * registration endpoint, and on success stores the returned login and opens the success screen.
 * Province and city data are fetched on every resume, and on a MessageEvent with event 1 when
 * nothing is loaded yet. dealCityData flattens that data into two index-aligned lists, which feed
 * a lazily built options picker whose choice sets provinceCode and cityCode. The company comes
 * back from CompanySelectActivity through onActivityResult and sets companyNo. The send-code
 * button validates the phone and starts the timer bound to that button only after the server
 * accepts the send.
 */
package com.jalvovex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CompanyBean;
import com.jalvovex.bean.JsonBean;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.TCityBean;
import com.jalvovex.databinding.ActivityRegisterBinding;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.jalvovex.utils.TimeCountUtil;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rxhttp.RxHttp;

public class RegisterActivity extends BaseActivity {
    public static final int SELECT_COMPANY_REQUEST_CODE = 0;

    private ActivityRegisterBinding binding;
    private TimeCountUtil timeCountUtil;
    /**
     * One JsonBean per province here and, at the same index in options2Items, that province's city
     * names; onAreaSelected reads both lists with one province index, so they must keep the same
     * length and order.
     */
    private final ArrayList<JsonBean> options1Items = new ArrayList<>();  //省
    private final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();  //市
    /**
     * Raw province list from the server; whether it is empty also decides if onMessageEvent
     * triggers a fetch.
     */
    public List<TCityBean> responseList = new ArrayList<>();
    private CompanyBean selectCompany = null;
    /**
     * Stays -1 until a company is chosen and is passed to CompanySelectActivity as "id".
     */
    private int selectId = -1;
    //快递公司代码
    private String companyNo = "";
    /**
     * provinceCode and cityCode stay empty until a picker choice is made, and submission is
     * refused while either is empty.
     */
    private String provinceCode = "";
    private String cityCode = "";
    /**
     * Null until the first area tap that finds province data loaded.
     */
    private OptionsPickerView pvOptions = null;
    /**
     * Initial picker selection; they stay 0, the first province and city, when no name matches the
     * values in MyApplication.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义状态栏
        customHandleTransStatusBar(true);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //注册EventBus
        EventBus.getDefault().register(this);
        // Pushes the form down by the status bar height so it does not sit under the status bar.
        binding.content.setPadding(0, BaseActivity.getStatusBarHeight(this), 0, 0);
        initViews();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    private void configText() {
        String tips = "返回 密码登录";
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        // In "返回 密码登录" the characters at indices 3 to 6 are "密码登录" (length 7, end index
        // exclusive), so only those four are coloured blue.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3662FE")), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvGoLogin.setText(builder);
    }

    private void initViews() {
        configText();
        // The timer is given 60000 ms and 1000 ms and the code button, and is started only in
        // getSms after a successful send.
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, binding.btnCode);
    }

    /**
     * Checks run in order and stop at the first failure with a single toast; only when all pass is
     * the request sent.
     */
    private void changePassword() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etSms.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Accepts only input that starts with 1 and has at least 11 characters; for example, the
        // 10-character "1380000000" is rejected.
        if (!phone.startsWith("1") || phone.length() < 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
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
        if (!binding.checkBoxAgreement.isChecked()) {
            ToastUtils.show("请先同意《用户协议》和《隐私政策》");
            return;
        }
        // The body combines the typed fields with the codes chosen in the area picker and company
        // screen.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", name);
        paramsMap.put("companyNo", companyNo);
        paramsMap.put("provinceCode", provinceCode);
        paramsMap.put("cityCode", cityCode);
        paramsMap.put("mobile", phone);
        paramsMap.put("verificationCode", code);

        // RxLife.to(this) ties the request to this activity's lifecycle, so a reply after the
        // screen is destroyed is not delivered.
        RxHttp.postBody(RxhttpApi.Register)
                .setBody(paramsMap)
                .asResponse(LoginResult.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LoginResult>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(LoginResult bean) {
                        // Stores the whole login result under KEY_LOGIN and the mobile as the
                        // current user before the MQTT service starts.
                        Hawk.put(HawkKey.KEY_LOGIN, bean);
                        SmartPreferencesUtils.putString(RegisterActivity.this, HawkKey.CURRENT_USER, bean.getMobile());
                        MyMqttService.startService(RegisterActivity.this);
                        startActivity(new Intent(RegisterActivity.this, RegisterSuccessActivity.class));
                        // Finishing removes the registration form, so back from the success screen
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        ApiUtil.doOnError(throwable);
                        ToastUtils.show(throwable.getMessage());

                    }
                });
    }

    private void onCommitClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        changePassword();
    }

    /**
     * Fetches the province and city tree from THREE_AREA with an empty parameter map; a null or
     * empty reply leaves the earlier data and picker lists as they were.
     */
    private void getCompanyList() {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(RxhttpApi.THREE_AREA)
                .addAll(map)
                .asResponseList(TCityBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<List<TCityBean>>() {
                    @Override
                    public void onSuccess(List<TCityBean> dataBeans) {
                        if (null == dataBeans || dataBeans.isEmpty()) return;
                        // Replaces rather than appends, so repeated fetches on each resume keep
                        // one copy of the data.
                        responseList.clear();
                        responseList.addAll(dataBeans);
                        dealCityData();
                    }

                    @Override public void onError(@NonNull @NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Rebuilds options1Items and options2Items from responseList and records the positions of the
     * province and city from MyApplication for the picker's starting selection.
     */
    private void dealCityData() {
        if (!responseList.isEmpty()) {
            // 重新加载时先清空旧数据，避免省市重复
            options1Items.clear();
            options2Items.clear();
            for (int i = 0; i < responseList.size(); i++) {
                TCityBean bean = responseList.get(i);
                JsonBean jsonBean = new JsonBean();
                jsonBean.setCode(bean.getCode());
                jsonBean.setName(bean.getName());
                jsonBean.setCityList(bean.getAreaCodeVos());
                String province = MyApplication.province;
                // The last matching province name wins; if none matches, provincePosition keeps
                // its earlier value.
                if (province != null && province.equals(bean.getName())) {
                    provincePosition = i;
                }
                options1Items.add(jsonBean);

                ArrayList<String> stringList = new ArrayList<>();
                ArrayList<ArrayList<String>> arealist = new ArrayList<>();
                for (int j = 0; j < jsonBean.getCity().size(); j++) {
                    TCityBean cityName = (TCityBean) jsonBean.getCity().get(j);
                    stringList.add(cityName.getName());
                    String lastCity = MyApplication.city;
                    // A city counts only when its province also matches, so a same-named city in
                    // another province is not preselected.
                    if (lastCity != null && lastCity.equals(cityName.getName()) && province != null && province.equals(bean.getName())) {
                        cityPosition = j;
                    }
                    ArrayList<String> cityAreaList = new ArrayList<>();
                    if (cityName.getAreaCodeVos() == null || cityName.getAreaCodeVos().size() == 0) {
                        cityAreaList.add("");
                    } else {
                        cityAreaList.addAll(cityName.getAreaCodeVos().stream().map(cityInfo -> cityInfo.getName()).collect(Collectors.toList()));
                    }
                    arealist.add(cityAreaList);
                }
                // Added even when the province has no cities, so options2Items always stays
                // aligned with options1Items.
                options2Items.add(stringList);
            }
        }
    }

    private void onSendCodeClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Same phone rules as on submit, checked before any SMS request is made.
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!phone.startsWith("1") || phone.length() < 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        getSms();
    }

    private void getSms() {
        String phone = binding.etPhone.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("smsNo", "101");

        RxHttp.postBody(RxhttpApi.sendSms)
                .setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show("发送成功");
                        // Started only on success, so a failed send leaves the button's timer
                        // idle.
                        timeCountUtil.start();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        ApiUtil.doOnError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void initListener() {
        binding.btnCode.setOnClickListener(view -> onSendCodeClick(view));
        binding.tvCommit.setOnClickListener(view -> onCommitClick(view));
        binding.tvGoLogin.setOnClickListener(view -> onLoginLinkClick(view));
        binding.tvCompany.setOnClickListener(view -> onCompanyClick(view));
        binding.tvArea.setOnClickListener(view -> onAreaClick(view));
        binding.textViewAgreement.setOnClickListener(view -> onAgreementClick(view));
        binding.textViewPrivacy.setOnClickListener(view -> onPrivacyClick(view));
    }


    private void goLoginActivity() {
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
    }

    private void onLoginLinkClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        goLoginActivity();
    }

    private void onCompanyClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        Intent intent = new Intent(RegisterActivity.this, CompanySelectActivity.class);
        // Sends the current selection's id, or -1 when none, to the company screen; the result
        // arrives in onActivityResult.
        intent.putExtra("id", selectId);
        startActivityForResult(intent, SELECT_COMPANY_REQUEST_CODE);
    }

    private void onAreaClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // The picker is built once and only when province data exists, so a tap before the data
        // arrives does nothing; later taps reuse it without calling setPicker again.
        if (pvOptions == null) {
            if (!options1Items.isEmpty()) {
                pvOptions = new OptionsPickerBuilder(RegisterActivity.this, (options1, option2, options3, v) -> onAreaSelected(options1, option2, options3, v))
                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                pvOptions.setPicker(options1Items, options2Items);
                // Opens on the remembered province and city, or on the first entries when none
                // matched.
                pvOptions.setSelectOptions(provincePosition, cityPosition);
                pvOptions.show();
            }
        } else {
            pvOptions.show();
        }
    }

    private void onAreaSelected(int options1, int option2, int options3, View v) {
        // Shows "province - city"; for example, indices (2, 0) give the name of province 2, then "
        // - ", then its first city name.
        binding.tvArea.setText(options1Items.get(options1).getPickerViewText() + " - " + options2Items.get(options1).get(option2));
        provinceCode = options1Items.get(options1).getCode();
        // The cast relies on setCityList having received the province's getAreaCodeVos list of
        // TCityBean in dealCityData.
        cityCode = ((TCityBean) options1Items.get(options1).getCityList().get(option2)).getCode();
    }

    private void onAgreementClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
        intent.putExtra("url", "http://files.app.example/logo/ServiceAgreement.html");
        startActivity(intent);
    }

    private void onPrivacyClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
        intent.putExtra("url", "http://files.app.example/logo/PrivacyPolicy.html");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null CompanyBean changes the stored company; a cancel
        // leaves the earlier choice.
        if (requestCode == SELECT_COMPANY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                CompanyBean company = (CompanyBean) data.getSerializableExtra("data");
                selectCompany = company;
                if (null != selectCompany) {
                    binding.tvCompany.setText(company.getCompanyName());
                    selectId = company.getId();
                    companyNo = company.getCompanyNo();
                }
            }
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the login screen and finishes this one; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goLoginActivity();
            return true;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Refetches only when nothing has been loaded yet, so an event after a successful load
        // does not repeat the request.
        if (messageEvent.event == 1) {
            if (responseList.isEmpty()) {
                getCompanyList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the company screen, so the area data is
        // refreshed each time.
        getCompanyList();
    }
}
