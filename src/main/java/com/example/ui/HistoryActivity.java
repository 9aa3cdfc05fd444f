/*
 * Shows one history entry passed in the launching Intent, with a title that fades on scroll and an
 * optional picture pager. onCreate reads the entry, wires the fading title and builds the pager
 * without putting it on screen. Each onResume fetches the entry's content by its id, parses the
 * JSON with Gson and hands it to setData. setData fills the title and text, then attaches or
 * removes the pager depending on the picture count. The pager's adapter and its picture list are
 * shared, so setData changes the list and then notifies the adapter.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.example.adapter.ContentAdapter;
import com.example.entity.HistoryContent;
import com.example.entity.HistoryEntity;
import com.example.utils.Utils;
import com.example.view.MyHistoryPager;
import com.example.view.MyScrollView;
import com.example.zanker.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity{

	@Bind(R.id.content_vp_layout)
	RelativeLayout layout;
	
	@Bind(R.id.conten_title_tv)
	TextView titleTv;
	
	@Bind(R.id.history_content_scroll)
	MyScrollView sView;
	
	@Bind(R.id.history_content_tv)
	TextView contentTv;
	
	private TextView ImgNumber;
	
	private TextView imgTotal;
	private MyHistoryPager vp;
	private ContentAdapter adapter;
	private List<HistoryContent.Result.PicUrl> list;
	private View view;
	private HistoryEntity.Result res;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		ButterKnife.bind(this);
		
		// Expects a serializable HistoryEntity.Result under "result"; Refresh later reads its id.
		res = (HistoryEntity.Result) getIntent().getSerializableExtra("result");
		initView();
		initAdapter();
		
	}
	
	private void initView(){
		sView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				// Both values scale with scrollY over 600 px: at scrollY 300 alpha is 0.5 and the
				// shift is 0.5 px, and at 600 alpha reaches 0 and the title is hidden.
				titleTv.setAlpha(1 - (scrollY / 600f));
				titleTv.setTranslationY(scrollY / 600f);
				if(scrollY >= 600){
					titleTv.setVisibility(View.GONE);
				}else{
					titleTv.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	private void initAdapter(){
		list = new ArrayList<HistoryContent.Result.PicUrl>();
		// Inflated with layout as parent only for its layout params; attachToRoot false keeps it
		// off screen until setData adds it.
		view = getLayoutInflater().inflate(R.layout.history_vp_view, layout, false);
		ImgNumber = (TextView) view.findViewById(R.id.content_img_number);
		imgTotal = (TextView) view.findViewById(R.id.conten_img_total);
		vp = (MyHistoryPager) view.findViewById(R.id.content_vp_id);
		adapter = new ContentAdapter(list, this);
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Positions start at 0, so the first page reads "图1".
				ImgNumber.setText("图" + (position + 1));
			}
			
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Refresh();
	}
	
	private void Refresh(){
		Utils.getHistoryContent(res.getE_id(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				HistoryContent con = gson.fromJson(response, HistoryContent.class);
				// setData reads result.get(0), so the response must hold at least one result.
				List<HistoryContent.Result> result = con.getResult();
				setData(result);
			}
		});

	}
	protected void setData(List<HistoryContent.Result> result) {
		titleTv.setText(result.get(0).getTitle());
		contentTv.setText(result.get(0).getContent());
		if(!result.get(0).getPicNo().equals("0")){
			// Refresh runs on every resume, so replace the pictures instead of appending
			list.clear();
			list.addAll(result.get(0).getPicUrl());
			// The same inflated view is reused on every refresh, and adding a view that already
			// has a parent throws, so it is added only while detached.
			if(view.getParent() == null){
				layout.addView(view);
			}
		}else{
			// Removes every child of layout, the pager view included, so a later response with
			// pictures attaches it again.
			layout.removeAllViews();
		}
		adapter.notifyDataSetChanged();
		imgTotal.setText("共" + adapter.getCount() + "图");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. The transition must follow finish() to apply.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){  
			finish();
			overridePendingTransition(R.anim.webview_enter, R.anim.webview_exit);
		} 
		return super.onKeyDown(keyCode, event);
	}
}
