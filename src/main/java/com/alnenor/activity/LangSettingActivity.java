/*
 * Shows a four-row language picker, marks the stored choice and saves each tap at once. onCreate
 * wires the title back button and the rows, then reads "app_language" to set firstValue,
 * selectionValue and the first check mark. Each row tap calls showChooseImage and then
 * updateLanguage, which saves and applies the language and moves selectionValue. Leaving through
 * the title button or the hardware back key goes to finishActivity. It compares selectionValue
 * with firstValue to choose between a plain slide-out finish and a relaunch of the launch
 * activity.
 */
package com.alnenor.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnenor.entity.AppStatus;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.StatusBarHelper;
import com.alnenor.utils.ToastHelper;

import constant.Constants;

import dao.AppStatusDao;

import tracking.ClickTracker;

public class LangSettingActivity extends BaseActivity {

    /**
     * Language of the most recent tap; it starts equal to firstValue, so leaving without any tap
     * never restarts.
     */
    private int selectionValue;
    private AppStatusDao appStatusDao;
    /**
     * Language stored when the screen opened. Both fields stay 0 when nothing is stored, so a tap
     * on any row whose constant differs from 0 makes the exit restart.
     */
    private int firstValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.lang_settings);
        StatusBarHelper.initStatusBar(this);
        appStatusDao = new AppStatusDao();
        TextView title = (TextView) this
                .findViewById(R.id.common_titlebar_textview);
        title.setText(getString(R.string.setting_lang_title));

        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    /**
                     * 返回键
                     */
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        finishActivity();
                    }
                });

        findViewById(R.id.simple_zh_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        showChooseImage(R.id.simple_zh_checked);
                        // The check mark moves before the save, and a tap on the row already
                        // selected still saves and applies the same value again.
                        updateLanguage(Constants.LANGUAGE_SIMPLIFIED_CHINESE);
                    }
                });
        findViewById(R.id.trans_zh_item).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        showChooseImage(R.id.trans_zh_checked);
                        updateLanguage(Constants.LANGUAGE_TRADITIONAL_CHINESE);
                    }
                });
        findViewById(R.id.english_row_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        showChooseImage(R.id.english_row_checked);
                        updateLanguage(Constants.LANGUAGE_ENGLISH);
                    }
                });
        findViewById(R.id.japanese_row_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        showChooseImage(R.id.japanese_row_checked);
                        updateLanguage(Constants.LANGUAGE_JAPANESE);
                    }
                });
        // A stored value that is not numeric makes Integer.valueOf throw NumberFormatException. A
        // value matching none of the four constants leaves every check mark untouched.
        AppStatus langValue = appStatusDao.getStatus("app_language");
        if (langValue != null && langValue.getValue() != null) {
            int value = Integer.valueOf(langValue.getValue());
            firstValue = value;
            selectionValue = firstValue;
            if (value == Constants.LANGUAGE_SIMPLIFIED_CHINESE) {
                showChooseImage(R.id.simple_zh_checked);
            } else if (value == Constants.LANGUAGE_TRADITIONAL_CHINESE) {
                showChooseImage(R.id.trans_zh_checked);
            } else if (value == Constants.LANGUAGE_ENGLISH) {
                showChooseImage(R.id.english_row_checked);
            } else if (value == Constants.LANGUAGE_JAPANESE) {
                showChooseImage(R.id.japanese_row_checked);
            }
        }

    }

    private void finishActivity() {
        // Only the last choice counts: opening on English, tapping Japanese and then English again
        // leaves selectionValue equal to firstValue, so the screen just closes.
        if (selectionValue == firstValue) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        } else {
            // A changed language relaunches the launch activity chosen by DateTimeUtil, marked
            // with the boolean "restart" extra; this branch does not call finish on this screen
            // itself.
            ToastHelper.INSTANCE.show(getApplicationContext(), R.string.app_will_restart);
            Intent intent = new Intent(this, DateTimeUtil.getLaunchActivityClass(this, appStatusDao));
            intent.putExtra("restart", true);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and the restart
        // check in finishActivity is not skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the check mark whose id equals choiceViewId and hides the other three; an id outside
     * the array hides all four.
     */
    private void showChooseImage(int choiceViewId) {
        final int[] allSelectViewIds = new int[]{R.id.simple_zh_checked,
                R.id.trans_zh_checked, R.id.english_row_checked,
                R.id.japanese_row_checked};
        for (int i = 0; i < allSelectViewIds.length; i++) {
            View imageView = findViewById(allSelectViewIds[i]);
            if (allSelectViewIds[i] != choiceViewId) {
                // INVISIBLE, so hidden checkmarks keep their layout space and the rows do not
                // shift.
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateLanguage(int language) {
        // The save happens on every tap rather than on exit, so the stored language is already
        // updated even when the user leaves without a restart.
        selectionValue = language;
        appStatusDao.save("app_language", String.valueOf(language));
        DateTimeUtil.applyLanguage(language, this);
    }
}
