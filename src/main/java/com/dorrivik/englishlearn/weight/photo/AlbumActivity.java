/*
 * Lets the user pick photos from the device's camera and pictures folders and adds them to the
 * shared selection in Bimp.tempSelectBitmap. The folders are scanned once in initView, newest
 * files first. Picks are held in mChosen and are copied into the shared list only when the finish
 * button is tapped. The finish button shows the combined count against PublicWay.num, and new
 * picks are refused once earlier selections plus new ones reach that limit.
 */
package com.dorrivik.englishlearn.weight.photo;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;
import com.dorrivik.englishlearn.weight.photo.util.ImageItem;
import com.dorrivik.englishlearn.weight.photo.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册：列出手机里的图片（相机、图片目录），勾选后"完成"加入 Bimp.tempSelectBitmap，总数不超过 PublicWay.num
 */
public class AlbumActivity extends BaseActivity {

    private SelectableAdapter<ImageItem> mAdapter;
    /**
     * Holds the picks made on this screen only. Leaving without tapping finish drops them, because
     * only onClick copies them into Bimp.
     */
    private List<ImageItem> mChosen = new ArrayList<>();
    private TextView mFinishTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "相册");
        mFinishTv = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        mFinishTv.setVisibility(View.VISIBLE);
        mFinishTv.setOnClickListener(this);
        // Needs mFinishTv to be assigned first. It shows the count before any pick is made, for
        // example 完成(3/9) when three photos were already selected.
        showCount();
        // The check marks come from mChosen rather than from the adapter's own selection mode.
        mAdapter = new SelectableAdapter<ImageItem>(this, findImages(), R.layout.item_album, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.album_image);
            }

            @Override
            public void setViewData(ViewHolder holder, ImageItem item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.album_image);
                Glide.with(AlbumActivity.this).load(new File(item.getImagePath())).into(imageView);
                // The check overlay follows mChosen, so the notifyDataSetChanged call after each
                // tap redraws it.
                holder.getView(R.id.album_choose).setVisibility(mChosen.contains(item) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                ImageItem item = getItem(position);
                // A tap toggles the photo. Tapping a picked photo unpicks it, and a new pick needs
                // room under the limit. For example, with 7 photos already selected and num at 9,
                // two new picks are allowed and a third is refused because 7 + 2 < 9 fails.
                if (mChosen.contains(item)) {
                    mChosen.remove(item);
                } else if (Bimp.tempSelectBitmap.size() + mChosen.size() < PublicWay.num) {
                    mChosen.add(item);
                } else {
                    AppToast.showCenterText("最多选择" + PublicWay.num + "张图片");
                }
                showCount();
                notifyDataSetChanged();
            }
        };
        ((GridView) mFindViewUtils.findViewById(R.id.album_gridview)).setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right_finish) {
            // Commits the picks to the shared list and reports RESULT_OK to the caller.
            Bimp.tempSelectBitmap.addAll(mChosen);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showCount() {
        mFinishTv.setText("完成(" + (Bimp.tempSelectBitmap.size() + mChosen.size()) + "/" + PublicWay.num + ")");
    }

    /**
     * 相机和图片目录里的图片，新的在前
     */
    private List<ImageItem> findImages() {
        List<File> files = new ArrayList<>();
        // Both public folders are walked recursively; a folder that is missing or unreadable adds
        // nothing.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b with a sorts by last-modified time, newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.setImagePath(f.getAbsolutePath());
            items.add(item);
        }
        return items;
    }

    private static void collect(File dir, List<File> out) {
        // listFiles returns null when the path is not a readable directory, so that case and a
        // null folder both return without adding anything.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Lower-cased so that names such as .JPG, .Jpeg and .PNG also match.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }
}
