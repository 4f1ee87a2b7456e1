/*
 * Plain holder for a task id and name, both defaulting to "".
 */
package com.alnenor.entity

data class ReportCommonTaskInfo(var id: String? = "", var name: String? = "")
