/*
 * Hosts a community screen: a ViewPager of three child fragments, created in initData, kept in
 * step with a RadioGroup of tabs. Selecting a page checks the radio child at the same index.
 * Checking a radio moves the pager to that child's index without animation. The header's search
 * button opens an input window through MyUtils.DisplayWindow and, once input finishes, returns the
 * pager to the first page. The header's my button opens PersonalActivity.
 */
package com.example.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.adapter.SheQuAdapter;
import com.example.listener.OnInputFinishListener;
import com.example.ui.PersonalActivity;
import com.example.utils.MyUtils;
import com.example.zanker.R;

import java.util.ArrayList;

public class MyFragment extends BaseFragment {

    private View view;
    private View headerView;
    private RadioGroup sheQuRg;
    private ViewPager vp;
    private SheQuAdapter adapter;
    private EliteFragment eliteFragment;
    private JokeFragment jokeFragment;
    private ArrayList<Fragment> list;
    private ArgbEvaluator evaluator;
    private RadioButton btnOne;
    private RadioButton btnTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        // initData fills the page list and initView finds the pager. Both must run before
        // initAdapter uses them.
        initData();
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        headerView = view.findViewById(R.id.my_header_include);
        setHeaderTitle(headerView, BaseFragment.Position.MY, "社区");
        Button myBtn = (Button) headerView.findViewById(R.id.header_my_btn);
        myBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.personal_enter, R.anim.personal_exit);
            }
        });
        btnOne = (RadioButton) view.findViewById(R.id.radio0);
        btnTwo = (RadioButton) view.findViewById(R.id.radio1);
        sheQuRg = (RadioGroup) view.findViewById(R.id.shequ_rg_id);
        vp = (ViewPager) view.findViewById(R.id.shequ_vp_id);
        Button searchBtn = (Button) headerView.findViewById(R.id.header_search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyUtils.DisplayWindow(getActivity(), headerView, new OnInputFinishListener() {

                    @Override
                    public void onInputFinish(String contact) {
                        // Index 0 is EliteFragment, the first page added in initData.
                        vp.setCurrentItem(0);
                    }
                });
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        // The order here sets page indexes 0, 1 and 2, which must line up with the radio group's
        // children in the same order.
        list.add(new EliteFragment());
        list.add(new JokeFragment());
        list.add(new PicturesFragment());
    }

    private void initAdapter() {
        // getFragmentManager is the manager of the hosting activity, so the three pages are
        // managed there.
        adapter = new SheQuAdapter(getFragmentManager(), getActivity(), list);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // getChildAt(position) needs the radio group to have a child at every page index.
                // For example, page 2 checks the third child. That fires onCheckedChanged, which
                // asks for the page already shown, so no further page change follows.
                sheQuRg.check(sheQuRg.getChildAt(position).getId());
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sheQuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked radio id back into its position, which is the
                // page index. For example, the second radio gives index 1.
                vp.setCurrentItem(sheQuRg.indexOfChild(sheQuRg
						.findViewById(checkedId)), false);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
