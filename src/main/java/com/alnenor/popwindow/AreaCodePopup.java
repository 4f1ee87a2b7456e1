/*
 * Shows a list of area codes in a dropdown popup placed just below an anchor view, and reports the
 * picked entry through AreaSelectListener. The constructor does all the work: it inflates the
 * layout, builds a focusable wrap-content PopupWindow, attaches an AreaCodeAdapter to the ListView
 * and displays the popup at once, so creating an instance is what opens it. A row tap passes the
 * adapter's AreaCode to the listener, if there is one, and then dismisses the window.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnenor.adapter.AreaCodeAdapter;
import com.alnenor.adapter.AreaCodeAdapter.AreaCode;
import com.alnenor.huawei.R;

import tracking.ClickTracker;

public class AreaCodePopup {

    public AreaCodeAdapter adapter;

    public View contentView;

    public Activity activity;

    public PopupWindow popupWindow;
    
    public AreaSelectListener listener;

    /**
     * The popup is shown before the constructor returns, so vAnchor must already be attached and
     * laid out; a null listener is allowed and only skips the callback.
     */
    public AreaCodePopup(Activity context, View vAnchor,  AreaSelectListener listener) {
        activity = context;
        this.listener = listener;
        // 窗口布局
        contentView = LayoutInflater.from(context).inflate(
                R.layout.area_code_popwindow, null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置窗口布局
        popupWindow.setContentView(contentView);
        // 设置出入动画
        popupWindow.setAnimationStyle(R.style.popup_anim);
        // 设置触摸外面时消失
        popupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) contentView.findViewById(R.id.area_code_list);

        adapter = new AreaCodeAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.trackItemClick(parent,view,position,id);
                // Reads the field rather than the constructor parameter, so a listener assigned
                // after construction still receives the selection.
                if (AreaCodePopup.this.listener != null) {
                    AreaCodePopup.this.listener.onAreaSelected(adapter.getArea(position));
                }
                popupWindow.dismiss();
            }
        });
        // 显示PopupWindow

        int[] location = new int[2];
        vAnchor.getLocationOnScreen(location);
        // Gravity 0 treats x and y as screen offsets from the top-left. For an anchor at (40, 200)
        // that is 60 tall, the popup's corner lands at (40, 260), right under the anchor.
        popupWindow.showAtLocation(vAnchor, 0, location[0], location[1] + vAnchor.getHeight());
    }

    public interface AreaSelectListener {
        void onAreaSelected(AreaCode area);
    }
}
