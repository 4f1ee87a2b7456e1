/*
 * Carries one activity entry as a Parcelable value whose nullable text fields default to empty
 * strings.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The two image fields cannot be null, and user_type defaults to -1 rather than null when not
 * given.
 */
@Parcelize
data class AddSunLightActivitiesInfo(var type: String? = "",
                                     var name: String? = "",
                                     var user_type: Int? = -1,
                                     var title: String? = "",
                                     var overview: String? = "",
                                     var image_light: String = "",
                                     var image_dark: String = "",
                                     var link: String? = ""

) : Parcelable
