/*
 * Unlike the library's TxVideoPlayerController, this stub has no seek bar and shows no playback
 * position or duration; its only controls are the play/pause and full-screen buttons.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for NiceVideoPlayer's controller, written for this project: a view laid over the
 * video with the title on top and, at the bottom, a bar with the play/pause button, the play state
 * and the full-screen button.
 */
public class TxVideoPlayerController extends FrameLayout {

    private static final int BAR_COLOR = 0x80000000;

    private final TextView titleView;
    private final TextView stateView;
    private final TextView playButton;
    private final TextView fullScreenButton;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = newText(context);
        titleView.setSingleLine(true);
        titleView.setBackgroundColor(BAR_COLOR);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(BAR_COLOR);
        playButton = newText(context);
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.restart();
            }
        });
        bar.addView(playButton);
        stateView = newText(context);
        stateView.setSingleLine(true);
        bar.addView(stateView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullScreenButton = newText(context);
        fullScreenButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
        bar.addView(fullScreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
        onFullScreenChanged(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /** Shows the player's state and the matching play/pause label. */
    void onPlayStateChanged(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                stateView.setText("正在准备…");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                stateView.setText("播放中");
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                stateView.setText("已暂停");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                stateView.setText("播放完毕");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                stateView.setText("播放出错");
                break;
            default:
                stateView.setText("");
                break;
        }
        playButton.setText(state == NiceVideoPlayer.STATE_PLAYING ? "暂停" : "播放");
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private static TextView newText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
