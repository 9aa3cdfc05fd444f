/*
 * Shows a pull-to-refresh list of news articles for one channel, fetched by page through
 * Utils.getHeatNews. onResume reads the channel name from MyApplication into itemName and requests
 * the current page. Each pull advances page up to 10 and requests again. Refresh falls back to the
 * channel "popular" when no name is set, parses the reply with Gson, drops articles without an
 * image and hands the rest to the adapter. Header buttons open PersonalActivity and
 * ChannelActivity, and tapping a row opens ContactActivity with that article.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.adapter.HeatAdapter;
import com.example.application.MyApplication;
import com.example.entity.NewsEntity;
import com.example.ui.ChannelActivity;
import com.example.ui.ContactActivity;
import com.example.ui.PersonalActivity;
import com.example.utils.Utils;
import com.example.zanker.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HeatFragment extends BaseFragment {
    private ListView lv;
    private View view;
    private HeatAdapter adapter;
    private List<NewsEntity.Date.Article> list;
    private View headerView;
    private Button spinerBtn;
    private PullToRefreshListView ptrl;
    private int page;
    private String itemName;
    private List<String> s;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_heat, container, false);
        // The list must exist before initAdapter passes it to HeatAdapter.
        list=new ArrayList<>();
        s=new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            s.add(i+"");
        }
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        headerView = view.findViewById(R.id.heat_header_include);
        setHeaderTitle(headerView, BaseFragment.Position.HEAT, "热点");
        spinerBtn = (Button) headerView.findViewById(R.id.header_spiner_btn);
        Button myBtn = (Button) headerView.findViewById(R.id.header_my_btn);
        myBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
            }
        });

        spinerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
            }
        });
    }

    private void initAdapter() {
        adapter = new HeatAdapter(getActivity(), list);
        // page starts at 1 here, before onResume's first request.
        page = 1;
        ptrl = (PullToRefreshListView) view.findViewById(R.id.heat_lv_id);
        lv = ptrl.getRefreshableView();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Article must be Serializable or Parcelable for putExtra to accept it.
                NewsEntity.Date.Article article = (NewsEntity.Date.Article) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), ContactActivity.class);
                intent.putExtra("article", article);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.webview_anim_enter, R.anim.webview_anim_exit);
            }
        });

        ptrl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page grows by one per pull while it is in 1..9, so 9 becomes 10. From 10 on,
                // each pull shows the toast and requests the same page again.
                if (page >= 1 && page <= 9) {
                    page++;
                    Refresh(page, itemName);
                } else {
                    Toast.makeText(getActivity(), "没有最新数据", Toast.LENGTH_SHORT).show();
                    Refresh(page,itemName);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The channel name is read again on every resume, so a name stored in MyApplication while
        // another screen was open is used once this fragment returns.
        itemName = MyApplication.getItemName();
        Refresh(page, itemName);
    }

    private void Refresh(int pageNumber, String channelName) {
        String channel;
        // TextUtils.isEmpty is true for both null and "", so either one selects "popular".
        if (TextUtils.isEmpty(channelName)) {
            channel = "popular";
        } else {
            channel = channelName;
        }
        Utils.getHeatNews(getActivity(), page, channel, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                NewsEntity fromJson = gson.fromJson(response, NewsEntity.class);
                // Gson leaves absent fields null, so a reply without data or article throws
                // NullPointerException here, and onRefreshComplete is not reached.
                List<NewsEntity.Date.Article> article = fromJson.getData().getArticle();
                // drop articles without an image; iterate backwards so removals don't skip entries
                for (int i = article.size() - 1; i >= 0; i--) {
                    // Example: for [A, B without image, C], i=2 keeps C, i=1 removes B and i=0
                    // keeps A, leaving [A, C]. Because i is an int, remove takes the index form.
                    if (TextUtils.isEmpty(article.get(i).getImg())) {
                        article.remove(i);
                    }
                }
                adapter.addAll(article, true);
                ptrl.onRefreshComplete();
            }
        });
    }
}
