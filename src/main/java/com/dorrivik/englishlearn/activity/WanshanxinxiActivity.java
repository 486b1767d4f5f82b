/*
 * Collects a region, a grade and a name on a profile form, then sends them with the phone, code,
 * password and invite code from the launching Intent as a userRegister request. Tapping the region
 * field parses a bundled city JSON into cityList on first use and shows a wheel popup whose
 * callback writes sheng and shi. Tapping the grade field fetches the grade list from the server
 * and then opens a picker that writes banji. The confirm button checks region, grade and name for
 * emptiness in that order, and only then calls register, which reads those shared fields.
 */
package com.dorrivik.englishlearn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.PresenterUser;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.Md5Util;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.wheel.DateChooseWheelViewDialog2;
import com.dorrivik.englishlearn.weight.wheelView.AppJsonFileReader;
import com.dorrivik.englishlearn.weight.wheelView.CityMode1;
import com.dorrivik.englishlearn.weight.wheelView.iOSWheelView2;

import java.util.ArrayList;
import java.util.List;

public class WanshanxinxiActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; the confirm handler validates the form by reading the
     * displayed text of the region and grade views, not the sheng/shi/banji fields.
     */
    @BindView(R.id.diqu)
    TextView mDiqu;
    @BindView(R.id.nianji)
    TextView mNianji;
    @BindView(R.id.nicheng)
    EditText mNicheng;
    @BindView(R.id.sure)
    TextView mSure;
    /**
     * Values copied from the launching Intent in initView; a missing extra stays null and reaches
     * the request setters as null.
     */
    private String phone;
    private String code;
    private String pass;
    private String invite;
    private String token;
    private PresenterHome mPresenterHome;
    /**
     * Grade options from the last successful getNianJiList response, cleared and refilled on each
     * fetch and passed to the grade picker.
     */
    List<NianjiBean> wightList = new ArrayList<>();
    private PresenterUser mPresenterUser;
    /**
     * Filled once from the bundled city JSON; the wheel callback looks up names in it by province
     * and city position.
     */
    private List<CityMode1> cityList = new ArrayList<>();
    private iOSWheelView2 mIOSWheelView2;
    /**
     * Picker results that register sends: banji is the picker's second value, sent as nianjiid,
     * and sheng and shi are province and city names; each starts empty, so an unset one goes out
     * as an empty string.
     */
    private String banji = "";
    private String sheng = "";
    private String name = "";
    private String shi="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind so the annotated view ids can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanshanxinxi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.GONE,"完善信息");
        mPresenterHome = new PresenterHome();
        mPresenterUser = new PresenterUser();
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        pass = getIntent().getStringExtra("pass");
        invite = getIntent().getStringExtra("invite");
        // The stored token is read once here and sent with the registration request.
        token = PreferenceManager.getInstance().getJPToken();
    }

    @OnClick({R.id.diqu, R.id.nianji, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diqu:
                // Parsing only happens while the list is empty, so later taps reuse the parsed
                // list instead of rereading the file.
                if (cityList.size() == 0) {
                    Gson gson = new Gson();
                    String cityStr = AppJsonFileReader.getJsons(getApplication(), 1);
                    cityList = gson.fromJson(cityStr, new TypeToken<List<CityMode1>>() {
                    }.getType());
                }
                // The popup is built once and reused; its callback turns the chosen positions into
                // names and shows them joined by three spaces, e.g. province A and city B appear
                // as "A   B", then closes the popup. The area position is ignored.
                if (mIOSWheelView2 == null) {
                    mIOSWheelView2 = new iOSWheelView2(getApplication(), cityList, new iOSWheelView2.WheelViewCallBack2() {
                        @Override
                        public void position(int provincePosition, int cityPosition, int areaPosition) {
                            sheng = cityList.get(provincePosition).getAreaName();
                            shi=cityList.get(provincePosition).getCities().get(cityPosition).getAreaName();
                            String address = sheng + "   " + shi;
                            mDiqu.setText(address);
                            mIOSWheelView2.dismiss();
                        }
                    });
                }
                // Prevents a second show call while the popup is already open; it is anchored at
                // the bottom centre of the confirm button's window.
                if (!mIOSWheelView2.isShowing()) {
                    mIOSWheelView2.showAtLocation(mSure, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.nianji:
                getNianjiType();
                break;
            // Only the first missing value is reported because the checks run in order region,
            // grade, name; the trimmed-or-not name text is stored exactly as typed for register.
            case R.id.sure:
                String area = mDiqu.getText().toString();
                String nianji = mNianji.getText().toString();
                name = mNicheng.getText().toString();
                if (area.isEmpty()) {
                    AppToast.showCenterText("请选择城市");
                } else if (nianji.isEmpty()){
                    AppToast.showCenterText("请选择年级");
                }else if (name.isEmpty()){
                    AppToast.showCenterText("请输入姓名");
                }
                else {
                    register();
                }
                break;
        }
    }

    /*
     * 获取年级数据
     * */
    private void getNianjiType() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getNianJiList");
        mPresenterHome.getKeMuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                hideWaitDialog();
                // The picker opens only when the result is "0"; any other result just hides the
                // wait dialog.
                if (data.getResult().equals("0")) {
                    wightList.clear();
                    wightList.addAll(data.getDataList());
                    show();
                }
            }
        });
    }

    /*
     * 选择年级
     * */
    private void show() {
        // A new dialog is built on each fetch over wightList; its callback shows the first value
        // as the grade label and keeps the second as banji.
        DateChooseWheelViewDialog2 endDateChooseDialog = new DateChooseWheelViewDialog2(this, new
                DateChooseWheelViewDialog2.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, String time1) {
                        mNianji.setText(time);
                        Log.i("aa",time1+"------");
                        banji=time1;
                    }

                }, wightList);
        endDateChooseDialog.setDateDialogTitle("选择班级");
        endDateChooseDialog.showDateChooseDialog();
    }

    /*
     * 注册
     * */
    private void register() {
        // Password is MD5-encoded by Md5Util before sending, and uid is sent as an empty string.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("userRegister");
        mBaseReq.setPhone(phone);
        mBaseReq.setCode(code);
        try {
            mBaseReq.setPassword(Md5Util.md5Encode(pass));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBaseReq.setYaoqingma(invite);
        mBaseReq.setUid("");
        mBaseReq.setNianjiid(banji);
        mBaseReq.setSheng(sheng);
        mBaseReq.setShi(shi);
        mBaseReq.setToken(token);
        mBaseReq.setName(name);
        mPresenterUser.userRegister(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // On "0" the Activity finishes, posts "wanshan" under "Register" through
                // mRxManager and shows a success toast; otherwise the server's resultNote is shown
                // and the form stays open for another try.
                if (data.getResult().equals("0")) {
                    finish();
                    mRxManager.post("Register","wanshan");
                    AppToast.showCenterText("注册成功！");

                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
