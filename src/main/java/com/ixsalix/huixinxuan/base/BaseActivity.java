package com.ixsalix.huixinxuan.base;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private Dialog loadDialog;

    /**
     * The screen's loading dialog, made on first use: a spinner that the back key does not close.
     */
    public Dialog getLoadDialog() {
        // Built once for each activity and reused, so every show and dismiss acts on the same
        // dialog.
        if (loadDialog == null) {
            loadDialog = new Dialog(this);
            loadDialog.setContentView(new ProgressBar(this));
            loadDialog.setCancelable(false);
        }
        return loadDialog;
    }
}
