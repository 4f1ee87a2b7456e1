package com.alnenor.container.login.manager

/** Other names for the one-key login scene and the plain login mode. */
typealias OneKeyLoginConfig = AuthScene
typealias OriginLoginConfig = LoginMode
