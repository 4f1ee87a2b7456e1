package com.alnenor.bean.tide

/** All tide ports, for the port markers of the tide map. */
class AllPortEntity(val ports: List<PortInfoEntity>? = null)
