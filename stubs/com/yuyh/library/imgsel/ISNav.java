// Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel, not served by any registry): written from the app's callers.
package com.yuyh.library.imgsel;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public final class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the picker; the fragment gets the chosen paths under "result" in onActivityResult.
     */
    public void toListActivity(Fragment fragment, ISListConfig config, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ISListActivity.class)
                .putExtra(ISListActivity.EXTRA_CONFIG, config), requestCode);
    }
}
