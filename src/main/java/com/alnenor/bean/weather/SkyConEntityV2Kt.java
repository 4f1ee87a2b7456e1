/*
 * Holds three shared SimpleDateFormat instances in the default locale: a "yyyy-MM-dd" parser and
 * two output formats whose patterns come from string resources. All three are built by static
 * initializers, so the resources are read once, when the class loads. Nothing here reassigns them
 * afterward.
 */
package com.alnenor.bean.weather;

import androidx.annotation.NonNull;
import com.alnenor.huawei.R;
import com.alnenor.utils.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;


public final class SkyConEntityV2Kt {
    
    /**
     * A "yyyy-MM-dd" parser kept apart from the one in HistoryBrineVoEntityKt.
     */
    @NonNull
    private static SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault()
    );
    
    /**
     * Reads its pattern from this module's R through ResourceUtil, whereas formatDateMD uses the
     * common module's R.
     */
    @NonNull
    private static SimpleDateFormat formatDate = new SimpleDateFormat(ResourceUtil.INSTANCE.getString(R.string.date_format_mm_dd_cn),
            Locale.getDefault()
    );
    
    @NonNull
    private static SimpleDateFormat formatDateMD =
            new SimpleDateFormat(ResourceUtil.INSTANCE.getString(com.alnenor.common.R.string.date_format_m_d_cn),
                    Locale.getDefault()
            );

    public static final SimpleDateFormat getFormatDate()
    {
        return formatDate;
    }
   
    public static final SimpleDateFormat getFormatDateMD()
    {
        return formatDateMD;
    }
   
    public static final SimpleDateFormat getParseDateFormat()
    {
        return parseDateFormat;
    }
    
}
