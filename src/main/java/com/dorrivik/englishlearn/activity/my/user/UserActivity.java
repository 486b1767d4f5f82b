/*
 * Lets the user view and edit their profile. setData fetches the profile through PresenterMy and
 * fills the screen. The region comes from a wheel popup built from a local JSON list, and the
 * grade from a dialog shown after the grade list is fetched. A picked avatar is copied to the
 * cache, uploaded, and its returned address replaces icon. Tapping sure checks the fields and
 * sends them together with icon, sheng, shi and nianjiid; a successful save broadcasts an event
 * and reloads the profile.
 */
package com.dorrivik.englishlearn.activity.my.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.bean.mine.PostBean;
import com.dorrivik.englishlearn.bean.mine.UserMessageBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.RoundImageView;
import com.dorrivik.englishlearn.weight.wheel.DateChooseWheelViewDialog2;
import com.dorrivik.englishlearn.weight.wheelView.AppJsonFileReader;
import com.dorrivik.englishlearn.weight.wheelView.CityMode1;
import com.dorrivik.englishlearn.weight.wheelView.iOSWheelView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能：个人中心-》个人信息（头像、昵称、姓名、地区、年级）
 */
public class UserActivity extends BaseActivity {

    /**
     * Request code that links the gallery pick started in onViewClicked to its result;
     * onActivityResult ignores any other code.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.headImage)
    RoundImageView mHeadImage;
    @BindView(R.id.nicheng)
    EditText mNicheng;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.diqu)
    TextView mDiqu;
    @BindView(R.id.nianji)
    TextView mNianji;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * Read once in initView and sent with both the load and the save request.
     */
    private String uid;
    private PresenterMy mPresenterMy;
    private PresenterHome mPresenterHome;
    /**
     * The grade list the grade dialog shows. It is cleared before each refill, so entries from an
     * earlier fetch are not repeated.
     */
    List<NianjiBean> wightList = new ArrayList<>();
    /**
     * Parsed from the local JSON on the first region tap only. An empty list means it has not been
     * parsed yet.
     */
    private List<CityMode1> cityList = new ArrayList<>();
    private iOSWheelView2 mIOSWheelView2;
    /**
     * Values the save sends that the edit fields don't hold. icon is the avatar address. sheng and
     * shi are the area names of the chosen province entry and its city. nianjiid is the id the
     * grade dialog returns. All start empty and are set by getUserInfo, the pickers or the upload.
     */
    private String icon = "";
    private String sheng = "";
    private String shi = "";
    private String nianjiid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "个人信息");
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
        mPresenterHome = new PresenterHome();
    }

    @Override
    protected void setData() {
        super.setData();
        getUserInfo();
    }

    @OnClick({R.id.headImage, R.id.diqu, R.id.nianji, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headImage:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.diqu:
                if (cityList.size() == 0) {
                    Gson gson = new Gson();
                    String cityStr = AppJsonFileReader.getJsons(getApplication(), 1);
                    cityList = gson.fromJson(cityStr, new TypeToken<List<CityMode1>>() {
                    }.getType());
                }
                // The popup is built once and reused. Its callback looks names up in cityList by
                // the positions it gets: for example, province 2 and city 0 give cityList[2] and
                // the first city of that entry.
                if (mIOSWheelView2 == null) {
                    mIOSWheelView2 = new iOSWheelView2(getApplication(), cityList, new iOSWheelView2.WheelViewCallBack2() {
                        @Override
                        public void position(int provincePosition, int cityPosition, int areaPosition) {
                            sheng = cityList.get(provincePosition).getAreaName();
                            shi = cityList.get(provincePosition).getCities().get(cityPosition).getAreaName();
                            mDiqu.setText(sheng + "   " + shi);
                            mIOSWheelView2.dismiss();
                        }
                    });
                }
                // Showing the popup only while it is hidden keeps a second tap from opening it
                // again.
                if (!mIOSWheelView2.isShowing()) {
                    mIOSWheelView2.showAtLocation(mSure, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.nianji:
                getNianjiType();
                break;
            case R.id.sure:
                // The checks run in the order city, grade, name, so only the first gap is
                // reported. The nickname may be left empty.
                if (mDiqu.getText().toString().isEmpty()) {
                    AppToast.showCenterText("请选择城市");
                } else if (mNianji.getText().toString().isEmpty()) {
                    AppToast.showCenterText("请选择年级");
                } else if (mName.getText().toString().trim().isEmpty()) {
                    AppToast.showCenterText("请输入姓名");
                } else {
                    editUserInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri goes on to the upload. A cancelled
        // pick is dropped.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addimgs(data.getData());
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Asks for the profile by uid. Any result other than "0" shows only its note. Null icon,
        // sheng, shi and nianjiid become empty strings, so the isEmpty checks below and the later
        // save never see null.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserInfo");
        mBaseReq.setUid(uid);
        mPresenterMy.getUserInfo(toJson(mBaseReq), new IViewSuccess<UserMessageBean>() {
            @Override
            public void success(UserMessageBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    icon = data.getIcon() == null ? "" : data.getIcon();
                    if (!icon.isEmpty()) {
                        Glide.with(UserActivity.this).load(icon).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mHeadImage);
                    }
                    mNicheng.setText(data.getNickname());
                    mName.setText(data.getName());
                    sheng = data.getSheng() == null ? "" : data.getSheng();
                    shi = data.getShi() == null ? "" : data.getShi();
                    // The region label is filled only when a province name came back, so an empty
                    // label still means no region and the check on sure catches it.
                    if (!sheng.isEmpty()) {
                        mDiqu.setText(sheng + "   " + shi);
                    }
                    nianjiid = data.getNianjiid() == null ? "" : data.getNianjiid();
                    mNianji.setText(data.getNianji());
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /*
     * 获取年级数据
     * */
    private void getNianjiType() {
        // Fetches the grade list on every tap of the grade row and opens a new dialog on success.
        // On any other result the wait dialog just closes. The dialog returns the grade name,
        // which is shown in mNianji, and its id, which is kept in nianjiid.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getNianJiList");
        mPresenterHome.getKeMuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    wightList.clear();
                    wightList.addAll(data.getDataList());
                    DateChooseWheelViewDialog2 dialog = new DateChooseWheelViewDialog2(UserActivity.this, new
                            DateChooseWheelViewDialog2.DateChooseInterface() {
                                @Override
                                public void getDateTime(String time, String time1) {
                                    mNianji.setText(time);
                                    nianjiid = time1;
                                }
                            }, wightList);
                    dialog.setDateDialogTitle("选择年级");
                    dialog.showDateChooseDialog();
                }
            }
        });
    }

    /**
     * 上传头像
     */
    private void addimgs(Uri uri) {
        // Copies the pick into one fixed cache file, so each pick overwrites the last. Any read or
        // write error shows a toast and returns before the upload starts.
        File file = new File(getCacheDir(), "touxiang.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks. read returns -1 at the end, and the last chunk may be
            // shorter, so only n bytes are written each time.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            AppToast.showCenterText("图片读取失败");
            return;
        }
        showWaitDialog();
        Map<String, RequestBody> f = new HashMap<>();
        // The key holds the part name imagelist and, after the embedded quotes, the cache file's
        // name.
        f.put("imagelist\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        mPresenterMy.addimgs(new HashMap<String, RequestBody>(), f, new IViewSuccess<PostBean>() {
            @Override
            public void success(PostBean data) {
                hideWaitDialog();
                // Only the first returned address is used. It replaces icon at once, but it
                // reaches the profile only when the user later taps sure.
                if (data.getResult().equals("0") && !data.getImagelist().isEmpty()) {
                    icon = data.getImagelist().get(0);
                    Glide.with(UserActivity.this).load(icon).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mHeadImage);
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * 修改个人信息
     */
    private void editUserInfo() {
        // Sends all the profile fields in one request: the trimmed nickname and name, the grade
        // label text, and icon, sheng, shi and nianjiid as they stand. The result note is shown
        // whether or not the save succeeds.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("editUserInfo");
        mBaseReq.setUid(uid);
        mBaseReq.setIcon(icon);
        mBaseReq.setNickname(mNicheng.getText().toString().trim());
        mBaseReq.setName(mName.getText().toString().trim());
        mBaseReq.setSheng(sheng);
        mBaseReq.setShi(shi);
        mBaseReq.setNianji(mNianji.getText().toString());
        mBaseReq.setNianjiid(nianjiid);
        mPresenterMy.editUserInfo(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    // On success this posts "user" under the "my" tag through mRxManager so
                    // listening screens can refresh. It then reloads this screen so it shows what
                    // the server stored.
                    mRxManager.post("my", "user");
                    getUserInfo();
                }
            }
        });
    }
}
