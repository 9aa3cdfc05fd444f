/*
 * Shows a list of history entries for today's month and day, with a date banner as the header row
 * and a footer row. onCreateView reads the date first because initView writes it into the banner
 * text. initView adds the header and footer before initAdapter sets the adapter. Each onResume
 * fetches the list through Utils.getHistory, parses it with Gson and gives it to the adapter.
 * Tapping a data row opens HistoryActivity with that entry.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.example.adapter.HistoryAdapter;
import com.example.entity.HistoryContent;
import com.example.entity.HistoryEntity;
import com.example.ui.HistoryActivity;
import com.example.ui.PersonalActivity;
import com.example.utils.Utils;
import com.example.zanker.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FollowFragment extends BaseFragment {
    private ListView lv;
    private View view;
    private View headerView;
    private View footer;
    private View header;
    private HistoryAdapter adapter;
    private TextView headerTv;
    private List<HistoryEntity.Result> list;
    private int month;
    private int day;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_follow, container, false);
        initDate();
        initView();
        initAdapter();
        return view;
    }

    private void initDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding 1 gives 1..12. For example, January gives 0 +
        // 1 = 1. DATE is the day of the month.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DATE);

    }

    private void initView() {
        headerView = view.findViewById(R.id.follow_header_include);
        setHeaderTitle(headerView, BaseFragment.Position.FOLLOW, "历史");
        lv = (ListView) view.findViewById(R.id.follow_list_id);
        // Inflating with lv as parent and attachToRoot false gives the row ListView layout params
        // without attaching it. addHeaderView attaches it below, before initAdapter calls
        // setAdapter, which ListView requires before API 19.
        header = getActivity().getLayoutInflater().inflate(R.layout.history_list_header_view, lv, false);
        headerTv = (TextView) header.findViewById(R.id.history_list_header);
        headerTv.setText("史记——" + month + "月" + day + "日");
        footer = getActivity().getLayoutInflater().inflate(R.layout.history_list_footer_view, lv, false);
        lv.addHeaderView(header);
        lv.addFooterView(footer);
        // The my button is looked up in the included header, not in the fragment root.
        Button myBtn = (Button) headerView.findViewById(R.id.header_my_btn);
        myBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new HistoryAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // skip the header and footer rows
                if (position != 0 && position != adapter.getCount() + 1) {
                    // With one header, position 0 is the header, data rows are 1..getCount(), and
                    // getCount()+1 is the footer. For example, 5 entries put the footer at 6. Once
                    // headers exist, parent's adapter is ListView's header-aware wrapper, so it
                    // takes the raw position.
                    HistoryEntity.Result item = (HistoryEntity.Result) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(getActivity(), HistoryActivity.class);
                    // Result must be Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("result", item);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.webview_anim_enter, R.anim.webview_anim_exit);
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so each return to this fragment requests the list again. A
        // reply that doesn't parse makes fromJson throw before addAll.
        Utils.getHistory(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                HistoryEntity fromJson = gson.fromJson(response, HistoryEntity.class);
                List<HistoryEntity.Result> result = fromJson.getResult();
                adapter.addAll(result, true);
            }
        });

        Utils.getHistoryContent("6825", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                HistoryContent fromJson = gson.fromJson(response, HistoryContent.class);


            }
        });
    }

}
