/*
 * Shows a pull-to-refresh list of jokes fetched page by page through Utils.getXiaoHua.
 * onCreateView creates the backing list in initView, then initAdapter builds the adapter on it and
 * wires the pull handler. onResume requests the current page. Each reply is parsed with Gson and
 * handed to the adapter, and the pull indicator is then closed.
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
import com.example.adapter.JokeAdapter;
import com.example.entity.JokeEntity;
import com.example.utils.Utils;
import com.example.zanker.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JokeFragment extends Fragment {
    private ListView lv;
    private View view;
    private List<JokeEntity.Result> list;
    private JokeAdapter adapter;
    private int page;
    private PullToRefreshListView ptrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater
                .inflate(R.layout.fragment_joke, container, false);
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        // The list is created here because initAdapter, which runs next, passes it to JokeAdapter.
        list = new ArrayList<>();
    }

    private void initAdapter() {
        page = 1;
        ptrl = (PullToRefreshListView) view.findViewById(R.id.joke_lv_id);
        adapter = new JokeAdapter(getActivity(), list);
        lv = ptrl.getRefreshableView();
        lv.setAdapter(adapter);
        ptrl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page grows by one per pull while it is in 1..99, so 99 becomes 100. From then
                // on, each pull requests page 100 and shows the toast, and page stays 100.
                if (page >= 1 && page <= 99) {
                    page++;
                    Refresh(page);
                } else {
                    Refresh(100);
                    Toast.makeText(getActivity(), "没有最新数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume requests page 1, set in initAdapter. Later resumes repeat the current
        // page.
        Refresh(page);
    }

    private void Refresh(int pageNumber) {
        Utils.getXiaoHua(pageNumber, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // A reply that isn't JSON matching JokeEntity makes Gson throw, so
                // onRefreshComplete is skipped.
                JokeEntity fromJson = gson.fromJson(response, JokeEntity.class);
                List<JokeEntity.Result> result = fromJson.getResult();
                adapter.addAll(result, true);
                ptrl.onRefreshComplete();
            }
        });
    }
}
