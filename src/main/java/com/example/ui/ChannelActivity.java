/*
 * Lets the user pick a news channel from a grid. onCreate binds the views and sets a header whose
 * back button closes the screen. It then builds the channel labels and their keys, fills the grid
 * and installs the click handler. A tap turns the tapped label into its key, stores it with
 * MyApplication.setItemName, then closes with the same exit animation as the back button.
 */
package com.example.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.adapter.ChannelAdapter;
import com.example.application.MyApplication;
import com.example.zanker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页的频道管理
 *
 */
public class ChannelActivity extends RlBasicActivity {
	@Bind(R.id.channel_gv_id)	GridView gv;
	@Bind(R.id.channel_include_headerView)	View headerView;
	private ArrayAdapter<String> adapterT;
	private String[] array, keyArray;
	private ChannelAdapter adapter;
	private ArrayList<String> list;
	
	Map<String, String> map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		ButterKnife.bind(this);
		initView();
		// initData must run before initAdapter, because the adapter is built from array and list.
		initData();
		initAdapter();
		selectItem();
	}
	private void initView() {
		setTwoHeaderView(headerView, Tag.CHANNEL, "频道列表", new View.OnClickListener() {
			@Override	public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.main_exit, R.anim.main_enter);
			}
		});
	}
	private void initData() {
		array = new String[] {"热点", "推荐", "娱乐", "社会", "财经", "体育", "军事", "健康",
								"科技", "汽车", "旅游", "历史", "时尚", "闺房", "游戏", "互联网",
								"干货", "国际", "房产", "教育", "育儿", "奇闻", "美食", "文玩", 
								"星座", "动漫", "股票", "NBA", "家居", "留学", "美容", "数码"};
		// Parallel to array: index i of each holds a label and its key, and both have 32 entries.
		// The loop below reads keyArray by the length of array.
		keyArray = new String[] {"popular", "recomm", "ent", "society", "finance", "sports", 
								 "mil", "health", "tech", "auto", "travel", "history", "fashion", 
								 "couple", "game", "internet", "real", "world", "house", "edu", 
								 "baby", "anecdote", "food", "antique", "astro", "comic", "shares", 
								 "nba", "home", "abroad", "beauty", "digital"};
		map = new HashMap<String, String>();
		int i;
		for (i = 0; i < array.length; i++) {
			map.put(array[i], keyArray[i]);
		}
		list = new ArrayList<>();
		for (i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
	}
	private void initAdapter() {
		adapterT = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, array);
		adapter = new ChannelAdapter(this, list);
		gv.setAdapter(adapter);
	}
	public void selectItem() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter's item at this position is used as the map key. If it is the label,
				// tapping 体育 stores sports, while a value with no match stores null.
				MyApplication.setItemName(map.get(adapter.getItem(position)));
				finish();
				overridePendingTransition(R.anim.main_exit, R.anim.main_enter);
			}
		});
	}
}
