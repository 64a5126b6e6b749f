/*
 * Hosts three bottom tabs whose fragments sit in a NoScrollViewPager. bindView inflates
 * activity_main, checks each required view and builds an ActivityMainBinding. initView then reuses
 * any tab fragment the fragment manager already holds, sets up the adapter, and hands this
 * activity to the page-change listener, the three tab click listeners and a posted setup runnable.
 * updateTabIcons repaints the icons, text colors and bold state for a tab index. onKeyDown makes
 * back a two-press exit, using exitPending and a 2000 ms timer.
 */
package com.seldara.yedw.activity;

import app.ui.handler.FenLeiTabClickListener;
import app.ui.handler.TuiJianTabClickListener;
import app.ui.handler.WoDeTabClickListener;
import app.ui.handler.SetupTabsRunnable;
import app.ui.handler.TabPageChangeListener;
import app.core.registry.StateCallback;
import app.aloud.util.ContextHolder;
import app.util.android.kit.AssetUtils;

import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldara.yedw.R;
import com.seldara.yedw.adapter.ViewpagerAdapter;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.databinding.ActivityMainBinding;
import com.seldara.yedw.fragment.FenLeiFragment;
import com.seldara.yedw.fragment.TuiJianFragment;
import com.seldara.yedw.fragment.WoDeFragment;
import com.seldara.yedw.weight.NoScrollViewPager;
import com.tencent.bugly.beta.Beta;

import java.util.Arrays;
import java.util.List;

public class MainActivity
		extends BaseActivity< StateCallback >
		implements View.OnClickListener
{
	public static final int REQUEST_NONE    = 0;
	/**
	 * Set true by the first back press and cleared by a runnable posted for 2000 ms later.
	 */
	public              boolean exitPending = false;
	/**
	 * Page order is TuiJian, FenLei, WoDe, which matches indices 0, 1 and 2 in updateTabIcons.
	 */
	public              List< Fragment >     fragments;
	public              ActivityMainBinding  binding;
	public              ViewPager            viewPager;
	public              ViewpagerAdapter     pagerAdapter;

	@ Override
	public StateCallback createStateCallback ()
	{
		return null;
	}
	
	@ Override
	public void initVariables ()
	{
	
	}
	
	@ Override
	public void initListeners ()
	{
	
	}
	
	@ Override
	public void initStatusBar ()
	{
		AssetUtils.applyStatusBarStyle ( this );
	}
	
	@ Override
	public void initData ()
	{
	}
	
	@ Override
	public void initView ()
	{
		//更新
		Beta.checkUpgrade();
		
		// 加载底部导航类
		this.viewPager = this.binding.viewPager;
		TuiJianFragment tuijianFragment = null;
		WoDeFragment woDeFragment = null;
		FenLeiFragment fenLeiFragment = null;
		// Fragments the manager already holds, such as ones restored after the activity was
		// recreated, are reused, and a new one is made only for a type not found.
		for ( Fragment mFragment : this.getSupportFragmentManager().getFragments() )
		{
			if ( mFragment instanceof TuiJianFragment )
				tuijianFragment = ( TuiJianFragment ) mFragment;
			else if ( mFragment instanceof WoDeFragment )
				woDeFragment = ( WoDeFragment ) mFragment;
			else if ( mFragment instanceof FenLeiFragment )
				fenLeiFragment = ( FenLeiFragment ) mFragment;
		}
		
		tuijianFragment = ( tuijianFragment == null ) ? new TuiJianFragment() : tuijianFragment;
		woDeFragment = ( woDeFragment == null ) ? new WoDeFragment() : woDeFragment;
		fenLeiFragment = ( fenLeiFragment == null ) ? new FenLeiFragment() : fenLeiFragment;
		// Arrays.asList gives a fixed-size list, so pages cannot be added to or removed from it
		// later.
		this.fragments = Arrays.asList ( tuijianFragment, fenLeiFragment, woDeFragment );
		
		this.pagerAdapter = new ViewpagerAdapter ( this.getSupportFragmentManager(), this.fragments );
		
		this.viewPager.setAdapter ( pagerAdapter );
		
		// With only three pages, a limit of 3 keeps every page alive once it has been created.
		this.viewPager.setOffscreenPageLimit ( 3 );
		
		this.viewPager.addOnPageChangeListener ( new TabPageChangeListener ( this ) );
		
		this.binding.tabLayout1.setOnClickListener ( new TuiJianTabClickListener ( this ) );
		this.binding.tabLayout2.setOnClickListener ( new FenLeiTabClickListener ( this ) );
		this.binding.tabLayout3.setOnClickListener ( new WoDeTabClickListener ( this ) );
		
		this.binding.viewPager.setScrollble ( true );
		// The runnable runs later on the main thread's queue, after initView has returned.
		this.binding.viewPager.post ( new SetupTabsRunnable ( this ) );
	}
	
	@ Override
	public void onClick ( View v )
	{
		switch ( v.getId() )
		{
			default:
				break;
		}
	}
	
	/**
	 * Only 0, 1 and 2 are handled, and any other value changes nothing. For n = 1, the FenLei icon
	 * switches to its selected drawable and its text turns "#F4AB26" and bold, while the other two
	 * tabs get normal icons and "#999999" text that is not bold.
	 */
	public final void updateTabIcons ( int n )
	{
		switch ( n )
		{
			case 0:
				this.binding.tabIcon1.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_tuijian_selected ) );
				this.binding.tabIcon2.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_fenlei_normal ) );
				this.binding.tabIcon3.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_wode_normal ) );
				this.binding.tabText1.setTextColor ( Color.parseColor ( "#F4AB26" ) );
				this.binding.tabText2.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText3.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText1.getPaint().setFakeBoldText ( true );
				this.binding.tabText2.getPaint().setFakeBoldText ( false );
				this.binding.tabText3.getPaint().setFakeBoldText ( false );
				break;
			case 1:
				this.binding.tabIcon1.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_tuijian_normal ) );
				this.binding.tabIcon2.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_fenlei_selected ) );
				this.binding.tabIcon3.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_wode_normal ) );
				this.binding.tabText1.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText2.setTextColor ( Color.parseColor ( "#F4AB26" ) );
				this.binding.tabText3.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText1.getPaint().setFakeBoldText ( false );
				this.binding.tabText2.getPaint().setFakeBoldText ( true );
				this.binding.tabText3.getPaint().setFakeBoldText ( false );
				break;
			// As the last case, it ends without a break.
			case 2:
				this.binding.tabIcon1.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_tuijian_normal ) );
				this.binding.tabIcon2.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_fenlei_normal ) );
				this.binding.tabIcon3.setImageDrawable ( this.getResources().getDrawable ( R.drawable.tab_wode_selected ) );
				this.binding.tabText1.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText2.setTextColor ( Color.parseColor ( "#999999" ) );
				this.binding.tabText3.setTextColor ( Color.parseColor ( "#F4AB26" ) );
				this.binding.tabText1.getPaint().setFakeBoldText ( false );
				this.binding.tabText2.getPaint().setFakeBoldText ( false );
				this.binding.tabText3.getPaint().setFakeBoldText ( true );
		}
	}
	
	@ Override
	public void bindView ()
	{
		View root = this.getLayoutInflater().inflate ( R.layout.activity_main, null, false );
		// Tracks the view being looked up, so the exception names the first one missing.
		int missingId = R.id.iv_tab1;
		ImageView tuiJianIcon = root.findViewById ( R.id.iv_tab1 );
		if ( tuiJianIcon != null )
		{
			missingId = R.id.iv_tab2;
			ImageView fenLeiIcon = root.findViewById ( R.id.iv_tab2 );
			if ( fenLeiIcon != null )
			{
				missingId = R.id.iv_tab3;
				ImageView woDeIcon = root.findViewById ( R.id.iv_tab3 );
				if ( woDeIcon != null )
				{
					missingId = R.id.layout_tab1;
					LinearLayout tuiJianTab = root.findViewById ( R.id.layout_tab1 );
					if ( tuiJianTab != null )
					{
						missingId = R.id.layout_tab2;
						LinearLayout fenLeiTab = root.findViewById ( R.id.layout_tab2 );
						if ( fenLeiTab != null )
						{
							missingId = R.id.layout_tab3;
							LinearLayout woDeTab = root.findViewById ( R.id.layout_tab3 );
							if ( woDeTab != null )
							{
								// The cast comes before the pager lookup; a top view that is not a
								// FrameLayout throws ClassCastException.
								FrameLayout rootLayout = ( FrameLayout ) root;
								missingId = R.id.view_pager;
								NoScrollViewPager pager = root.findViewById ( R.id.view_pager );
								if ( pager != null )
								{
									missingId = R.id.tv_tab1;
									TextView tuiJianText = root.findViewById ( R.id.tv_tab1 );
									if ( tuiJianText != null )
									{
										missingId = R.id.tv_tab2;
										TextView fenLeiText = root.findViewById ( R.id.tv_tab2 );
										if ( fenLeiText != null )
										{
											missingId = R.id.tv_tab3;
											TextView woDeText = root.findViewById ( R.id.tv_tab3 );
											if ( woDeText != null )
											{
												// rootLayout is passed twice: once as the binding's
												// root and once for a separate view field.
												this.binding = new ActivityMainBinding ( rootLayout, tuiJianIcon, fenLeiIcon,
														woDeIcon, tuiJianTab, fenLeiTab, woDeTab, rootLayout, pager,
														tuiJianText, fenLeiText, woDeText );
												this.setContentView ( rootLayout );
												return;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if tv_tab2 is absent, missingId is R.id.tv_tab2 and its resource name ends
		// the message.
		String resourceName = root.getResources().getResourceName ( missingId );
		throw new NullPointerException ( "Missing required view with ID: ".concat ( resourceName ) );
	}
	
	@ Override
	public boolean onKeyDown ( int keyCode, KeyEvent keyEvent )
	{
		// The back key is always consumed here, so super never handles it. The first press shows
		// the toast and sets exitPending. A second press within 2000 ms leaves the app.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			if ( exitPending )
			{
				// Makes sure ContextHolder.instance is set before the activity finishes.
				if ( ContextHolder.instance == null )
				{
					ContextHolder.instance = new ContextHolder();
				}
				// The main screen is the last one in the task, so finishing it leaves the app.
				this.finish();
			}
			else
			{
				Toast.makeText ( this, "再按一次退出", Toast.LENGTH_SHORT ).show();
				exitPending = true;
				// The no-argument Handler uses the current thread's looper, the main one here.
				// Presses at 0 ms and 1500 ms finish the activity, while a second press at 2500 ms
				// only shows the toast again.
				new Handler().postDelayed ( new Runnable()
				{
					@ Override
					public void run ()
					{
						exitPending = false;
					}
				}, 2000 );
			}
			
			// Returning true consumes the back key for both presses.
			return true;
		}
		// Every key other than back gets the default handling.
		return super.onKeyDown ( keyCode, keyEvent );
	}
	
	@ Override
	public void onDestroy ()
	{
		super.onDestroy();
	}
	
	
	@ Override
	public void onResume ()
	{
		super.onResume();
	}
}
