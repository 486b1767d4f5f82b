/*
 * Lets the user publish a discussion post with a category, a title, a body and optional images,
 * which are kept in the shared static list Bimp.tempSelectBitmap. initView loads the categories
 * into a single-select horizontal list and sets the first one as the default typeid. Tapping the
 * grid opens AlbumActivity or GalleryActivity, which work on that same shared list, and the grid
 * redraws when they return. On submit, any images are uploaded first through PresenterMy, then the
 * post is sent through PresenterDiscuss with the returned image list.
 */
package com.dorrivik.englishlearn.activity.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.bean.mine.PostBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterDiscuss;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.HorizontalListView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.photo.AlbumActivity;
import com.dorrivik.englishlearn.weight.photo.GalleryActivity;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;
import com.dorrivik.englishlearn.weight.photo.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布帖子：选分类，填标题、内容，最多九张图片
 */
public class FabuDiscussActivity extends BaseActivity {

    /**
     * Request codes for the album and gallery screens; onActivityResult does not tell them apart.
     */
    private static final int ALBUM = 3;
    private static final int GALLERY = 2;

    private EditText mTitleEd;
    private EditText mContentEd;
    private TextView mSure;
    private NoScrollGridView mGridview;
    private GridAdapter mGridAdapter;
    private SelectableAdapter<NianjiBean> mTypeAdapter;
    private PresenterDiscuss mPresenterDiscuss;
    private PresenterMy mPresenterMy;
    private String uid;
    /**
     * Stays empty until the category list loads, so a post sent before then goes out with an empty
     * typeid.
     */
    private String typeid = "";
    /**
     * Index of the highlighted category; it starts at 0 to match the default typeid that getType
     * picks from the first item.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bimp's selection is static and shared with the photo screens, so it is cleared here
        // along with Bimp.max; otherwise images picked in an earlier session would appear in this
        // grid and be uploaded.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        setContentView(R.layout.activity_fabu_discuss);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "发布帖子");
        mTitleEd = mFindViewUtils.findViewById(R.id.title_ed);
        mContentEd = mFindViewUtils.findViewById(R.id.content_ed);
        mSure = mFindViewUtils.findViewById(R.id.sure);
        mGridview = mFindViewUtils.findViewById(R.id.gridview);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterDiscuss = new PresenterDiscuss();
        mPresenterMy = new PresenterMy();

        mTypeAdapter = new SelectableAdapter<NianjiBean>(this, null, R.layout.item_discuss_hlistview, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.rl);
            }

            @Override
            public void setViewData(ViewHolder holder, NianjiBean item, int position) {
                holder.setText(item.getName(), R.id.content);
                TextView textView = (TextView) holder.getView(R.id.content);
                // Highlighting comes from mPosition rather than the adapter's own selection state,
                // so each bound row compares its own index against it.
                textView.setBackgroundResource(mPosition == position ? R.drawable.text_angle_green : R.drawable.text_angle_white);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Saves the chosen index and category id, then rebinds every row so only the new
                // choice is green.
                mPosition = position;
                typeid = getItem(position).getId();
                notifyDataSetChanged();
            }
        };
        ((HorizontalListView) mFindViewUtils.findViewById(R.id.hlistview)).setAdapter(mTypeAdapter);
        mGridAdapter = new GridAdapter();
        mGridview.setAdapter(mGridAdapter);
        getType();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSure.setOnClickListener(this);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just past the last image is the add button, for example position 3 when
                // three images are selected, so it opens the album instead of the viewer.
                if (position == Bimp.tempSelectBitmap.size()) {//选择图片
                    startActivityForResult(new Intent(FabuDiscussActivity.this, AlbumActivity.class), ALBUM);
                } else {
                    //查看图片
                    Intent intent = new Intent(FabuDiscussActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    // Passes the tapped image's index so the gallery opens on that picture.
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, GALLERY);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Always redraws, whatever the request or result code, because both picker screens may
        // have changed the shared image list.
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sure) {
            // Both title and body are required; category and images are not checked.
            if (mTitleEd.getText().toString().isEmpty() || mContentEd.getText().toString().isEmpty()) {
                AppToast.showCenterText("请填写内容");
            } else if (Bimp.tempSelectBitmap.isEmpty()) {
                // With no images the upload step is skipped, so the wait dialog is shown here,
                // since upload() shows its own, and an empty list is posted.
                showWaitDialog();
                addForum(new ArrayList<String>());
            } else {
                upload();
            }
        }
    }

    private void getType() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getForumTypeList");
        mPresenterDiscuss.getForumTypeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                // The adapter is filled only when result is "0" and a list is present; an empty
                // list leaves typeid as it was.
                if (data.getResult().equals("0") && data.getDataList() != null) {
                    mTypeAdapter.update(data.getDataList());
                    if (!data.getDataList().isEmpty()) {
                        typeid = data.getDataList().get(0).getId();
                    }
                }
            }
        });
    }

    /**
     * 先上传图片，再发帖
     */
    private void upload() {
        showWaitDialog();
        Map<String, RequestBody> f = new HashMap<>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());
            // The key ends the name and adds a filename attribute, so a part header written as
            // name="key" reads name="imagelist"; filename="a.jpg". Two images with the same file
            // name share one key, so only the last one is kept.
            f.put("imagelist\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        mPresenterMy.addimgs(new HashMap<String, RequestBody>(), f, new IViewSuccess<PostBean>() {
            @Override
            public void success(PostBean data) {
                // On success the server's image list is passed on to the post request and the
                // dialog stays open; on failure it is closed and the server note is shown.
                if (data.getResult().equals("0")) {
                    addForum(data.getImagelist());
                } else {
                    hideWaitDialog();
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    private void addForum(List<String> images) {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("addForum");
        mBaseReq.setUid(uid);
        mBaseReq.setTypeid(typeid);
        mBaseReq.setTitle(mTitleEd.getText().toString());
        mBaseReq.setContent(mContentEd.getText().toString());
        mBaseReq.setImagelist(images);
        mPresenterDiscuss.addForum(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // The dialog is closed and the server's note shown for both outcomes; on failure
                // the screen stays open so the user can try again.
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    // On success the shared selection is cleared, a "discuss" event is posted so
                    // that listeners can react, and the screen closes.
                    Bimp.tempSelectBitmap.clear();
                    mRxManager.post("discuss", "1");
                    finish();
                }
            }
        });
    }

    /**
     * 已选图片 + 添加按钮（满九张时不显示）
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // When the list holds PublicWay.num images the add cell is dropped; otherwise there is
            // one extra cell, for example 4 cells for 3 images.
            if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
                return PublicWay.num;
            }
            return Bimp.tempSelectBitmap.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The grid's click handler works from Bimp by position, so no item object is needed
            // here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FabuDiscussActivity.this).inflate(R.layout.item_published_grida, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            // Cells are reused, so each bind sets the image explicitly, either the add icon or the
            // bitmap, so that no recycled picture is left behind.
            if (position == Bimp.tempSelectBitmap.size()) {
                image.setImageResource(R.drawable.tianjiatupian);
            } else {
                image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }
            return convertView;
        }
    }
}
