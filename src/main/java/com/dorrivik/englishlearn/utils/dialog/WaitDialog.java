/*
 * Builds a waiting dialog with the app's wait style and layout; a tap outside does not close it,
 * but the back key still can.
 */
package com.dorrivik.englishlearn.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorrivik.englishlearn.R;

/**
 * 等待框：进度圈 + 提示文字(R.id.tv_progress)
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context, R.style.WaitDialogStyle);
        // 构造时就设置布局，show之前就能findViewById(R.id.tv_progress)
        setContentView(R.layout.dialog_wait);
        setCanceledOnTouchOutside(false);
    }
}
