/*
 * Shows sponsor details in portrait only, with a radio group switching one container between three
 * fragments: my sponsorship, ranking and latest sponsors. The container starts on the
 * my-sponsorship fragment. Each radio change builds a new fragment, replaces the current one and
 * sets the matching title. The back image finishes the screen unless it is already finishing.
 */
package com.alnenor.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnenor.fragment.LatestSponsorFragment;
import com.alnenor.fragment.MySponsorFragment;
import com.alnenor.fragment.SortSponsorFragment;
import com.alnenor.util.StatusBarUtil;

import tracking.ClickTracker;

public class SponsorDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.sponsor_detail_view);
        StatusBarUtil.applyStatusBarColor(this, R.color.caiyun_green);
        ((ImageView) findViewById(R.id.sponsor_detail_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);

                if (!isFinishing()) {
                    finish();
                }
            }
        });
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.sponsor_info_switcher);
        final FragmentManager fragmentManager = getFragmentManager();
        final RadioButton mySponsor = (RadioButton) findViewById(R.id.my_sponsor);
        final RadioButton sponsorLead = (RadioButton) findViewById(R.id.sponsor_lead);
        final RadioButton latestSponsor = (RadioButton) findViewById(R.id.latest_sponsor);
        final TextView titleView = (TextView) findViewById(R.id.sponsor_view_title);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The first fragment is added without setting a title, so the title view keeps the
        // layout's text until a radio change.
        fragmentTransaction.replace(R.id.sponsor_fragments,new MySponsorFragment());
        fragmentTransaction.commit();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ClickTracker.trackCheckedChange(group, checkedId);

                // A fresh transaction is started for each change, and each branch builds a new
                // fragment instance rather than reusing the previous one.
                FragmentTransaction fgm = fragmentManager.beginTransaction();
                // An id that matches none of the three buttons leaves the transaction uncommitted
                // and the current fragment in place.
                if (mySponsor.getId() == checkedId) {
                    titleView.setText("我的赞助");
                    fgm.replace(R.id.sponsor_fragments,new MySponsorFragment());
                    fgm.commit();
                }else if (sponsorLead.getId() == checkedId) {
                    titleView.setText("赞助排行榜");
                    fgm.replace(R.id.sponsor_fragments, new SortSponsorFragment());
                    fgm.commit();

                }else if (latestSponsor.getId() == checkedId) {
                    titleView.setText("最新赞助");
                    fgm.replace(R.id.sponsor_fragments, new LatestSponsorFragment());
                    fgm.commit();

                }

            }
        });


    }
}
