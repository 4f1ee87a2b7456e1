package com.alnenor.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.TimePickerDialogBinding
import java.util.Locale

/**
 * Hour and minute wheels. The chosen time is reported once, when the dialog closes, as two
 * zero-padded parts ("07", "30"). [type] tells which time is edited: 1 morning, 2 evening.
 */
class TimePickerDialog(
    context: Context,
    private val listener: OnTimeSetListener,
    hour: Int,
    minute: Int,
    val type: Int
) : Dialog(context) {

    interface OnTimeSetListener {
        fun onTimeSet(view: String?, time: String?)
    }

    private val binding = TimePickerDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.picker1.minValue = 0
        binding.picker1.maxValue = 23
        binding.picker1.value = hour.coerceIn(0, 23)
        binding.picker2.minValue = 0
        binding.picker2.maxValue = 59
        binding.picker2.value = minute.coerceIn(0, 59)
        setOnDismissListener {
            listener.onTimeSet(
                String.format(Locale.US, "%02d", binding.picker1.value),
                String.format(Locale.US, "%02d", binding.picker2.value)
            )
        }
    }
}
