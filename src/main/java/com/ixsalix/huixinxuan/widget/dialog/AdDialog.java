/*
 * Shows one ad picture with a close button. The picture address and the countdown seconds go
 * through the fragment arguments, so they survive recreation. onCreateView loads the picture with
 * Glide, wires both clicks to the listener and starts the countdown, which reposts itself on a
 * main-thread handler once a second. The dialog never dismisses itself: the close click and the
 * end of the countdown both only call onDismissClick, so the listener has to close it.
 * onDestroyView drops pending ticks so none run after the view is gone.
 */
package com.ixsalix.huixinxuan.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;

/**
 * A popup ad. A tap on the picture calls onPointClick, the close button onDismissClick. With a time
 * above 0 the close button counts the seconds down, and at 0 the dialog closes as if dismissed.
 */
public class AdDialog extends DialogFragment {
    private static final String KEY_PIC = "pic";
    private static final String KEY_TIME = "time";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDialogClickListener onDialogClickListener;
    /**
     * Seconds left on the countdown. They are reloaded from the arguments each time the view is
     * created, so a recreated view restarts the full count.
     */
    private int time;

    public interface OnDialogClickListener {
        void onPointClick(AdDialog dialog);

        void onDismissClick(AdDialog dialog);
    }

    public static AdDialog init(String pic, int time) {
        AdDialog dialog = new AdDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PIC, pic);
        args.putInt(KEY_TIME, time);
        dialog.setArguments(args);
        // Only the close button and the countdown close it, so the next ad always follows.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad, container, false);
        ImageView pic = view.findViewById(R.id.ad_pic);
        TextView close = view.findViewById(R.id.ad_close);
        Glide.with(this).load(requireArguments().getString(KEY_PIC)).into(pic);
        // Both clicks call the listener without a null check, so it must be set before the dialog
        // shows.
        pic.setOnClickListener(v -> onDialogClickListener.onPointClick(this));
        close.setOnClickListener(v -> onDialogClickListener.onDismissClick(this));
        time = requireArguments().getInt(KEY_TIME);
        countDown(close);
        return view;
    }

    private void countDown(TextView close) {
        // Example with a time of 3: the button shows the countdown text for 3, then 2, then 1. The
        // tick that would reach 0 calls onDismissClick instead of redrawing.
        close.setText(time > 0 ? getString(R.string.ad_close_in, time) : getString(R.string.ad_close));
        // A time of 0 or less shows the plain close text and posts no tick.
        if (time > 0) {
            handler.postDelayed(() -> {
                time--;
                if (time == 0) {
                    onDialogClickListener.onDismissClick(this);
                } else {
                    countDown(close);
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every callback and message posted to this handler, which here are
        // only countdown ticks.
        handler.removeCallbacksAndMessages(null);
    }
}
