/*
 * Shows travel diaries in a pull-to-refresh list, under a header with a personal-page button and a
 * search button. onCreateView inflates the layout, then initView wires the header buttons and
 * initAdapter binds the adapter, item clicks and pulls. onResume, each pull and each finished
 * search call Refresh, which requests a page through Utils.getTravel with the current keyword,
 * parses the JSON with Gson and passes the books to the adapter. The word and page fields carry
 * the search state between these callbacks, and a new search sets page back to 1.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.adapter.PlayAdapter;
import com.example.entity.TravelEntity;
import com.example.listener.OnInputFinishListener;
import com.example.ui.PersonalActivity;
import com.example.ui.TravelDiaryActivity;
import com.example.utils.MyUtils;
import com.example.utils.Utils;
import com.example.zanker.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment {
	private View view, headerView;
	private ListView lv;
	private PlayAdapter adapter;
	private PullToRefreshListView ptrl;
	private List<TravelEntity.Data.Books> travels;
	private List<String> list;
	private IBinder binder; //内容布局的窗口令牌
	private LayoutAnimationController controller; //布局动画控制器
	private int page; //页码
	private String word; //搜索内容的关键字
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			view = inflater.inflate(R.layout.fragment_play, container, false);
			list = new ArrayList<>();
			for (int i = 0; i < 50; i++) {
				list.add("1"+i);
			}
			initView();
			initAdapter();
			
		return view;
	}
	/**
	 * The keyword starts empty and the page at 1, so the first load after onResume fetches page 1
	 * with no search term.
	 */
	private void initAdapter() {
		word = "";
		page = 1;
		travels = new ArrayList<>();
		adapter = new PlayAdapter(getActivity(), travels);
		ptrl = (PullToRefreshListView) view.findViewById(R.id.play_list_id);
		lv = ptrl.getRefreshableView();
		lv.setAdapter(adapter);
		//条目点击事件(跳转到游记详情页面)
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(), TravelDiaryActivity.class);
				// Reading the item through parent.getAdapter() uses the adapter the ListView
				// itself holds, so the position matches the row that was tapped.
				TravelEntity.Data.Books books = (TravelEntity.Data.Books) parent.getAdapter().getItem(position);
				// Passed as an intent extra, so the books entity must be Serializable or
				// Parcelable for this call to compile.
				intent.putExtra("books", books);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.webview_anim_enter, R.anim.webview_anim_exit);
			}
		});
		//加载更多事件
		ptrl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Paging is a bounded counter: it rises by one per pull from 1 up to 100. After
				// that, pulls reload page 100 with the current keyword and show a short toast.
				if (page >= 1 && page <= 99) {
					page++;
					Refresh(word, page);
				} else {
					Refresh(word, 100);
					Toast.makeText(getActivity(), "没有最新数据", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
	private void initView() {
		//获取头布局
		headerView = view.findViewById(R.id.paly_header_include);
		//设置标题条
		setHeaderTitle(headerView, Position.TRAVLE, "游记");
		//获取用户按钮
		Button myBtn = (Button) headerView.findViewById(R.id.header_my_btn);
		//点击用户按钮调转到用户信息页面
		myBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PersonalActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
			}
		});
		
		
		
		
		//获取当前焦点的窗口令牌
		try {
			// getCurrentFocus returns null when no view has focus. The resulting exception is
			// caught and binder stays null.
			binder = getActivity().getCurrentFocus().getWindowToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button search = (Button) headerView.findViewById(R.id.header_search_btn);
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//设置输入法不可见,如果不设置,输入法一直可见
				MyUtils.setHideInput(getActivity(), binder);
				MyUtils.DisplayWindow(getActivity(), headerView, new OnInputFinishListener() {
					
					@Override
					public void onInputFinish(String contact) {
						word = contact;
						// Resets paging so the new keyword starts from page 1, then scrolls the
						// list back to its top.
						page = 1;
						Refresh(word, page);
						lv.setSelection(0);
					}
				});
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		Refresh(word, page);
	}
	/**
	 * 获取游记列表 
	 * @param word 搜索关键字 
	 * @param pageNo 页码
	 */
	private void Refresh(String word, int pageNo) {
		Utils.getTravel(getActivity(), word, page, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Gson gson = new Gson();
					TravelEntity travelEntity = gson.fromJson(response, TravelEntity.class);
					List<TravelEntity.Data.Books> books = travelEntity.getData().getBooks();
					adapter.addAll(books, true);
					ptrl.onRefreshComplete();
				}
			});
	}
}
