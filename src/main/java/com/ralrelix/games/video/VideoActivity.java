/*
 * Plays a video full screen from the "url" extra of the launching intent and closes when playback
 * ends or when the skip image in the top-right corner is tapped. Both paths end in the overridden
 * finish, which clears the static instance, stops playback and drops the view before the activity
 * finishes. The static instance is how the skip listener reaches the running activity, and it is
 * null once finish has run.
 */
package com.ralrelix.games.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.VideoView;

import com.solvorio.pacific.android.R;

public class VideoActivity extends Activity implements OnCompletionListener {

    private VideoView view = null;
    public static VideoActivity instance;
    
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	instance = this;
    	// Window features must be requested before setContentView, which happens at the end of
    	// onCreate.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    	WindowManager.LayoutParams.FLAG_FULLSCREEN); 

    	view = new VideoView(this);
    	view.setOnCompletionListener(this);
    	
    	// The intent must carry extras holding a "url" string; playback starts here, before the
    	// view is attached to the layout.
    	String path = this.getIntent().getExtras().getString("url");
        view.setVideoURI(Uri.parse(path));
        view.start();
        
        // 右上角的跳过按钮
        RelativeLayout rl = new RelativeLayout(this.getBaseContext());
        // Aligned to the parent's right edge, then scaled to 60% and shifted 10 px left and up
        // from that corner.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView iv = new ImageView(this.getBaseContext());
        iv.setImageDrawable(this.getResources().getDrawable(R.raw.skip_btn));
        iv.setClickable(true);
        iv.setOnClickListener(new OnClickListener() {			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// A second tap can arrive after finish has cleared instance.
				if (instance != null)
					instance.finish();				
			}
		});
        iv.setScaleX(0.6f);
        iv.setScaleY(0.6f);
        iv.setX(-10);
    	iv.setY(-10);
    	
    	// The video view is added first so the skip image draws above it.
    	rl.addView(view);
    	rl.addView(iv, params);
    	setContentView(rl);
    }
    
    public void onCompletion(MediaPlayer mediaPlayer) {
    	this.finish();    	
    }
    
    public void finish() {
    	// Cleared first, so a later skip tap sees null and does not call finish again.
    	instance = null;
    	view.stopPlayback();
    	view.clearFocus();
    	view = null;
    	
    	
    	super.finish();
    }
    
    @Override
    protected void onNewIntent(Intent intent){
    	super.onNewIntent(intent);    	
    }
    
    @Override 
    public void onDestroy() {
    	super.onDestroy();
    }
}
