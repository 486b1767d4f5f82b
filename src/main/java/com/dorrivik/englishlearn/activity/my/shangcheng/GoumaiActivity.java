/*
 * Order confirmation for one mall item. The item arrives as a serialized GoodsDetailBean plus its
 * id in the intent, and init() fills the header and sets jifenType, which chooses between score
 * pricing ("1") and cash pricing ("2"). The quantity buttons recompute the total. The address
 * comes back through the "sureorder" RxManager event and the pickup date through DatePop's
 * position() callback. Pay runs only after an address event has set type to "1". saveOrder() then
 * also requires a date, posts the order and, on result "0", opens ShangchengPayActivity with the
 * computed total.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.DatePop;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.AddressBean;
import com.dorrivik.englishlearn.bean.mine.DingdanBean;
import com.dorrivik.englishlearn.bean.mine.GoodsDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class GoumaiActivity extends BaseActivity implements DatePop.WheelViewCallBack2 {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.tvSub)
    TextView mTvSub;
    @BindView(R.id.etNum)
    TextView mEtNum;
    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.pay)
    TextView mPay;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.address_rl)
    RelativeLayout mAddressRl;
    @BindView(R.id.noAddress)
    TextView mNoAddress;
    @BindView(R.id.dingdanhao)
    TextView mDingdanhao;
    private GoodsDetailBean mGoodsDetailBean;
    private PresenterMy mPresenterMy;
    private String id;
    private String uid;
    private String addressId;
    /**
     * Stays "0" until a non-null AddressBean arrives on "sureorder", which sets it to "1"; the pay
     * button checks this flag.
     */
    private String type = "0";
    /**
     * Holds the current quantity under the single key "count". It is seeded to 1 in initView and
     * read and written only by the +/- handlers.
     */
    private Map<String, Integer> count = new HashMap<>();
    /**
     * Mirror of the quantity used for totals and the order request; it starts at 1 so init()
     * computes a one-unit total.
     */
    private int num = 1;
    private String paytype = "";
    private String money = "";
    private String jifenType = "";
    /**
     * Cash total for jifenType "2", e.g. num 3 and money "2.5" gives 7.5.
     */
    double total1;
    /**
     * Score total for jifenType "1", truncated by an int cast: num 3 and money "2.5" gives (int)
     * 7.5 = 7.
     */
    int total2;
    private DatePop datePop;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goumai);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "确认订单");
        count.put("count", 1);

        mGoodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
        init();
        // Closes this confirmation screen when a "paySuscess" event is posted.
        mRxManager.on("paySuscess", new Action1<String>() {
            @Override
            public void call(String s) {
                finish();
            }
        });
        mRxManager.on("sureorder", new Action1<AddressBean>() {
            @Override
            public void call(AddressBean addressBean) {
                if (addressBean != null) {
                    type = "1";
                    // For type "0" the address block is made visible and the no-address prompt is
                    // hidden. Type "1" only refreshes the text. Any other type sets the pay flag
                    // but changes no view and no addressId.
                    switch (addressBean.getType()) {
                        case "0":
                            mAddressRl.setVisibility(View.VISIBLE);
                            mNoAddress.setVisibility(View.GONE);
                            mName.setText(addressBean.getName());
                            mAddress.setText(addressBean.getAddress());
                            addressId = addressBean.getId();
                            break;
                        case "1":
                            mName.setText(addressBean.getName());
                            mAddress.setText(addressBean.getAddress());
                            addressId = addressBean.getId();
                            break;
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_birthday, R.id.address_rl, R.id.noAddress, R.id.pay, R.id.tvSub, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_rl:
                // The "type" extra tells XuanzexuexiaoActivity that an address is already shown
                // ("1"), versus "0" from the no-address prompt below.
                Intent intent1 = new Intent(getApplication(), XuanzexuexiaoActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.noAddress:
                Intent intent = new Intent(getApplication(), XuanzexuexiaoActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.pay:
                // Only the address is checked here; the pickup date is checked inside saveOrder().
                if (type.equals("0")) {
                    AppToast.showCenterText("请选择地址");
                } else {
                    saveOrder();
                }
                break;
            case R.id.tv_birthday:
                // The popup is built once and reused, and it reports the picked values back
                // through position().
                if (datePop == null) {
                    datePop = new DatePop(this, this);
                }
                if (!datePop.isShowing()) {
                    datePop.showAtLocation(rl_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tvSub:
                // Lower bound is 1. At 1 the count is not changed, but the label and totals are
                // still rewritten with 1.
                int oriCount = count.get("count");
                if (oriCount > 1) {
                    --oriCount;
                    count.put("count", oriCount);
                }

                mEtNum.setText(oriCount + "");
                num = oriCount;
                // Recomputes only the total for the active pricing type, parsing the string price
                // again each time. For num 2, money "100" and type "2", total1 is 200.0 and the
                // label shows paytype followed by 200.0.
                switch (jifenType) {
                    case "1":
                        total2 = (int) (num * Double.parseDouble(money));
                        mTotal.setText(total2 + " " + paytype);
                        break;
                    case "2":
                        total1 = num * Double.parseDouble(money);
                        mTotal.setText(paytype + " " + total1);
                        break;
                }
                break;
            case R.id.tvAdd:
                int oriCount1 = count.get("count");
                // Upper bound is 9999. At the cap a toast is shown, the count stays 9999 and the
                // label and total are rewritten unchanged.
                if (oriCount1 < 9999) {
                    ++oriCount1;
                    count.put("count", oriCount1);
                } else {
                    AppToast.showCenterText("超出当前最大库存");
                }

                mEtNum.setText(oriCount1 + "");
                num = oriCount1;
                switch (jifenType) {
                    case "1":
                        total2 = (int) (num * Double.parseDouble(money));
                        mTotal.setText(total2 + " " + paytype);
                        break;
                    case "2":
                        total1 = num * Double.parseDouble(money);
                        mTotal.setText(paytype + " " + total1);
                        break;
                }
                break;
        }
    }

    private void init() {
        // Shows the first entry of the item's image list.
        Glide.with(getApplication()).load(mGoodsDetailBean.getImageList().get(0)).into(mImage);
        mTitle.setText(mGoodsDetailBean.getName());
        jifenType = mGoodsDetailBean.getType();
        // Sets paytype, the unit price string and the initial one-unit total. These fields are
        // reused later by the +/- handlers and saveOrder(). For a type other than "1" or "2",
        // money stays "" and no total is set.
        switch (jifenType) {
            case "1":
                paytype = "积分 ";
                money = mGoodsDetailBean.getScore();
                mMoney.setText(money + " 积分");
                mTotal.setText(money + " 积分");
                total2 = (int) (num * Double.parseDouble(money));
                break;
            case "2":
                paytype = "¥ ";
                money = mGoodsDetailBean.getPrice();
                mMoney.setText("¥ " + money);
                mTotal.setText("¥ " + money);
                total1 = num * Double.parseDouble(money);
                break;
        }
    }

    private void saveOrder() {
        // A pickup date is required; date stays null until position() has been called at least
        // once.
        if (TextUtils.isEmpty(date)) {
            ToastUtil.getInstance()._short(this, "请选择领取时间");
        } else {
            showWaitDialog();
            mBaseReq = new BaseReq();
            mBaseReq.setCmd("saveOrder");
            mBaseReq.setUid(uid);
            mBaseReq.setGoodsid(id);
            mBaseReq.setXiaoquid(addressId);
            mBaseReq.setType(jifenType);
            mBaseReq.setNumber(num + "");
            mBaseReq.setPickUpTime(date);
            // Score orders send orderscore with a blank ordermoney, and cash orders the reverse,
            // using the totals last computed by init() or the +/- handlers.
            switch (jifenType) {
                case "1":
                    mBaseReq.setOrderscore(total2 + "");
                    mBaseReq.setOrdermoney("");
                    break;
                case "2":
                    mBaseReq.setOrdermoney(total1 + "");
                    mBaseReq.setOrderscore("");
                    break;
            }

            mPresenterMy.saveOrder(toJson(mBaseReq), new IViewSuccess<DingdanBean>() {
                @Override
                public void success(DingdanBean data) {
                    hideWaitDialog();
                    // Result "0" passes the same type, total, order number and order id on to the
                    // payment screen. Any other result shows the server's note.
                    if (data.getResult().equals("0")) {
                        Intent intent = new Intent(getApplication(), ShangchengPayActivity.class);
                        intent.putExtra("type", jifenType);
                        switch (jifenType) {
                            case "1":
                                intent.putExtra("money", total2 + "");
                                break;
                            case "2":
                                intent.putExtra("money", total1 + "");
                                break;
                        }
                        intent.putExtra("orderNum", data.getOrdernum());
                        intent.putExtra("orderId", data.getOrderid());
                        startActivity(intent);
                    } else {
                        AppToast.showCenterText(data.getResultNote());
                    }
                }
            });
        }
    }

    @Override
    public void position(@NotNull String position1, @NotNull String position2, @NotNull String position3) {
        // Joins the three picked wheel values with hyphens, e.g. "a", "b", "c" becomes "a-b-c".
        // That string is both shown and sent as pickUpTime.
        date = position1 + "-" + position2 + "-" + position3;
        tv_birthday.setText(date);

    }
}
