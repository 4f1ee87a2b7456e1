package com.alnenor.activity

/** A failed campaign task report keeps the task, so the next completion reports it again. */
internal object ActivitiesReportCancelAction : () -> Unit {
    override fun invoke() {}
}
