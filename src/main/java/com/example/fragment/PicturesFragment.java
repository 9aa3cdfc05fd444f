/*
 * Shows picture results in a pull-to-refresh list and loads them page by page. onCreateView
 * inflates the layout, creates the backing list, then binds the adapter and the pull listener.
 * onResume and every pull call Refresh, which requests data through Utils.getQuTu, parses the JSON
 * reply with Gson and hands the results to the adapter. The page field is shared by the pull
 * handler and Refresh.
 */
package com.example.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.adapter.PictureAdapter;
import com.example.entity.Picture;
import com.example.utils.Utils;
import com.example.zanker.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PicturesFragment extends Fragment {
	private View view;
	private PictureAdapter adapter;
	private PullToRefreshListView ptrl;
	private ListView lv;
	private List<Picture.Result> list;
	private int page;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_pictures, container,
				false);
		// initView has to run first, since initAdapter builds the adapter around the list that
		// initView creates.
		initView();
		initAdapter();
		return view;
	}
	private void initView() {
		list = new ArrayList<>();
	}
	private void initAdapter() {
		page = 1;
		adapter = new PictureAdapter(getActivity(), list);
		ptrl = (PullToRefreshListView) view.findViewById(R.id.pictures_lv_id);
		lv = ptrl.getRefreshableView();
		lv.setAdapter(adapter);
		ptrl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pages climb from 1 to 100: a pull at page 99 raises it to 100. From then on
				// every pull falls to the else branch, reloads page 100 and shows a short toast.
				if (page >= 1 && page <= 99) {
					page++;
					Refresh(page);
				} else {
					Refresh(100);
					Toast.makeText(getActivity(), "没有最新数据", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		Refresh(page);
	}
	private void Refresh(int pageNo) {
		Utils.getQuTu(page, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				Picture picture = gson.fromJson(response, Picture.class);
				List<Picture.Result> result = picture.getResult();
				adapter.addAll(result, true);
				// Ends the pull indicator only once a reply has arrived and been added.
				ptrl.onRefreshComplete();
			}
		});
	}
}
