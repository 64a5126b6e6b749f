/*
 * Plays one story aloud: the story arrives as a parcelable extra named "data", bindView checks the
 * inflated layout and builds an ActivityListenBinding, and initView shows the title and cover and
 * hands the story text to ReadAloudService. The speed buttons step a stored read-aloud speed by
 * one and copy it to the seek bar. refreshPlayState pauses and resumes a running service. RxBus
 * delivers the media_button, readAloudStart, readAloudNumber and aloud_state events to the
 * subscriber methods while the activity is registered, from onCreate until onDestroy.
 */
package com.seldara.yedw.activity;

import app.ui.handler.ListenDoneClickListener;
import app.ui.handler.ToggleAloudClickListener;
import app.core.registry.StateCallback;
import app.ui.indicator.IndicatorCallback;
import app.util.android.kit.AssetUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.R;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.databinding.ActivityListenBinding;
import com.seldara.yedw.listen.ReadAloudService;
import com.seldara.yedw.weight.NiceImageView;
import com.seldara.yedw.weight.seekbar.custom.IndicatorSeekBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.analytics.MobclickAgent;

public class ListenActivity
		extends BaseActivity< StateCallback >
{
	/**
	 * Set in bindView; every later method that touches a view reads it, so they depend on bindView
	 * having run first.
	 */
	public                 ActivityListenBinding binding;
	/**
	 * Read from the launching intent; when it is null the activity finishes.
	 */
	public                 StoryBean             story;

	@ Override
	public StateCallback createStateCallback ()
	{
		return null;
	}
	
	@ Override
	public void initListeners ()
	{
		this.binding.actionButton.setOnClickListener ( new ListenDoneClickListener ( this ) );
		
		this.binding.playButton.setOnClickListener ( new ToggleAloudClickListener ( this ) );
		
		binding.speedUpButton.setOnClickListener ( v ->
		{
			// The stored speed only goes up while it is below 100. A tap stores speed + 1, for example 99
			// becomes 100, and after that further taps do nothing.
			if ( AssetUtils.getReadAloudSpeed ( ListenActivity.this ) < 100 )
			{
				AssetUtils.setReadAloudSpeed ( ListenActivity.this, AssetUtils.getReadAloudSpeed ( ListenActivity.this ) + 1 );
				// The seek bar is reset from the stored value, so it shows what was actually kept.
				this.binding.seekBar.setProgress ( AssetUtils.getReadAloudSpeed ( ListenActivity.this ) );
				// Acts only while ReadAloudService is running, so a speed change made with nothing
				// playing just updates the stored value and the seek bar.
				this.refreshPlayState();
				MobclickAgent.onEvent ( MApplication.instance, "SPEED_UP_LISTEN" );
			}
		} );
		// The stored speed only goes down while it is above 1: 2 becomes 1, and after that further
		// taps do nothing.
		binding.speedDownButton.setOnClickListener ( v ->
		{
			if ( AssetUtils.getReadAloudSpeed ( ListenActivity.this ) > 1 )
			{
				AssetUtils.setReadAloudSpeed ( ListenActivity.this, AssetUtils.getReadAloudSpeed ( ListenActivity.this ) - 1 );
				this.binding.seekBar.setProgress ( AssetUtils.getReadAloudSpeed ( ListenActivity.this ) );
				this.refreshPlayState();
				MobclickAgent.onEvent ( MApplication.instance, "SPEED_DOWN_LISTEN" );
			}
		} );
		// The anonymous class overrides nothing, so seek bar events get only the behaviour
		// IndicatorCallback has itself.
		this.binding.seekBar.setOnSeekChangeListener ( new IndicatorCallback ()
		{
		} );
	}
	
	@ Override
	public void initVariables ()
	{
		Intent intent = getIntent();
		this.story = intent.getParcelableExtra ( "data" );
		if ( this.story == null )
		{
			this.finish();
		}
	}
	
	@ Override
	public void initStatusBar ()
	{
		AssetUtils.applyStatusBarStyle ( this );
	}
	
	@ Override
	public void bindView ()
	{
		View root = this.getLayoutInflater().inflate ( R.layout.activity_listen, null, false );
		// Holds the ID of the view being looked up, so that on a miss the error names the first
		// view that was not found.
		int missingId = R.id.iv_cover;
		NiceImageView coverView = root.findViewById ( R.id.iv_cover );
		if ( coverView != null )
		{
			missingId = R.id.seek_bar;
			IndicatorSeekBar seekBar = root.findViewById ( R.id.seek_bar );
			if ( seekBar != null )
			{
				missingId = R.id.tv_play;
				TextView playButton = root.findViewById ( R.id.tv_play );
				if ( playButton != null )
				{
					missingId = R.id.tv_story_title;
					TextView titleText = root.findViewById ( R.id.tv_story_title );
					if ( titleText != null )
					{
						missingId = R.id.tv_done;
						TextView actionButton = root.findViewById ( R.id.tv_done );
						if ( actionButton != null )
						{
							missingId = R.id.tv_speed_up;
							TextView speedUpButton = root.findViewById ( R.id.tv_speed_up );
							if ( speedUpButton != null )
							{
								missingId = R.id.tv_speed_down;
								TextView speedDownButton = root.findViewById ( R.id.tv_speed_down );
								if ( speedDownButton != null )
								{
									// The cast needs the layout's top view to be a FrameLayout;
									// any other type throws ClassCastException here.
									FrameLayout rootLayout = ( FrameLayout ) root;
									this.binding = new ActivityListenBinding ( rootLayout, coverView, seekBar, playButton,
											titleText, actionButton, speedUpButton, speedDownButton );
									this.setContentView ( rootLayout );
									return;
								}
							}
						}
					}
				}
			}
		}
		// For example, if tv_play is absent the lookups stop there, missingId is still
		// R.id.tv_play, and the message ends with that view's resource name.
		String message = "Missing required view with ID: ".concat ( root.getResources().getResourceName ( missingId ) );
		throw new NullPointerException ( message );
	}
	
	@ Override
	public void initView ()
	{
		// A title "X" is shown as 《X》.
		this.binding.titleText.setText ( "《" + this.story.getTitle() + "》" );
		if ( ! this.isFinishing() )
		{
			// The cover path is built from the title, so a title "X" loads "img/X.webp" from the
			// assets, with image_loading shown until it is ready.
			Glide.with ( this )
			   .load ( AssetUtils.loadAssetImage ( "img/" + this.story.getTitle() + ".webp", this ) )
			   .placeholder ( R.drawable.image_loading )
			   .into ( this.binding.coverView );
		}
		
		// The seek bar starts at the stored speed, the same value the speed buttons change.
		this.binding.seekBar.setProgress ( AssetUtils.getReadAloudSpeed ( ListenActivity.this ) );
		// Playback starts as soon as the views are set up, without a tap on the play button.
		this.startReadAloud ( this.story.getContent() );
	}
	
	public void refreshPlayState ()
	{
		if ( ReadAloudService.isRunning )
		{
			// The service is paused and then resumed, in that order, and the play button takes the
			// btn_stop_w background.
			ReadAloudService.pause ( ListenActivity.this );
			ReadAloudService.resume ( ListenActivity.this );
			this.binding.playButton.setBackground (
					ContextCompat.getDrawable ( this, R.drawable.btn_stop_w ) );
		}
	}
	
	public void startReadAloud ( String content )
	{
		// The battery-optimization prompt is shown only when no read-aloud service is running and
		// the device is on API 23 or later.
		if ( ! ReadAloudService.isRunning )
		{
			ReadAloudService.aloudStatus = ReadAloudService.Status.STOP;
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
			{
				PowerManager powerManager = (PowerManager) getSystemService ( POWER_SERVICE );
				boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations ( getPackageName() );
				if ( ! hasIgnored )
				{
					// A failure to open the settings screen is swallowed, so read-aloud still
					// starts below.
					try
					{
						Intent intent = new Intent ( Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS );
						intent.setData ( Uri.parse ( "package:" + getPackageName() ) );
						startActivity ( intent );
					}
					catch ( Throwable e )
					{
					}
				}
			}
		}
		
		boolean isEmpty;
		// Null, empty and whitespace-only text all count as empty: for "  ", trim gives length 0,
		// isEmpty is true, and no service is started.
		if ( content != null && content.length() != 0 && content.trim().length() != 0 )
		{
			isEmpty = false;
		}
		else
		{
			isEmpty = true;
		}
		
		if ( ! isEmpty )
		{
			// The notification title and text both use the app name, aloudButton and isAudio are
			// false, and progress starts at 0.
			Boolean aloudButton = false;
			String title = getString ( R.string.app_name );
			String text = getString ( R.string.app_name );
			Intent intent = new Intent ( this, ReadAloudService.class );
			// The action "newReadAloud" and the "content" extra carry the text to the service.
			intent.setAction ( "newReadAloud" );
			intent.putExtra ( "aloudButton", aloudButton );
			intent.putExtra ( "content", content );
			intent.putExtra ( "title", title );
			intent.putExtra ( "text", text );
			intent.putExtra ( "isAudio", false );
			intent.putExtra ( "progress", 0 );
			startService ( intent );
		}
	}
	
	//朗读监听事件
	@ Subscribe ( thread = EventThread.MAIN_THREAD, tags = { @ Tag ( "media_button" ) } )
	public void onMediaButtons ( String value )
	{
		// A media_button value goes down the same path as story text, so a blank value starts
		// nothing.
		startReadAloud ( value );
	}
	
	//朗读监听事件
	@ Subscribe ( thread = EventThread.MAIN_THREAD, tags = { @ Tag ( "readAloudStart" ) } )
	public void readAloudStarts ( Integer value )
	{
		// The event value is ignored; onReadAloudStart is the hook, and here it is empty.
		onReadAloudStart();
	}
	
	public void onReadAloudStart ()
	{ }
	
	//朗读监听事件
	@ Subscribe ( thread = EventThread.MAIN_THREAD, tags = { @ Tag ( "readAloudNumber" ) } )
	public void readAloudLengths ( Integer value )
	{
		// The value is ignored, and the hook onReadAloudNumber is empty here.
		onReadAloudNumber();
	}
	
	//朗读监听事件
	@ Subscribe ( thread = EventThread.MAIN_THREAD, tags = { @ Tag ( "aloud_state" ) } )
	public void upAloudStates ( ReadAloudService.Status state )
	{
		// Copies the service state into the shared static field, which startReadAloud also sets to
		// STOP.
		ReadAloudService.aloudStatus = state;
	}
	
	public void onReadAloudNumber ()
	{ }
	
	
	@ Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		// Registers after super.onCreate; onDestroy unregisters, so events are not delivered to a
		// destroyed activity.
		RxBus.get().register ( this );
	}
	
	@ Override
	public void onDestroy ()
	{
		super.onDestroy();
		RxBus.get().unregister ( this );
	}
}
