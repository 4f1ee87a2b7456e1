package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.alnenor.bean.BubbleConfig

/**
 * The subclass fixes List<BubbleConfig> as the supertype's generic argument.
 */
class BubbleConfigListToken : TypeTokenBase<List<BubbleConfig>>()
