/*
 * Fragment that, on each view creation, refills a list of four fixed SponsorSortPosition entries
 * and shows them in a ListView through SponsorRankAdapter. Lifecycle and visibility callbacks are
 * forwarded to ClickTracker and then to the base class.
 */
package com.alnenor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnenor.adapter.SponsorRankAdapter;
import com.alnenor.entity.SponsorSortPosition;
import com.alnenor.huawei.R;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class SortSponsorFragment extends Fragment {
	/**
	 * The list is cleared at the start of each onCreateView call and refilled with four sample entries.
	 */
	public List<SponsorSortPosition> sortPositions = new ArrayList<SponsorSortPosition>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sort_sponsors_view, null);
		// Clearing first keeps the count at four; without it a second onCreateView would leave
		// eight entries.
		sortPositions.clear();
		// Entries are added with sortPosition 3, 1, 2, 3 and the list is not sorted here, so the
		// adapter receives them in that insertion order.
		SponsorSortPosition sponsorSortPosition = new SponsorSortPosition();

		sponsorSortPosition.setAmount(6);
		sponsorSortPosition.setSortPosition(3);
		sponsorSortPosition.setWords("晴空加油!");
		sortPositions.add(sponsorSortPosition);

		SponsorSortPosition sponsorSortPosition1 = new SponsorSortPosition();
		sponsorSortPosition1.setAmount(100);
		sponsorSortPosition1.setSortPosition(1);
		sponsorSortPosition1.setWords("晴空加油! 2016");
		sortPositions.add(sponsorSortPosition1);

		SponsorSortPosition sponsorSortPosition2 = new SponsorSortPosition();
		sponsorSortPosition2.setAmount(10);
		sponsorSortPosition2.setSortPosition(2);
		sponsorSortPosition2.setWords("支持晴空!");
		sortPositions.add(sponsorSortPosition2);
		
		// Repeats position 3 and amount 6 of the first entry, so two entries carry the same
		// sortPosition.
		SponsorSortPosition sponsorSortPosition3 = new SponsorSortPosition();
		sponsorSortPosition3.setAmount(6);
		sponsorSortPosition3.setSortPosition(3);
		sponsorSortPosition3.setWords("支持晴空团队!");
		sortPositions.add(sponsorSortPosition3);
		
		ListView sponsorsListView = (ListView) view
				.findViewById(R.id.sponsor_list);
		// Built on the application context, which needs getActivity() to be non-null as it is
		// while the fragment is attached.
		BaseAdapter adapter = new SponsorRankAdapter(getActivity()
				.getApplicationContext(), sortPositions);
		sponsorsListView.setAdapter(adapter);
		// Called right after setAdapter so the view reflects the four entries.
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
