/*
 * Shows one teacher's profile. initView reads the teacher id from the launching intent and asks
 * PresenterHome for the details. The callback keeps the returned bean only when its result code is
 * "0", then fills the bound views from it. The video-row tap handler reads that same bean, so it
 * relies on a successful load having stored it first. Empty or missing text fields show a fixed
 * fallback string, and the video row is hidden when there is no video URL.
 */
package com.dorrivik.englishlearn.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.LaoshiDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.weight.RoundImageView;

public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.icon)
    RoundImageView mIcon;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.schoolName)
    TextView mSchoolName;
    @BindView(R.id.shoukenianji_tv)
    TextView mShoukenianjiTv;
    @BindView(R.id.jiaoxuechengguo_tv)
    TextView mJiaoxuechengguoTv;
    @BindView(R.id.jiaoxuejingyan_tv)
    TextView mJiaoxuejingyanTv;
    @BindView(R.id.jiaoxuetedian_tv)
    TextView mJiaoxuetedianTv;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    private PresenterHome mPresenterHome;
    /**
     * Teacher id taken from the intent extra "id" and sent as the request's laoshid field.
     */
    private String id;
    /**
     * Set only by a successful response; read by init and by the video click handler.
     */
    private LaoshiDetailBean mLaoshiDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // Binding happens after setContentView because the views to bind must already be inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        initTopTitleBar(View.VISIBLE, "老师介绍");

        mPresenterHome = new PresenterHome();
        // getStringExtra returns null when the caller passed no "id" extra; the request is sent
        // either way.
        id = getIntent().getStringExtra("id");
        getLaoshiDetail();
    }

    @OnClick(R.id.shipin_rl)
    public void onViewClicked() {
        // The mime type comes from the URL suffix: a URL ending in .mp4 gives extension "mp4" and
        // type "video/mp4", which lets the system pick a player for ACTION_VIEW. An unrecognised
        // suffix gives a null type.
        String url = mLaoshiDetailBean.getShipin();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
        mediaIntent.setDataAndType(Uri.parse(url), mimeType);
        startActivity(mediaIntent);
    }

    private void getLaoshiDetail() {
        // Builds the request with command "getLaoShi" and the teacher id; toJson serializes it
        // before it goes to the presenter.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getLaoShi");
        mBaseReq.setLaoshid(id);
        mPresenterHome.getLaoShi(toJson(mBaseReq), new IViewSuccess<LaoshiDetailBean>() {
            @Override
            public void success(LaoshiDetailBean data) {
                // Any other result code leaves the bean unset and the views as they were inflated.
                if (data.getResult().equals("0")) {
                    mLaoshiDetailBean = data;

                    init();
                }
            }
        });
    }

    private void init() {
        // Glide loads the avatar with the application context, so the request is not tied to this
        // activity's lifecycle. A failed load shows the default avatar drawable.
        Glide.with(getApplication())
                .load(mLaoshiDetailBean.getIcon())
                .apply(new RequestOptions()
                        .error(R.drawable.zhuanzhang_touxiang))
                .into(mIcon);
        mNameTv.setText(mLaoshiDetailBean.getName());
        mSchoolName.setText(mLaoshiDetailBean.getSchool());
        // Grades are joined with two spaces after each entry: two entries "3" and "4" become "3  4
        // ". A null or empty list shows the fallback text.
        if (mLaoshiDetailBean.getNianList() != null && !mLaoshiDetailBean.getNianList().isEmpty()) {
            int a = mLaoshiDetailBean.getNianList().size();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < a; i++) {
                stringBuilder.append(mLaoshiDetailBean.getNianList().get(i).getNianji()).append("  ");
            }
            mShoukenianjiTv.setText(stringBuilder.toString());
        } else {
            mShoukenianjiTv.setText("未填写");
        }
        // Each free-text field follows the same rule: its value if non-null and non-empty,
        // otherwise the fallback string.
        if (mLaoshiDetailBean.getChengguo() != null && !mLaoshiDetailBean.getChengguo().isEmpty()) {
            mJiaoxuechengguoTv.setText(mLaoshiDetailBean.getChengguo());
        } else {
            mJiaoxuechengguoTv.setText("未填写");
        }
        if (mLaoshiDetailBean.getJingyan() != null && !mLaoshiDetailBean.getJingyan().isEmpty()) {
            mJiaoxuejingyanTv.setText(mLaoshiDetailBean.getJingyan());
        } else {
            mJiaoxuejingyanTv.setText("未填写");
        }
        if (mLaoshiDetailBean.getTedian() != null && !mLaoshiDetailBean.getTedian().isEmpty()) {
            mJiaoxuetedianTv.setText(mLaoshiDetailBean.getTedian());
        } else {
            mJiaoxuetedianTv.setText("未填写");
        }
        // The video row is shown only when a URL exists. Hiding it otherwise stops taps that would
        // hand an empty URL to the click handler.
        if (mLaoshiDetailBean.getShipin() != null && !mLaoshiDetailBean.getShipin().isEmpty()) {
            mShipinRl.setVisibility(View.VISIBLE);
        } else {
            mShipinRl.setVisibility(View.GONE);
        }
    }
}
