/*
 * Gives subclass fragments one shared way to style an included header view. setHeaderTitle sets
 * the title text, then, by Position, hides or shows the search and spinner buttons and sets a
 * fixed background colour on the header's root view.
 */
package com.example.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zanker.R;

public class BaseFragment extends Fragment{
	
	/**
	 * The view must hold header_title_tv, header_search_btn and header_spiner_btn, or a cast
	 * result is null and the calls below throw. A null position throws NullPointerException at the
	 * switch.
	 */
	public void setHeaderTitle(View view,Position position,String title) {
		TextView titleTv=(TextView)view.findViewById(R.id.header_title_tv);
		titleTv.setText(title);
		
		
		Button search=(Button)view.findViewById(R.id.header_search_btn);

		Button spinerBtn=(Button)view.findViewById(R.id.header_spiner_btn);
		switch (position) {
		case FOLLOW:
			spinerBtn.setVisibility(View.GONE);
			search.setVisibility(View.GONE);
			view.setBackgroundColor(Color.parseColor("#FB4747"));
			break;
		case HEAT:
			view.setBackgroundColor(Color.parseColor("#FF8232"));
			search.setVisibility(View.GONE);
			spinerBtn.setVisibility(View.VISIBLE);
			break;
		case TRAVLE:
			spinerBtn.setVisibility(View.GONE);
			search.setVisibility(View.VISIBLE);
			view.setBackgroundColor(Color.parseColor("#1AC2C5"));
			break;
		case MY:
			spinerBtn.setVisibility(View.GONE);
			search.setVisibility(View.GONE);
			view.setBackgroundColor(Color.parseColor("#5700B9"));
			break;
		default:
			break;
		}
	}
	enum Position{
		FOLLOW,HEAT,TRAVLE,MY;
	}
}
