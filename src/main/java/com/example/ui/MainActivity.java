/*
 * Hosts four tab fragments in one container and switches between them from a radio group in the
 * footer. Each fragment is created on its first selection and added with a tag. Later selections
 * hide every existing fragment and show the chosen one within a single transaction. On recreation
 * the tags let onCreate pick up fragments the fragment manager already restored, so they are shown
 * rather than added anew.
 */
package com.example.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.example.fragment.FollowFragment;
import com.example.fragment.HeatFragment;
import com.example.fragment.MyFragment;
import com.example.fragment.PlayFragment;
import com.example.zanker.R;

public class MainActivity extends FragmentActivity {

	private RadioGroup radioGroup;
	private FollowFragment followFragment;
	private HeatFragment heatFragment;
	private PlayFragment playFragment;
	/**
	 * Holds the MyFragment instance, stored under the tag "area".
	 */
	private MyFragment areaFragment;
	private View FooterView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Fragments restored with a saved state are found again by tag, so none is added twice.
		FragmentManager fManager = getSupportFragmentManager();
		followFragment = (FollowFragment) fManager.findFragmentByTag("follow");
		heatFragment = (HeatFragment) fManager.findFragmentByTag("heat");
		playFragment = (PlayFragment) fManager.findFragmentByTag("play");
		areaFragment = (MyFragment) fManager.findFragmentByTag("area");
		initFootView();
		
		// Starts on the first tab; after recreation this shows the restored follow fragment when
		// it exists.
		selectFragment(0);
		
	}
	
	private void initFootView(){
		FooterView = findViewById(R.id.main_footer_include);
		
		radioGroup = (RadioGroup) FooterView.findViewById(R.id.main_radioGroup);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Each button id maps to a tab index from 0 to 3 for selectFragment; any other id
				// does nothing.
				switch (checkedId) {
				case R.id.main_footer_subscribe:
					selectFragment(0);
					
					break;
				case R.id.main_footer_hotspot:
					selectFragment(1);
					break;
				case R.id.main_footer_fun:
					selectFragment(2);
					break;
				case R.id.main_footer_community:
					selectFragment(3);
					break;
				}
			}
		});
	}
	
	/**
	 * Index i picks the fragment: 0 follow, 1 heat, 2 play, 3 area. Any other value only hides all
	 * fragments before committing.
	 */
	private void selectFragment(int i){
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();
		
		// Hiding first and showing in the same transaction leaves one fragment visible; a newly
		// created fragment is not yet in its field when hideFragment runs, so it stays shown.
		hideFragment(transaction);
		switch (i) {
		case 0:
			     if (followFragment == null) {
					 followFragment = new FollowFragment();
					 transaction.add(R.id.fragment_collection, followFragment, "follow");
				} else {
					transaction.show(followFragment);
				}
				break;

			case 1:
			     if (heatFragment == null) {
					 heatFragment = new HeatFragment();
					 transaction.add(R.id.fragment_collection, heatFragment, "heat");
				} else {
					transaction.show(heatFragment);
				}
				break;

			case 2:
			     if (playFragment == null) {
					 playFragment = new PlayFragment();
					 transaction.add(R.id.fragment_collection, playFragment, "play");
				} else {
					transaction.show(playFragment);
				}
				break;
			case 3:
			     if (areaFragment == null) {
					 areaFragment = new MyFragment();
					 transaction.add(R.id.fragment_collection, areaFragment, "area");
				} else {
					transaction.show(areaFragment);
				}
				break;
		default:
			break;
		}
		transaction.commit();
	}
	
	private void hideFragment(FragmentTransaction transaction){
		if(followFragment != null){
			transaction.hide(followFragment);
		}
		if(heatFragment != null){
			transaction.hide(heatFragment);
		}
		if(playFragment != null){
			transaction.hide(playFragment);
		}
		if(areaFragment != null){
			transaction.hide(areaFragment);
		}
	}
}
