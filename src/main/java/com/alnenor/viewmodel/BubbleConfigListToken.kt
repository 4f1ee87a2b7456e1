/*
 * Gives Gson the full generic type List<BubbleConfig> for deserializing JSON arrays.
 */
package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken
import com.alnenor.bean.BubbleConfig

class BubbleConfigListToken : TypeToken<List<BubbleConfig>>()
