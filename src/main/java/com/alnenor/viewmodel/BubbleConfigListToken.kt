package com.alnenor.viewmodel

import token.TypeTokenBase
import com.alnenor.bean.BubbleConfig

/**
 * The subclass fixes List<BubbleConfig> as the supertype's generic argument.
 */
class BubbleConfigListToken : TypeTokenBase<List<BubbleConfig>>()
