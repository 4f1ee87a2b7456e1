/*
 * Fragment that inflates the latest-sponsors layout and reports each visibility change, resume,
 * pause and user-visible hint to ClickTracker before passing it on to the base class.
 */
package com.alnenor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnenor.entity.SponsorInfo;
import com.alnenor.huawei.R;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class LatestSponsorFragment extends Fragment {
	/**
	 * Static, so one list is shared by all instances for as long as the class is loaded.
	 */
	public static List<SponsorInfo> latestSponsors = new ArrayList<SponsorInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout is not attached here and its root layout
		// parameters are not resolved against container.
		return inflater.inflate(R.layout.latest_sponsors_view, null);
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
