/*
 * Shows notification items in a vertical banner that the user cannot swipe, with a page counter
 * title, and routes taps from its adapter. setListData builds a NotificationAdapter from an
 * ActivityBean's items, sends location taps to two registered listeners and opens URL taps in
 * AdWebviewActivity. The view type from setCurrentViewType is read at tap time, so it may change
 * after binding.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.adapter.NotificationAdapter;
import com.alnenor.bean.ActivityBean;
import com.alnenor.container.cards.BaseCard;
import com.alnenor.huawei.R;
import com.alnenor.view.BottomSheet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class NotificationCard extends BaseCard {

    private Banner banner;
    private TextView tv_title;

    public NotificationCard(Context context) {
        super(context);
        init(context);
    }

    public NotificationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public String getCardLaunchName() {
        return "";
    }

    /**
     * Compared with BottomSheet.PIC_TYPE on each location tap; 0 until set.
     */
    private int currentViewType;
    public void setCurrentViewType(int viewType) {
        currentViewType = viewType;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.notification_card, this);
        banner = findViewById(R.id.banner);
        banner.setUserInputEnabled(false);
        tv_title = findViewById(R.id.tv_title);
        // Flattens the card: no shadow, no rounded corners.
        setCardElevation(0);
        setRadius(0);
    }
    public void setListData(ActivityBean activityBeans) {
        // Hidden only when a non-null item list has 0 or 1 entries; a null bean or null list
        // leaves the title visible.
        if (activityBeans != null && activityBeans.getItems() != null && activityBeans.getItems().size() < 2) {
            tv_title.setVisibility(GONE);
        } else {
            tv_title.setVisibility(VISIBLE);
        }
        // A null bean leaves the earlier adapter and listeners in place.
        if (activityBeans == null) {
            return;
        }
        NotificationAdapter notificationAdapter = new NotificationAdapter(activityBeans.getItems(), getContext());
        notificationAdapter.setListener(new NotificationAdapter.OnBannerClickListener() {
            @Override
            public void onLocationClick(List<Double> data) {
                // Nothing is sent unless both listeners are set; then the map listener always gets
                // the coordinates and the card listener gets them only in PIC_TYPE view.
                if (notificationCardEvent != null && notificationCardEventOnMap != null) {
                    if (currentViewType == BottomSheet.PIC_TYPE) {
                        notificationCardEvent.onPositionSelected(data);
                    }
                    notificationCardEventOnMap.onPositionSelected(data);
                }
            }

            @Override
            public void onUrlClick(String url) {
                // The URL travels as targetUrl, with openFrom naming this card as the source.
                Intent intent=new Intent(getContext(), AdWebviewActivity.class);
                intent.putExtra("targetUrl", url);
                intent.putExtra("openFrom", "notification");
                getContext().startActivity(intent);
            }
        });
        banner.setAdapter(notificationAdapter);
        banner.setOrientation(Banner.VERTICAL);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 1-based counter: position 0 of 3 items shows 1/3, position 2 shows 3/3.
                tv_title.setText((position + 1) + "/" + activityBeans.getItems().size());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private NotificationCardEvent notificationCardEvent;
    private NotificationCardMapEvent notificationCardEventOnMap;

    public void setNotificationCardEvent(NotificationCardEvent cardEvent) {
        this.notificationCardEvent = cardEvent;
    }

    public void setNotificationCardEventOnMap(NotificationCardMapEvent cardEventOnMap) {
        this.notificationCardEventOnMap = cardEventOnMap;
    }

    public interface NotificationCardEvent {
        void onPositionSelected(List<Double> c);
    }

    public interface NotificationCardMapEvent {
        void onPositionSelected(List<Double> c);
    }
}
