/*
 * Wraps one monthly temperature and rain record, possibly null, as the data a history card binds.
 */
package com.alnenor.container.histroy

import com.alnenor.entity.history.HistoryMonthlyTempRainEntity

data class HistoryCardData(val data: HistoryMonthlyTempRainEntity?)
