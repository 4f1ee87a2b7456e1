/*
 * Fragment that, each time its view is created, rebuilds a list of two fixed SponsorInfo entries
 * and shows them in a ListView through SponsorAdapter. Lifecycle and visibility callbacks are
 * reported to ClickTracker before the base class handles them.
 */
package com.alnenor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnenor.adapter.SponsorAdapter;
import com.alnenor.entity.SponsorInfo;
import com.alnenor.huawei.R;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class MySponsorFragment extends Fragment {
	/**
	 * The list is cleared at the start of each onCreateView call before the two sample entries are added.
	 */
	public List<SponsorInfo> sponsors = new ArrayList<SponsorInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_sponsors_view, null);
		// Without this, recreating the view would append again, giving four entries after the
		// second call.
		sponsors.clear();
		SponsorInfo sponsorInfo = new SponsorInfo();

		sponsorInfo.setAmount(6);
		sponsorInfo.setPayChannel("alipay");
		// 60 * 1000 ms puts this entry one minute before the current time.
		sponsorInfo.setSponsorTime(System.currentTimeMillis() - 60 * 1000);
		sponsorInfo.setWords("晴空加油！");
		sponsors.add(sponsorInfo);
		
		SponsorInfo sponsorInfo1 = new SponsorInfo();
		sponsorInfo1.setAmount(2);
		sponsorInfo1.setPayChannel("weixinpay");
		// 60 * 60 * 1000 = 3,600,000 ms, one hour earlier; the product fits in an int.
		sponsorInfo1.setSponsorTime(System.currentTimeMillis() - 60 * 60 * 1000);
		sponsorInfo1.setWords("晴空加油 2016!");
		sponsors.add(sponsorInfo1);

		ListView sponsorsListView = (ListView) view
				.findViewById(R.id.sponsor_list);
		// Uses the application context; getActivity() must be non-null here, which holds while the
		// fragment is attached during onCreateView.
		BaseAdapter adapter = new SponsorAdapter(
				getActivity().getApplicationContext(),
				sponsors);
		sponsorsListView.setAdapter(adapter);
		// Called after setAdapter so the list reflects the entries just added.
		adapter.notifyDataSetChanged();
		return view;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// fragment隐藏或显示的时候被调用
		ClickTracker.onFragmentHiddenChanged(this, hidden);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		// fragment显示的时候被调用,不带参数，如果fragment已经显示过，而该fragment被遮挡(hide)，然后再显示，因为fragment没被销毁过，所以这个时候只会触发onHiddenChanged，而不会触发onResume，但是如果该fragment被切换(attach),然后再显示，则会触发onResume
		ClickTracker.onFragmentResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		//fragment不显示的时候被调用
		ClickTracker.onFragmentPause(this);
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		//fragment显示的时候被调用
		ClickTracker.onFragmentUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}
}
