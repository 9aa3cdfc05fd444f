/*
 * Shows a pull-to-refresh list of search results fetched by keyword and page through
 * Utils.getWeiXin. onCreateView inflates the layout, wires the search button, then builds the
 * adapter and list. onResume and each pull call Refresh, whose listener parses the JSON reply with
 * Gson and hands the entries to the adapter. The word and page fields are shared state: a search
 * resets them, and pulls advance page up to 20. Tapping a row opens EliteActivity with that entry.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.adapter.EliteAdapter;
import com.example.entity.WeiXinEntity;
import com.example.ui.EliteActivity;
import com.example.utils.MyUtils;
import com.example.utils.Utils;
import com.example.view.MyEditText;
import com.example.zanker.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EliteFragment extends Fragment {
	private MyEditText wordEt;
	private Button searchBtn;
	private View view;
	private ListView lv;
	private List<WeiXinEntity.Newslist> list;
	private EliteAdapter adapter;
	private PullToRefreshListView ptrl;
	private int page;
	private String word;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.fragment_elite, container, false);
		initView();
		initAdapter();
		return view;
	}

	private void initView() {
		wordEt = (MyEditText) view.findViewById(R.id.elite_et_id);
		searchBtn = (Button) view.findViewById(R.id.elite_search_btn);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The query is kept in the word field so later pulls and onResume reuse this
				// search term, and page is reset so the new search starts at 1.
				word= wordEt.getText().toString();
				page=1;
				Refresh(word, page);
				wordEt.setText("");
				lv.setSelection(0);
				// The word field's window token hides the keyboard, whichever view holds focus.
				MyUtils.setHideInput(getActivity(), wordEt.getWindowToken());
			}
		});
	}
	private void initAdapter() {
		word="";
		// word and page are set here, before onResume first calls Refresh, so the first request
		// uses page 1.
		page = 1;
		list = new ArrayList<>();
		adapter = new EliteAdapter(getActivity(), list);
		ptrl = (PullToRefreshListView) view.findViewById(R.id.elite_lv_id);
		lv = ptrl.getRefreshableView();
		lv.setAdapter(adapter);
		ptrl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// page grows by one per pull while it is in 1..19, so 19 becomes 20. From 20 on,
				// every pull takes the else branch and shows the toast, and page stays 20.
				if (page >= 1 && page <= 19) {
					page++;
					Refresh(word,page);
				} else {
					Refresh(word,20);
					Toast.makeText(getActivity(), "没有最新数据", Toast.LENGTH_SHORT).show();
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				WeiXinEntity.Newslist item =(WeiXinEntity.Newslist) parent.getAdapter().getItem(position);
				Intent intent = new Intent(getActivity(), EliteActivity.class);
				// putExtra accepts the entry only as a Serializable or Parcelable, so Newslist
				// must stay one of those for this call to compile.
				intent.putExtra("item", item);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.webview_anim_enter, R.anim.webview_anim_exit);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume repeats the request with the current word and page.
		Refresh(word,page);
	}

	
	private void Refresh(String word,int pageNumber) {
		Utils.getWeiXin(getActivity(),word,page,new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The first marker text shows a toast, completes the refresh and returns before
				// parsing. The second only shows a toast, and parsing still runs.
				if (response.contains("很抱歉，您要访问的页面不存在！")) {
					Toast.makeText(getActivity(), "很抱歉，没有找到该内容", Toast.LENGTH_SHORT).show();
					ptrl.onRefreshComplete();
					return;
				} else if (response.contains("为检索到相关信息")) {
					Toast.makeText(getActivity(), "为检索到相关信息", Toast.LENGTH_SHORT).show();
				}

				Gson gson = new Gson();
				// If the reply is not JSON matching WeiXinEntity, Gson throws here and
				// onRefreshComplete is never reached.
				WeiXinEntity fromJson = gson.fromJson(response, WeiXinEntity.class);
				List<WeiXinEntity.Newslist> newslist = fromJson.getNewslist();
				adapter.addAll(newslist, true);
				ptrl.onRefreshComplete();
			}
		});
	}
}
