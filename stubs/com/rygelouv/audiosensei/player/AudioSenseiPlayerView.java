// A stand-in for com.rygelouv.audiosensei.player.AudioSenseiPlayerView (an audio player view),
// because no package registry serves it. One button plays the audio target with MediaPlayer and
// stops it again; the player is released when playback ends or the view leaves the window.
package com.rygelouv.audiosensei.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.IOException;

public class AudioSenseiPlayerView extends FrameLayout {

    private final Button button;
    private String target;
    private MediaPlayer player;

    public AudioSenseiPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setText("Play");
        button.setOnClickListener(v -> {
            if (player != null) {
                release();
            } else {
                play();
            }
        });
        addView(button);
    }

    /** A file path or URI string. */
    public void setAudioTarget(String target) {
        this.target = target;
    }

    private void play() {
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> release());
        try {
            player.setDataSource(target);
            player.prepare();
        } catch (IOException e) {
            release();
            return;
        }
        player.start();
        button.setText("Stop");
    }

    private void release() {
        player.release();
        player = null;
        button.setText("Play");
    }

    @Override
    protected void onDetachedFromWindow() {
        if (player != null) {
            release();
        }
        super.onDetachedFromWindow();
    }
}
