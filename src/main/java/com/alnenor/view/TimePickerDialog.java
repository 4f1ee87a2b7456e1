package com.alnenor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.alnenor.activity.databinding.TimePickerDialogBinding;

import java.util.Locale;

/**
 * Hour and minute wheels. The chosen time is reported once, when the dialog closes, as two
 * zero-padded parts ("07", "30"). type tells which time is edited: 1 morning, 2 evening.
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSetListener {
        void onTimeSet(String view, String time);
    }

    public final int type;

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute, int type) {
        super(context);
        this.type = type;
        TimePickerDialogBinding binding = TimePickerDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.picker1.setMinValue(0);
        binding.picker1.setMaxValue(23);
        binding.picker1.setValue(Math.max(0, Math.min(23, hour)));
        binding.picker2.setMinValue(0);
        binding.picker2.setMaxValue(59);
        binding.picker2.setValue(Math.max(0, Math.min(59, minute)));
        setOnDismissListener(dialog -> listener.onTimeSet(
                String.format(Locale.US, "%02d", binding.picker1.getValue()),
                String.format(Locale.US, "%02d", binding.picker2.getValue())));
    }
}
